/*
 * Binds an inflated LinearLayout root that holds an EpoxyRecyclerView and a nested title layout,
 * which is wrapped in its own MissionCardBinding. bind requires both ids and throws naming the
 * first one it cannot find.
 */
package app.binding;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.obvevel.app.R;


public final class RecyclerTitleBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final EpoxyRecyclerView recyclerView;

  @NonNull
  public final MissionCardBinding titleLayout;

  public RecyclerTitleBinding(@NonNull LinearLayout root,
      @NonNull EpoxyRecyclerView recyclerView, @NonNull MissionCardBinding titleLayout) {
    this.root = root;
    this.recyclerView = recyclerView;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static RecyclerTitleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.recyclerView;
      EpoxyRecyclerView recyclerView = (EpoxyRecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.title_layout;
      // This view is kept as a plain View so that it can be passed whole to
      // MissionCardBinding.bind.
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      // Anything MissionCardBinding.bind throws leaves this method directly and does not pass
      // through the missing-id path below.
      MissionCardBinding titleBinding = MissionCardBinding.bind(titleLayout);

      return new RecyclerTitleBinding((LinearLayout) rootView, recyclerView, titleBinding);
    }
    // Only the two lookups above can reach this path; the message names whichever id returned
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the item_mission_reused_group_layout layout, whose root LinearLayoutCompat contains one
 * EpoxyRecyclerView found by bind. The inflate overloads create the view tree and delegate to
 * bind, which throws if the recycler view is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.obvevel.app.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DailyListBinding2 implements ViewBinding {
  public final LinearLayoutCompat rootView;

  public final EpoxyRecyclerView rvDaily;

  public DailyListBinding2(LinearLayoutCompat rootView,
      EpoxyRecyclerView rvDaily) {
    this.rootView = rootView;
    this.rvDaily = rvDaily;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static DailyListBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DailyListBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false returns the layout root itself for bind, while a
    // non-null parent still supplies layout params. Attaching is done by hand below.
    View root = inflater.inflate(R.layout.item_mission_reused_group_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DailyListBinding2 bind(@NonNull View rootView) {
    EpoxyRecyclerView rvDaily = ViewBindings.findChildViewById(rootView, R.id.rv_daily);
    if (rvDaily == null) {
      String name = rootView.getResources().getResourceName(R.id.rv_daily);
      throw new NullPointerException("Missing required view with ID: ".concat(name));
    }

    // Requires the inflated root to be a LinearLayoutCompat, or the cast throws
    // ClassCastException.
    return new DailyListBinding2((LinearLayoutCompat) rootView, rvDaily);
  }
}

/*
 * Wraps an already inflated view whose root is a FrameLayout and holds its AreaClickView child as
 * a final field; only bind is offered, so the caller must inflate the layout itself.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvevel.app.R;

import group.deny.app.widgets.AreaClickView;

/** Binding of the image popups (types 1 to 3, ActionTypeDialog): the image whose areas close or open. */
public final class DialogUserActionTypeBinding implements ViewBinding {
  public final FrameLayout rootView;

  public final AreaClickView areaClickView;

  public DialogUserActionTypeBinding(FrameLayout rootView, AreaClickView areaClickView) {
    this.rootView = rootView;
    this.areaClickView = areaClickView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUserActionTypeBinding bind(@NonNull View rootView) {
    // If no view under the root carries this ID, bind throws a NullPointerException naming the
    // ID's resource name rather than returning a half-filled binding.
    int id = R.id.area_click_view;
    AreaClickView areaClickView = ViewBindings.findChildViewById(rootView, id);
    if (areaClickView == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new DialogUserActionTypeBinding((FrameLayout) rootView, areaClickView);
  }
}

/*
 * Binds an error-state layout made of an image and a description under a ConstraintLayout root.
 * Callers either inflate the layout through one of the inflate overloads or pass an existing root
 * to bind, and both paths run the same checks. bind throws a NullPointerException naming the first
 * missing child.
 */
package app.binding;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.obvevel.app.R;


public final class StateErrorBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView stateErrorDesc;

  @NonNull
  public final ImageView stateErrorImage;

  @NonNull
  public final ConstraintLayout container;

  /**
   * The parameters come in a different order from the fields (image, description, root, then
   * container), so positional callers must follow this order.
   */
  public StateErrorBinding(@NonNull ImageView stateErrorImage, @NonNull TextView stateErrorDesc,
      @NonNull ConstraintLayout rootView, @NonNull ConstraintLayout container) {
    this.rootView = rootView;
    this.stateErrorDesc = stateErrorDesc;
    this.stateErrorImage = stateErrorImage;
    this.container = container;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static StateErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StateErrorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; when attachToParent is true the root is added
    // explicitly, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_home_recommend_state_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StateErrorBinding bind(@NonNull View rootView) {
    // Only two children are required, and a break leaves id on whichever of the two was not found.
    int id;
    missingId: {
      id = R.id.state_error_desc;
      TextView stateErrorDesc = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (stateErrorDesc == null) {
        break missingId;
      }

      id = R.id.state_error_image;
      ImageView stateErrorImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (stateErrorImage == null) {
        break missingId;
      }

      // The root view doubles as the error layout.
      ConstraintLayout layout = (ConstraintLayout) rootView;
      return new StateErrorBinding(stateErrorImage, stateErrorDesc, layout, layout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

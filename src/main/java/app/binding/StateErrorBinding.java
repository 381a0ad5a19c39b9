package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.obvevel.app.R;

import binding.RootBinding;
import views.ViewLookup;

/**
 * Binding for a ConstraintLayout root that holds an error image and a description.
 */
public final class StateErrorBinding implements RootBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView stateErrorDesc;

  @NonNull
  public final ImageView stateErrorImage;

  @NonNull
  public final ConstraintLayout stateErrorLayout;

  /**
   * Parameters come in a different order from the fields: image, description, root, layout. The
   * two ConstraintLayout arguments share a type, so swapping them would still compile.
   */
  public StateErrorBinding(@NonNull ImageView stateErrorImage, @NonNull TextView stateErrorDesc,
      @NonNull ConstraintLayout rootView, @NonNull ConstraintLayout stateErrorLayout) {
    this.rootView = rootView;
    this.stateErrorDesc = stateErrorDesc;
    this.stateErrorImage = stateErrorImage;
    this.stateErrorLayout = stateErrorLayout;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static StateErrorBinding bind(@NonNull View rootView) {
    int id;
    // The root cast comes after both lookups, so a missing child is reported before a wrong root
    // type.
    missingId: {
      id = R.id.state_error_desc;
      TextView stateErrorDesc = (TextView) ViewLookup.findChild(id, rootView);
      if (stateErrorDesc == null) {
        break missingId;
      }

      id = R.id.state_error_image;
      ImageView stateErrorImage = (ImageView) ViewLookup.findChild(id, rootView);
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

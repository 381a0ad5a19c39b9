/*
 * Wraps a dialog layout with a ConstraintLayout root, giving typed access to its title, content
 * text, and positive and negative buttons. bind finds the four children by id in order and either
 * builds the binding or throws, naming the first id it did not find.
 */
package app.binding;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.obvevel.app.R;


public final class DialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView contentView;

  @NonNull
  public final TextView negativeButton;

  @NonNull
  public final TextView positiveButton;

  @NonNull
  public final TextView titleView;

  public DialogBinding(@NonNull ConstraintLayout root, @NonNull TextView contentView,
      @NonNull TextView negativeButton, @NonNull TextView positiveButton,
      @NonNull TextView titleView) {
    this.root = root;
    this.contentView = contentView;
    this.negativeButton = negativeButton;
    this.positiveButton = positiveButton;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }

  @NonNull
  public static DialogBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported.
    int id;
    missingId: {
      id = R.id.content;
      TextView contentView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.negative;
      TextView negativeButton = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (negativeButton == null) {
        break missingId;
      }

      id = R.id.positive;
      TextView positiveButton = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (positiveButton == null) {
        break missingId;
      }

      // The title id comes from appcompat's R class, not the app's own. The layout must declare
      // its title view with that library id for this lookup to match.
      id = androidx.appcompat.R.id.title;
      TextView titleView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // rootView is cast to ConstraintLayout, so binding a dialog whose root is another view type
      // throws ClassCastException.
      return new DialogBinding((ConstraintLayout) rootView, contentView, negativeButton,
          positiveButton, titleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

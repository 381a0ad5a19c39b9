/*
 * Binds a card-shaped notifier view with an icon, a message and a button. bind checks the three
 * child ids in order and throws a NullPointerException naming the first absent one. Otherwise it
 * casts the root to MaterialCardView and builds the binding.
 */
package app.binding;

import androidx.viewbinding.ViewBindings;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.material.card.MaterialCardView;
import com.obvevel.app.R;

import androidx.viewbinding.ViewBinding;

public final class NotifierBinding implements ViewBinding {
  @NonNull
  public final MaterialCardView rootView;

  @NonNull
  public final TextView notifierButton;

  @NonNull
  public final ImageView notifierIcon;

  @NonNull
  public final TextView notifierMessage;

  /**
   * notifierButton and notifierMessage are both TextView, so swapped arguments compile; bind
   * passes the button, then the icon, then the message.
   */
  public NotifierBinding(@NonNull MaterialCardView rootView, @NonNull TextView notifierButton,
      @NonNull ImageView notifierIcon, @NonNull TextView notifierMessage) {
    this.rootView = rootView;
    this.notifierButton = notifierButton;
    this.notifierIcon = notifierIcon;
    this.notifierMessage = notifierMessage;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static NotifierBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id for the error below.
    int id;
    missingId: {
      id = R.id.notifier_view_button;
      TextView notifierButton = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (notifierButton == null) {
        break missingId;
      }

      id = R.id.notifier_view_icon;
      ImageView notifierIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (notifierIcon == null) {
        break missingId;
      }

      id = R.id.notifier_view_message;
      TextView notifierMessage = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (notifierMessage == null) {
        break missingId;
      }

      // A root that is not a MaterialCardView throws ClassCastException here, after all three
      // children are found.
      return new NotifierBinding((MaterialCardView) rootView, notifierButton, notifierIcon,
          notifierMessage);
    }
    // With both button and message missing, id still holds the button's id, so only that one is
    // named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

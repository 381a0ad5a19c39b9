/*
 * Binds a privacy prompt with agree and disagree controls and a description text under a
 * ConstraintLayout root. bind requires four children, the title included, yet passes only three to
 * the constructor. The first absent ID ends the lookup and is reported through a
 * NullPointerException with its resource name.
 */
package app.binding;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.obvevel.app.R;


public final class PrivacyBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView privacyAgree;

  @NonNull
  public final TextView privacyDesc;

  @NonNull
  public final TextView privacyDisagree;

  public PrivacyBinding(@NonNull ConstraintLayout rootView, @NonNull TextView privacyAgree,
      @NonNull TextView privacyDesc, @NonNull TextView privacyDisagree) {
    this.rootView = rootView;
    this.privacyAgree = privacyAgree;
    this.privacyDesc = privacyDesc;
    this.privacyDisagree = privacyDisagree;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static PrivacyBinding bind(@NonNull View rootView) {
    // After a break, id still holds the last ID tried; for example, when only privacy_title is
    // missing, the other three are found and the message names privacy_title.
    int id;
    missingId: {
      id = R.id.privacy_agree;
      TextView privacyAgree = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (privacyAgree == null) {
        break missingId;
      }

      id = R.id.privacy_desc;
      TextView privacyDesc = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (privacyDesc == null) {
        break missingId;
      }

      id = R.id.privacy_disagree;
      TextView privacyDisagree = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (privacyDisagree == null) {
        break missingId;
      }

      id = R.id.privacy_title;
      TextView privacyTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (privacyTitle == null) {
        break missingId;
      }

      // The root is cast here, after every lookup, so a wrong root type gives a ClassCastException
      // instead of a missing-ID message.
      return new PrivacyBinding((ConstraintLayout) rootView, privacyAgree, privacyDesc,
          privacyDisagree);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

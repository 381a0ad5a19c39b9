/*
 * Wraps an inflated login screen whose root is a CoordinatorLayout. bind casts the root first and
 * then requires seven children in order. Five of them are kept as fields for sign-in buttons, the
 * hint text, a line image and the toolbar. Any missing child produces a NullPointerException
 * naming its resource ID.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.obvevel.app.R;
import androidx.viewbinding.ViewBindings;


public final class LoginBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  /**
   * Found under login_facebook. The image and text inside it are only checked for presence and are
   * not stored.
   */
  @NonNull
  public final ConstraintLayout facebookLoginLayout;

  @NonNull
  public final AppCompatImageView loginGoogle;

  @NonNull
  public final TextView loginHint;

  /**
   * Found under login_line, not login_line_image.
   */
  @NonNull
  public final AppCompatImageView loginLineImage;

  @NonNull
  public final Toolbar toolbar;

  public LoginBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ConstraintLayout facebookLoginLayout, @NonNull AppCompatImageView loginGoogle,
      @NonNull TextView loginHint, @NonNull AppCompatImageView loginLineImage,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.facebookLoginLayout = facebookLoginLayout;
    this.loginGoogle = loginGoogle;
    this.loginHint = loginHint;
    this.loginLineImage = loginLineImage;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginBinding bind(@NonNull View rootView) {
    // Unlike the other bind methods shown, the cast happens before any lookup. A root that is not
    // a CoordinatorLayout therefore throws ClassCastException before the missing-view check can
    // run.
    CoordinatorLayout loginLayout = (CoordinatorLayout) rootView;

    // id holds the ID of the current lookup so the code after the labelled block can report which
    // view was absent.
    int id;
    missingId: {
      id = R.id.login_facebook;
      ConstraintLayout facebookLoginLayout = ViewBindings.findChildViewById(rootView, R.id.login_facebook);
      if (facebookLoginLayout == null) {
        break missingId;
      }

      // login_facebook_img and login_facebook_text must exist for bind to succeed, but neither is
      // passed to the constructor.
      id = R.id.login_facebook_img;
      AppCompatImageView loginFacebookImg = ViewBindings.findChildViewById(rootView, R.id.login_facebook_img);
      if (loginFacebookImg == null) {
        break missingId;
      }

      id = R.id.login_facebook_text;
      TextView loginFacebookText = ViewBindings.findChildViewById(rootView, R.id.login_facebook_text);
      if (loginFacebookText == null) {
        break missingId;
      }

      id = R.id.login_google;
      AppCompatImageView loginGoogle = ViewBindings.findChildViewById(rootView, R.id.login_google);
      if (loginGoogle == null) {
        break missingId;
      }

      id = R.id.login_hint;
      TextView loginHint = ViewBindings.findChildViewById(rootView, R.id.login_hint);
      if (loginHint == null) {
        break missingId;
      }

      id = R.id.login_line;
      AppCompatImageView loginLineImage = ViewBindings.findChildViewById(rootView, R.id.login_line);
      if (loginLineImage == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, R.id.toolbar);
      if (toolbar == null) {
        break missingId;
      }

      return new LoginBinding(loginLayout, facebookLoginLayout, loginGoogle, loginHint,
          loginLineImage, toolbar);
    }
    // For example, if login_hint is absent, id still equals R.id.login_hint here. The message
    // names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

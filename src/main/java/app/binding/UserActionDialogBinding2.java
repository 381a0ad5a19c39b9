/*
 * Binds a dialog view the caller has already inflated, whose root must be a FrameLayout. bind
 * finds five child views by ID. It also stores the root a second time as container, so rootView
 * and container refer to the same object. If any looked-up view is absent, bind throws with that
 * view's resource name.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import com.obvevel.app.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class UserActionDialogBinding2 implements ViewBinding {
  public final FrameLayout rootView;

  public final TextView dialogActionCancel;

  public final TextView dialogActionCheck;

  public final FrameLayout container;

  public final AppCompatImageView userActionCover;

  public final TextView userActionDesc;

  public final TextView userActionTitle;

  public UserActionDialogBinding2(FrameLayout rootView,
      TextView dialogActionCancel, TextView dialogActionCheck,
      FrameLayout container, AppCompatImageView userActionCover,
      TextView userActionDesc, TextView userActionTitle) {
    this.rootView = rootView;
    this.dialogActionCancel = dialogActionCancel;
    this.dialogActionCheck = dialogActionCheck;
    this.container = container;
    this.userActionCover = userActionCover;
    this.userActionDesc = userActionDesc;
    this.userActionTitle = userActionTitle;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static UserActionDialogBinding2 bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, and a null result leaves the block with id naming that view
    // for the message below.
    missingId: {
      id = R.id.dialog_action_cancel;
      TextView dialogActionCancel = ViewBindings.findChildViewById(rootView, id);
      if (dialogActionCancel == null) {
        break missingId;
      }

      id = R.id.dialog_action_check;
      TextView dialogActionCheck = ViewBindings.findChildViewById(rootView, id);
      if (dialogActionCheck == null) {
        break missingId;
      }

      // container is the root itself, not a child lookup, so id is not changed and this step never
      // leads to the missing-view path. A root that is not a FrameLayout throws ClassCastException
      // here.
      FrameLayout container = (FrameLayout) rootView;

      id = R.id.user_action_cover;
      AppCompatImageView userActionCover = ViewBindings.findChildViewById(rootView, id);
      if (userActionCover == null) {
        break missingId;
      }

      id = R.id.user_action_desc;
      TextView userActionDesc = ViewBindings.findChildViewById(rootView, id);
      if (userActionDesc == null) {
        break missingId;
      }

      id = R.id.user_action_title;
      TextView userActionTitle = ViewBindings.findChildViewById(rootView, id);
      if (userActionTitle == null) {
        break missingId;
      }

      return new UserActionDialogBinding2((FrameLayout) rootView, dialogActionCancel,
          dialogActionCheck, container, userActionCover, userActionDesc, userActionTitle);
    }
    // Reached only through a break, with id holding the first ID whose lookup returned null.
    String name = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(name));
  }
}

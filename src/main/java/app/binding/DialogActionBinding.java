/*
 * Binds an already inflated action dialog layout to typed fields for its cancel text, its
 * RecyclerView and its title. bind checks five child ids in a fixed order and throws a
 * NullPointerException naming the first one missing. Two of them, a time group and an image, are
 * checked but not stored. There is no inflate method, so the caller inflates the layout itself and
 * passes the root in.
 */
package app.binding;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.obvevel.app.R;


public final class DialogActionBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView dialogActionCancel;

  @NonNull
  public final RecyclerView dialogType4List;

  @NonNull
  public final TextView userActionTitle;

  public DialogActionBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView dialogActionCancel, @NonNull RecyclerView dialogType4List,
      @NonNull TextView userActionTitle) {
    this.rootView = rootView;
    this.dialogActionCancel = dialogActionCancel;
    this.dialogType4List = dialogType4List;
    this.userActionTitle = userActionTitle;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogActionBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so after the labeled block it names whichever lookup came back
    // null.
    int id;
    missingId: {
      id = R.id.dialog_action_cancel;
      TextView dialogActionCancel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (dialogActionCancel != null) {
        // dialog_hint_time_group and dialog_type4_img are both required for bind to succeed,
        // though neither is kept in a field.
        id = R.id.dialog_hint_time_group;
        ConstraintLayout dialogHintTimeGroup =
            (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
        if (dialogHintTimeGroup != null) {
          id = R.id.dialog_type4_img;
          AppCompatImageView dialogType4Img =
              (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
          if (dialogType4Img != null) {
            id = R.id.dialog_type4_list;
            RecyclerView dialogType4List = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (dialogType4List != null) {
              id = R.id.user_action_title;
              TextView userActionTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
              if (userActionTitle != null) {
                // The root must be a ConstraintLayout; this cast runs only after all five lookups
                // succeed.
                return new DialogActionBinding((ConstraintLayout) rootView, dialogActionCancel,
                    dialogType4List, userActionTitle);
              }
            }
          }
        }
      }
      break missingId;
    }
    // Reached only through the break, with id still set to the id whose lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

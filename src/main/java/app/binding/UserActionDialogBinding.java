/*
 * Binds a user action dialog with a CardView root containing a cover image, title and description
 * text, and two TextViews used as cancel and check controls. bind resolves five ids in order. It
 * returns a filled instance, or throws a NullPointerException naming the first absent id. The
 * instance holds only these final references.
 */
package app.binding;

import androidx.viewbinding.ViewBindings;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.obvevel.app.R;


public final class UserActionDialogBinding implements ViewBinding {
    public final CardView rootView;

    /**
     * Declared as TextView, not Button, so any TextView under dialog_action_cancel in the layout
     * satisfies the lookup.
     */
    public final TextView cancelButton;

    public final TextView checkButton;

    public final AppCompatImageView userCover;

    public final TextView userDesc;

    public final TextView userTitle;

    public UserActionDialogBinding(CardView rootView, TextView cancelButton, TextView checkButton,
            AppCompatImageView userCover, TextView userDesc, TextView userTitle) {
        this.rootView = rootView;
        this.cancelButton = cancelButton;
        this.checkButton = checkButton;
        this.userCover = userCover;
        this.userDesc = userDesc;
        this.userTitle = userTitle;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static UserActionDialogBinding bind(@NonNull View rootView) {
        // id stores the id of the latest lookup. For example, if user_action_cover is absent, both
        // action checks have passed and id is R.id.user_action_cover.
        int id;
        missingId: {
            id = R.id.dialog_action_cancel;
            TextView cancelButton = ViewBindings.findChildViewById(rootView, id);
            if (cancelButton == null) {
                break missingId;
            }

            id = R.id.dialog_action_check;
            TextView checkButton = ViewBindings.findChildViewById(rootView, id);
            if (checkButton == null) {
                break missingId;
            }

            id = R.id.user_action_cover;
            AppCompatImageView userCover = ViewBindings.findChildViewById(rootView, id);
            if (userCover == null) {
                break missingId;
            }

            id = R.id.user_action_desc;
            TextView userDesc = ViewBindings.findChildViewById(rootView, id);
            if (userDesc == null) {
                break missingId;
            }

            id = R.id.user_action_title;
            TextView userTitle = ViewBindings.findChildViewById(rootView, id);
            if (userTitle == null) {
                break missingId;
            }

            // Runs only after all five checks succeed; the root must be a CardView or the cast
            // throws ClassCastException.
            return new UserActionDialogBinding((CardView) rootView, cancelButton, checkButton,
                    userCover, userDesc, userTitle);
        }
        // The full package:id/entry name makes the exception state which dialog view was not
        // found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}

/*
 * Binds the set_pwd layout: two text views, a container typed as plain View, a password EditText,
 * an eye ImageView, a confirm text view and a ProgressBar, all under a ConstraintLayout root.
 * inflate builds the tree and hands it to bind, which checks all seven ids in order and throws on
 * the first absent one. Field names do not always match their ids; title, for one, comes from
 * set_pwd_title.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.obvevel.app.R;

public final class SetPwdBinding implements ViewBinding {
    @NonNull public final ConstraintLayout rootView;

    /**
     * Bound from set_pwd_title rather than an id named title, so layout edits must keep that id.
     */
    @NonNull public final TextView title;

    @NonNull public final TextView setPwdDes;

    /**
     * Typed as plain View, so any view class may carry password_container without breaking the
     * lookup.
     */
    @NonNull public final View passwordContainer;

    @NonNull public final EditText editPwd;

    @NonNull public final ImageView eye;

    @NonNull public final TextView confirmButton;

    @NonNull public final ProgressBar completeLoadingProgress;

    public SetPwdBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView title,
            @NonNull TextView setPwdDes,
            @NonNull View passwordContainer,
            @NonNull EditText editPwd,
            @NonNull ImageView eye,
            @NonNull TextView confirmButton,
            @NonNull ProgressBar completeLoadingProgress) {
        this.rootView = rootView;
        this.title = title;
        this.setPwdDes = setPwdDes;
        this.passwordContainer = passwordContainer;
        this.editPwd = editPwd;
        this.eye = eye;
        this.confirmButton = confirmButton;
        this.completeLoadingProgress = completeLoadingProgress;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SetPwdBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SetPwdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach off still applies the parent's layout params. Attachment is the
        // separate step below and needs a non-null parent.
        View root = inflater.inflate(R.layout.set_pwd, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SetPwdBinding bind(@NonNull View rootView) {
        // id is reassigned before each lookup, so after a break it holds the id that returned
        // null.
        int id;
        // Order is set_pwd_title, set_pwd_des, password_container, edit_pwd, eye, confirm_button,
        // complete_loading_progress. If edit_pwd is missing, eye and the later ids are never
        // checked and the message names edit_pwd.
        missingId: {
            id = R.id.set_pwd_title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.set_pwd_des;
            TextView setPwdDes = ViewBindings.findChildViewById(rootView, id);
            if (setPwdDes == null) {
                break missingId;
            }

            id = R.id.password_container;
            View passwordContainer = ViewBindings.findChildViewById(rootView, id);
            if (passwordContainer == null) {
                break missingId;
            }

            id = R.id.edit_pwd;
            EditText editPwd = ViewBindings.findChildViewById(rootView, id);
            if (editPwd == null) {
                break missingId;
            }

            id = R.id.eye;
            ImageView eye = ViewBindings.findChildViewById(rootView, id);
            if (eye == null) {
                break missingId;
            }

            id = R.id.confirm_button;
            TextView confirmButton = ViewBindings.findChildViewById(rootView, id);
            if (confirmButton == null) {
                break missingId;
            }

            id = R.id.complete_loading_progress;
            ProgressBar completeLoadingProgress = ViewBindings.findChildViewById(rootView, id);
            if (completeLoadingProgress == null) {
                break missingId;
            }

            // Reached only when all seven lookups returned views; the cast needs the root to be a
            // ConstraintLayout.
            return new SetPwdBinding((ConstraintLayout) rootView, title, setPwdDes, passwordContainer, editPwd, eye, confirmButton, completeLoadingProgress);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

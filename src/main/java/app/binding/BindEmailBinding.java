/*
 * Gives typed references to the views of an email-entry layout whose root is a ConstraintLayout,
 * so callers need no repeated id lookups. Callers build it only through bind. bind resolves each
 * required child id in a fixed order. It then either returns a fully filled instance or throws,
 * naming the first id it could not find. After construction the instance holds only final
 * references and does no further work; getRoot hands back the same root that bind cast from its
 * argument.
 */
package app.binding;

import androidx.viewbinding.ViewBindings;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.obvevel.app.R;
import com.briveto.app.ui.settings.email.view.AutoCompleteEditText;


public final class BindEmailBinding implements ViewBinding {
    /**
     * The view passed to bind, cast to ConstraintLayout; getRoot returns it unchanged.
     */
    public final ConstraintLayout rootView;

    public final TextView bindEmailDesc;

    public final ConstraintLayout sendCodeButton;

    public final ImageView clearText;

    public final AutoCompleteEditText editEmail;

    public final ConstraintLayout emailContainer;

    public final ProgressBar loadingProgress;

    public final TextView sendStatus;

    public BindEmailBinding(ConstraintLayout rootView, TextView bindEmailDesc,
            ConstraintLayout sendCodeButton, ImageView clearText, AutoCompleteEditText editEmail,
            ConstraintLayout emailContainer, ProgressBar loadingProgress, TextView sendStatus) {
        this.rootView = rootView;
        this.bindEmailDesc = bindEmailDesc;
        this.sendCodeButton = sendCodeButton;
        this.clearText = clearText;
        this.editEmail = editEmail;
        this.emailContainer = emailContainer;
        this.loadingProgress = loadingProgress;
        this.sendStatus = sendStatus;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static BindEmailBinding bind(@NonNull View rootView) {
        // id always holds the id of the latest lookup, so a break out of the labeled block leaves
        // the missing view's id here for the error message. For example, if edit_email is absent,
        // id equals R.id.edit_email when the throw runs.
        int id;
        missingId: {
            id = R.id.bind_email_des;
            TextView bindEmailDes = ViewBindings.findChildViewById(rootView, id);
            if (bindEmailDes == null) {
                break missingId;
            }

            id = R.id.bind_email_title;
            TextView bindEmailTitle = ViewBindings.findChildViewById(rootView, id);
            if (bindEmailTitle == null) {
                break missingId;
            }

            id = R.id.btn_send_code;
            ConstraintLayout sendCodeButton = ViewBindings.findChildViewById(rootView, id);
            if (sendCodeButton == null) {
                break missingId;
            }

            // This id comes from the Material components library's R class rather than the app's,
            // so the clear button in the layout must use that library id.
            id = com.google.android.material.R.id.clear_text;
            ImageView clearText = ViewBindings.findChildViewById(rootView, id);
            if (clearText == null) {
                break missingId;
            }

            id = R.id.edit_email;
            // findChildViewById is generic and casts without checking, so a view of another class
            // under this id throws ClassCastException on this assignment rather than returning
            // null.
            AutoCompleteEditText editEmail = ViewBindings.findChildViewById(rootView, id);
            if (editEmail == null) {
                break missingId;
            }

            id = R.id.edit_email_container;
            ConstraintLayout emailContainer = ViewBindings.findChildViewById(rootView, id);
            if (emailContainer == null) {
                break missingId;
            }

            id = R.id.email_loading_progress;
            ProgressBar loadingProgress = ViewBindings.findChildViewById(rootView, id);
            if (loadingProgress == null) {
                break missingId;
            }

            id = R.id.send_status;
            TextView sendStatus = ViewBindings.findChildViewById(rootView, id);
            if (sendStatus == null) {
                break missingId;
            }

            // Reached only when every lookup succeeded; the cast throws ClassCastException if the
            // root is not a ConstraintLayout. The view found as bind_email_des fills the
            // bindEmailDesc field.
            return new BindEmailBinding((ConstraintLayout) rootView, bindEmailDes, sendCodeButton,
                    clearText, editEmail, emailContainer, loadingProgress, sendStatus);
        }
        // getResourceName gives the full package:id/entry form, so the message reads like Missing
        // required view with ID: <package>:id/edit_email.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}

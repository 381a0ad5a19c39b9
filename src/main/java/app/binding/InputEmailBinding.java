/*
 * Holds typed references to an email form under a ConstraintLayout root: a domain label, two email
 * fields each paired with a background view, a next control, a send-code button and a loading
 * spinner. inflate builds the view from its layout resource and hands the root to bind. bind
 * resolves the eight children in order, returning a complete binding or throwing on the first
 * missing one.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.obvevel.app.R;

public final class InputEmailBinding implements ViewBinding {
    @NonNull public final ConstraintLayout rootView;

    @NonNull public final TextView emailDomain;

    /**
     * Typed as plain View, so only View methods are available without a cast; the same holds for
     * newEmailBackground and nextButton.
     */
    @NonNull public final View oldEmailBackground;

    @NonNull public final EditText oldEmailInput;

    @NonNull public final View newEmailBackground;

    @NonNull public final EditText newEmailInput;

    @NonNull public final View nextButton;

    @NonNull public final TextView sendCodeButton;

    @NonNull public final ProgressBar emailLoadingProgress;

    public InputEmailBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView emailDomain,
            @NonNull View oldEmailBackground,
            @NonNull EditText oldEmailInput,
            @NonNull View newEmailBackground,
            @NonNull EditText newEmailInput,
            @NonNull View nextButton,
            @NonNull TextView sendCodeButton,
            @NonNull ProgressBar emailLoadingProgress) {
        this.rootView = rootView;
        this.emailDomain = emailDomain;
        this.oldEmailBackground = oldEmailBackground;
        this.oldEmailInput = oldEmailInput;
        this.newEmailBackground = newEmailBackground;
        this.newEmailInput = newEmailInput;
        this.nextButton = nextButton;
        this.sendCodeButton = sendCodeButton;
        this.emailLoadingProgress = emailLoadingProgress;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static InputEmailBinding inflate(@NonNull LayoutInflater inflater) {
        // Shortcut with no parent and no attach; the caller is then responsible for placing
        // getRoot in the hierarchy.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static InputEmailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflate never attaches here, so it returns the form's root instead of parent. When
        // attachToParent is true the root is added afterwards, which throws if parent is null.
        View root = inflater.inflate(R.layout.input_email, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static InputEmailBinding bind(@NonNull View rootView) {
        int id;
        // Every lookup first stores its ID in id, so on a break the exception reports exactly the
        // view that failed. Views checked later are not searched at all.
        missingId: {
            id = R.id.email_domain;
            TextView emailDomain = ViewBindings.findChildViewById(rootView, id);
            if (emailDomain == null) {
                break missingId;
            }

            id = R.id.old_email_background;
            // Looked up as a plain View, so this check passes for any view type carrying the ID.
            View oldEmailBackground = ViewBindings.findChildViewById(rootView, id);
            if (oldEmailBackground == null) {
                break missingId;
            }

            id = R.id.old_email_input;
            // The generic lookup is cast to EditText on assignment. A view with this ID but of
            // another type therefore throws ClassCastException instead of taking the missing-view
            // path.
            EditText oldEmailInput = ViewBindings.findChildViewById(rootView, id);
            if (oldEmailInput == null) {
                break missingId;
            }

            id = R.id.new_email_background;
            View newEmailBackground = ViewBindings.findChildViewById(rootView, id);
            if (newEmailBackground == null) {
                break missingId;
            }

            id = R.id.new_email_input;
            EditText newEmailInput = ViewBindings.findChildViewById(rootView, id);
            if (newEmailInput == null) {
                break missingId;
            }

            id = R.id.next_button;
            View nextButton = ViewBindings.findChildViewById(rootView, id);
            if (nextButton == null) {
                break missingId;
            }

            id = R.id.send_code_button;
            TextView sendCodeButton = ViewBindings.findChildViewById(rootView, id);
            if (sendCodeButton == null) {
                break missingId;
            }

            id = R.id.email_loading_progress;
            ProgressBar emailLoadingProgress = ViewBindings.findChildViewById(rootView, id);
            if (emailLoadingProgress == null) {
                break missingId;
            }

            return new InputEmailBinding((ConstraintLayout) rootView, emailDomain, oldEmailBackground, oldEmailInput, newEmailBackground, newEmailInput, nextButton, sendCodeButton, emailLoadingProgress);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

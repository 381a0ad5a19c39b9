/*
 * Binds the dialog_rating layout to a typed object exposing its close, rate and feedback views.
 * Either inflate overload builds the tree and passes its root to bind. bind resolves the three
 * children in a fixed order and constructs the binding only when every one was found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.obvevel.app.R;

public final class RatingDialogBinding implements ViewBinding {
    @NonNull public final ConstraintLayout rootView;

    @NonNull public final ImageView closeButton;

    @NonNull public final TextView rateButton;

    @NonNull public final TextView feedbackButton;

    public RatingDialogBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView closeButton,
            @NonNull TextView rateButton,
            @NonNull TextView feedbackButton) {
        this.rootView = rootView;
        this.closeButton = closeButton;
        this.rateButton = rateButton;
        this.feedbackButton = feedbackButton;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RatingDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RatingDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here, and attaching happens below, so a true
        // attachToParent needs a non-null parent.
        View root = inflater.inflate(R.layout.dialog_rating, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RatingDialogBinding bind(@NonNull View rootView) {
        // id always holds the identifier of the lookup in progress, so after a break it names the
        // first missing view.
        int id;
        // Each failed lookup breaks out of this labeled block and skips the constructor. For
        // example, if rate_button is absent, feedback_button is never searched and the message
        // names rate_button.
        missingId: {
            id = R.id.close_button;
            ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
            if (closeButton == null) {
                break missingId;
            }

            id = R.id.rate_button;
            TextView rateButton = ViewBindings.findChildViewById(rootView, id);
            if (rateButton == null) {
                break missingId;
            }

            id = R.id.feedback_button;
            TextView feedbackButton = ViewBindings.findChildViewById(rootView, id);
            if (feedbackButton == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout for this cast to succeed.
            return new RatingDialogBinding((ConstraintLayout) rootView, closeButton, rateButton, feedbackButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

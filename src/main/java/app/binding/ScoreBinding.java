/*
 * Maps the score_view_layout layout onto fields for an image, a message text, a StarView and a
 * submit view under a ConstraintLayout root. Inflation and lookup are split. inflate only creates
 * and optionally attaches the tree, while bind, also usable on an existing view, does the four
 * lookups in order and throws as soon as one fails.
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
import com.briveto.app.ui.bookdetail.StarView;
import com.obvevel.app.R;

public final class ScoreBinding implements ViewBinding {
    @NonNull public final ConstraintLayout rootView;

    @NonNull public final ImageView scoreImage;

    @NonNull public final TextView messageTv;

    /**
     * The view under rating_bar is cast to StarView on assignment in bind, so a different view
     * class at that id throws ClassCastException there.
     */
    @NonNull public final StarView ratingBar;

    @NonNull public final TextView submit;

    public ScoreBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView scoreImage,
            @NonNull TextView messageTv,
            @NonNull StarView ratingBar,
            @NonNull TextView submit) {
        this.rootView = rootView;
        this.scoreImage = scoreImage;
        this.messageTv = messageTv;
        this.ratingBar = ratingBar;
        this.submit = submit;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ScoreBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ScoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params only. Attachment is done below when requested, which
        // requires a non-null parent.
        View root = inflater.inflate(R.layout.score_view_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ScoreBinding bind(@NonNull View rootView) {
        int id;
        // A lookup that returns null leaves this block with id still set. For instance, a layout
        // lacking message_tv exits after score_image is found, leaves rating_bar and submit
        // unsearched, and reports message_tv.
        missingId: {
            id = R.id.score_image;
            ImageView scoreImage = ViewBindings.findChildViewById(rootView, id);
            if (scoreImage == null) {
                break missingId;
            }

            id = R.id.message_tv;
            TextView messageTv = ViewBindings.findChildViewById(rootView, id);
            if (messageTv == null) {
                break missingId;
            }

            id = R.id.rating_bar;
            StarView ratingBar = ViewBindings.findChildViewById(rootView, id);
            if (ratingBar == null) {
                break missingId;
            }

            id = R.id.submit;
            TextView submit = ViewBindings.findChildViewById(rootView, id);
            if (submit == null) {
                break missingId;
            }

            return new ScoreBinding((ConstraintLayout) rootView, scoreImage, messageTv, ratingBar, submit);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

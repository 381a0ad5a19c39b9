/*
 * Holds typed references to the views of the comment_reply_tips layout: a ConstraintLayout root
 * with two TextViews and an ImageView. There are two ways to get one: inflate the layout, which
 * creates the root and then binds it, or call bind on an existing root. Both paths end in bind,
 * which looks up every child by id and builds the holder only when all of them are present. The
 * references are final, so a holder stays tied to one view tree.
 */
package binding;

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

public final class BookRepositoryHolder implements ViewBinding {
    @NonNull public final ConstraintLayout rootView;

    @NonNull public final TextView tipsView;

    @NonNull public final TextView timeText;

    @NonNull public final ImageView closeButton;

    public BookRepositoryHolder(@NonNull ConstraintLayout rootView,
            @NonNull TextView tipsView,
            @NonNull TextView timeText,
            @NonNull ImageView closeButton) {
        this.rootView = rootView;
        this.tipsView = tipsView;
        this.timeText = timeText;
        this.closeButton = closeButton;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BookRepositoryHolder inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from a container and is not
        // attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BookRepositoryHolder inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent while keeping attachToRoot false lets the inflater size the root for that
        // parent without adding it. The add happens below only on request, and parent must then be
        // non-null.
        View root = inflater.inflate(R.layout.comment_reply_tips, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BookRepositoryHolder bind(@NonNull View rootView) {
        int id;
        // Each lookup sets id first, so when a break leaves the block, id names the first view
        // that was not found. The remaining lookups are skipped.
        missingId: {
            id = R.id.tips_view;
            TextView tipsView = ViewBindings.findChildViewById(rootView, id);
            if (tipsView == null) {
                break missingId;
            }

            id = R.id.time_text;
            TextView timeText = ViewBindings.findChildViewById(rootView, id);
            if (timeText == null) {
                break missingId;
            }

            id = R.id.close_button;
            ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
            if (closeButton == null) {
                break missingId;
            }

            return new BookRepositoryHolder((ConstraintLayout) rootView, tipsView, timeText, closeButton);
        }
        // Turns the numeric id into its resource name for the message, so a missing time_text view
        // yields a name of the form package:id/time_text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

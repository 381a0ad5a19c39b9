package app.binding;

import androidx.viewbinding.ViewBinding;
import android.view.View;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import com.obvevel.app.R;
import com.briveto.app.ui.bookdetail.ScoreView;
import androidx.viewbinding.ViewBindings;

/**
 * Editor views: close button, count text, input, submit button and score view, all under a
 * ScrollView root.
 */
public final class CommentEditBinding implements ViewBinding {
    @NonNull public final ScrollView rootView;

    @NonNull public final AppCompatImageView closeButton;

    @NonNull public final TextView countText;

    @NonNull public final EditText input;

    @NonNull public final TextView submitButton;

    @NonNull public final ScoreView scoreView;

    public CommentEditBinding(
            @NonNull ScrollView rootView,
            @NonNull AppCompatImageView closeButton,
            @NonNull TextView countText,
            @NonNull EditText input,
            @NonNull TextView submitButton,
            @NonNull ScoreView scoreView) {
        this.rootView = rootView;
        this.closeButton = closeButton;
        this.countText = countText;
        this.input = input;
        this.submitButton = submitButton;
        this.scoreView = scoreView;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    /**
     * Requires five views in a fixed order: close, count, input, submit, then score_view. Only the
     * first missing one is named in the exception.
     */
    @NonNull
    public static CommentEditBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.comment_edit_close;
            AppCompatImageView closeButton = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (closeButton == null) {
                break missingId;
            }

            id = R.id.comment_edit_count;
            TextView countText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (countText == null) {
                break missingId;
            }

            id = R.id.comment_edit_input;
            EditText input = (EditText) ViewBindings.findChildViewById(rootView, id);
            if (input == null) {
                break missingId;
            }

            id = R.id.comment_edit_submit;
            TextView submitButton = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (submitButton == null) {
                break missingId;
            }

            id = R.id.score_view;
            // This cast throws ClassCastException if score_view is declared as a different view
            // type in the layout.
            ScoreView scoreView = (ScoreView) ViewBindings.findChildViewById(rootView, id);
            if (scoreView == null) {
                break missingId;
            }

            // The ScrollView cast happens last, after every child lookup has passed.
            return new CommentEditBinding(
                    (ScrollView) rootView, closeButton, countText, input, submitButton, scoreView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Gives typed access to the views of a comment editor layout whose root is a ScrollView. bind
 * walks the required IDs one at a time and keeps each found view in a local. Once all are found it
 * casts the root and constructs the binding; otherwise it stops at the first gap and throws with
 * that ID's resource name. Fields are final and set only by the constructor.
 */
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
 * Editor views: close button, count text, commentEditInput, submit button and score view, all under a
 * ScrollView root.
 */
public final class CommentEditBinding implements ViewBinding {
    @NonNull public final ScrollView rootView;

    @NonNull public final AppCompatImageView commentEditClose;

    @NonNull public final TextView countText;

    @NonNull public final EditText commentEditInput;

    @NonNull public final TextView commentEditSubmit;

    @NonNull public final ScoreView scoreView;

    /**
     * Assigns fields without validation; instances built here directly skip the presence checks
     * that bind performs.
     */
    public CommentEditBinding(
            @NonNull ScrollView rootView,
            @NonNull AppCompatImageView commentEditClose,
            @NonNull TextView countText,
            @NonNull EditText commentEditInput,
            @NonNull TextView commentEditSubmit,
            @NonNull ScoreView scoreView) {
        this.rootView = rootView;
        this.commentEditClose = commentEditClose;
        this.countText = countText;
        this.commentEditInput = commentEditInput;
        this.commentEditSubmit = commentEditSubmit;
        this.scoreView = scoreView;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    /**
     * Requires five views in a fixed order: close, count, commentEditInput, submit, then score_view. Only the
     * first missing one is named in the exception.
     */
    @NonNull
    public static CommentEditBinding bind(@NonNull View rootView) {
        int id;
        // id is reassigned before every lookup, so after a break it names exactly the view that
        // was missing, and nothing later is looked up.
        missingId:
        {
            id = R.id.comment_edit_close;
            AppCompatImageView commentEditClose = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (commentEditClose == null) {
                break missingId;
            }

            id = R.id.comment_edit_count;
            TextView countText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (countText == null) {
                break missingId;
            }

            id = R.id.comment_edit_input;
            EditText commentEditInput = (EditText) ViewBindings.findChildViewById(rootView, id);
            if (commentEditInput == null) {
                break missingId;
            }

            id = R.id.comment_edit_submit;
            TextView commentEditSubmit = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (commentEditSubmit == null) {
                break missingId;
            }

            id = R.id.score_view;
            // A view of any class other than ScoreView under score_view fails this cast with
            // ClassCastException rather than the missing-view message.
            ScoreView scoreView = (ScoreView) ViewBindings.findChildViewById(rootView, id);
            if (scoreView == null) {
                break missingId;
            }

            // The ScrollView cast comes last, so a root of another type fails with
            // ClassCastException only when every child was found.
            return new CommentEditBinding(
                    (ScrollView) rootView, commentEditClose, countText, commentEditInput, commentEditSubmit, scoreView);
        }
        // Reached only through a break out of the labeled block, since the success path returns
        // inside it.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

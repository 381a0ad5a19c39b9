/*
 * Binds a comment-posting dialog layout: a ConstraintLayout root holding close and post buttons, a
 * title, a divider, a comment container, an Epoxy comment list, a status layout and an input text.
 * bind checks the required child IDs one by one in a fixed order. It reuses a single id variable
 * so the first missing one can be named in the thrown NullPointerException. The binding is built
 * only when all are found, with the root stored twice.
 */
package app.binding;

import androidx.viewbinding.ViewBinding;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.obvevel.app.R;

import group.deny.app.widgets.StatusLayout;
import androidx.viewbinding.ViewBindings;

public final class PostCommentDialogBinding implements ViewBinding {
    @NonNull public final ConstraintLayout rootView;

    @NonNull public final AppCompatImageButton closeButton;

    @NonNull public final AppCompatTextView postButton;

    /**
     * Refers to the same object as rootView; bind passes the cast root for both parameters.
     */
    @NonNull public final ConstraintLayout dialogRoot;

    @NonNull public final AppCompatTextView dialogTitle;

    /**
     * Typed as plain View, so any view class under R.id.divider is accepted without a cast.
     */
    @NonNull public final View divider;

    @NonNull public final LinearLayoutCompat commentRoot;

    @NonNull public final EpoxyRecyclerView commentList;

    @NonNull public final StatusLayout statusLayout;

    @NonNull public final TextView inputText;

    public PostCommentDialogBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageButton closeButton,
            @NonNull AppCompatTextView postButton,
            @NonNull ConstraintLayout dialogRoot,
            @NonNull AppCompatTextView dialogTitle,
            @NonNull View divider,
            @NonNull LinearLayoutCompat commentRoot,
            @NonNull EpoxyRecyclerView commentList,
            @NonNull StatusLayout statusLayout,
            @NonNull TextView inputText) {
        this.rootView = rootView;
        this.closeButton = closeButton;
        this.postButton = postButton;
        this.dialogRoot = dialogRoot;
        this.dialogTitle = dialogTitle;
        this.divider = divider;
        this.commentRoot = commentRoot;
        this.commentList = commentList;
        this.statusLayout = statusLayout;
        this.inputText = inputText;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static PostCommentDialogBinding bind(@NonNull View rootView) {
        int id;
        // Checks run in this order: btn_dialog_close, btn_post, dialog_title, divider,
        // post_comment_root, root_view, rv_comments, status_layout, tv_input; the first absent one
        // ends the search.
        missingId:
        {
            id = R.id.btn_dialog_close;
            AppCompatImageButton closeButton = (AppCompatImageButton) ViewBindings.findChildViewById(rootView, id);
            if (closeButton == null) {
                break missingId;
            }

            id = R.id.btn_post;
            AppCompatTextView postButton = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (postButton == null) {
                break missingId;
            }

            // The cast sits between the button lookups and the title lookup. A root that is not a
            // ConstraintLayout fails here with ClassCastException only if both buttons were found,
            // and before dialog_title is searched.
            ConstraintLayout dialogRoot = (ConstraintLayout) rootView;

            id = R.id.dialog_title;
            AppCompatTextView dialogTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (dialogTitle == null) {
                break missingId;
            }

            id = R.id.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.post_comment_root;
            LinearLayoutCompat commentRoot = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
            if (commentRoot == null) {
                break missingId;
            }

            // root_view must be present under the dialog root for bind to succeed, and it must be
            // a LinearLayout or the cast fails.
            id = R.id.root_view;
            LinearLayout rootView2 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (rootView2 == null) {
                break missingId;
            }

            id = R.id.rv_comments;
            EpoxyRecyclerView commentList = (EpoxyRecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (commentList == null) {
                break missingId;
            }

            // StatusLayout is an app widget type; a view of another class under status_layout
            // fails the cast with ClassCastException.
            id = R.id.status_layout;
            StatusLayout statusLayout = (StatusLayout) ViewBindings.findChildViewById(rootView, id);
            if (statusLayout == null) {
                break missingId;
            }

            id = R.id.tv_input;
            TextView inputText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (inputText == null) {
                break missingId;
            }

            return new PostCommentDialogBinding(
                    dialogRoot,
                    closeButton,
                    postButton,
                    dialogRoot,
                    dialogTitle,
                    divider,
                    commentRoot,
                    commentList,
                    statusLayout,
                    inputText);
        }
        // For example, if rv_comments is missing, all earlier checks have passed, id is
        // R.id.rv_comments, and the message ends with that entry's resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Holds direct references to the views of a comment dialog layout, so callers need no per-view
 * lookups. The static bind method checks each child in a fixed order, stops at the first one that
 * is absent, and throws a NullPointerException naming that id. When every child is found, it
 * passes them all to the constructor. The root view is stored twice, as rootView and as layout,
 * and getRoot returns it. Fields are final and set once, so a binding stays tied to the view tree
 * it was built from.
 */
package app.binding;

import androidx.viewbinding.ViewBindings;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.obvevel.app.R;

import group.deny.app.widgets.StatusLayout;
import androidx.viewbinding.ViewBinding;

public final class CommentDialogBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final AppCompatImageButton closeButton;

  @NonNull
  public final AppCompatTextView postButton;

  @NonNull
  public final FrameLayout layout;

  @NonNull
  public final AppCompatTextView dialogTitle;

  @NonNull
  public final View divider;

  @NonNull
  public final LinearLayoutCompat commentRoot;

  @NonNull
  public final EpoxyRecyclerView commentList;

  @NonNull
  public final StatusLayout statusLayout;

  @NonNull
  public final TextView input;

  /**
   * Parameters are assigned as declared, and bind passes the same FrameLayout as both rootView and
   * layout, so those two fields name one view.
   */
  public CommentDialogBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageButton closeButton, @NonNull AppCompatTextView postButton,
      @NonNull FrameLayout layout, @NonNull AppCompatTextView dialogTitle, @NonNull View divider,
      @NonNull LinearLayoutCompat commentRoot, @NonNull EpoxyRecyclerView commentList,
      @NonNull StatusLayout statusLayout, @NonNull TextView input) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.postButton = postButton;
    this.layout = layout;
    this.dialogTitle = dialogTitle;
    this.divider = divider;
    this.commentRoot = commentRoot;
    this.commentList = commentList;
    this.statusLayout = statusLayout;
    this.input = input;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static CommentDialogBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id for the error below.
    int id;
    missingId: {
      id = R.id.btn_dialog_close;
      // The cast only runs on a view that was found; a view with this id but of another class
      // raises ClassCastException rather than the missing-view error.
      AppCompatImageButton closeButton = (AppCompatImageButton) ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.btn_post;
      AppCompatTextView postButton = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (postButton == null) {
        break missingId;
      }

      // The root cast comes after two lookups, so a dialog missing its close or post button
      // reports that id before a non-FrameLayout root fails with ClassCastException.
      FrameLayout layout = (FrameLayout) rootView;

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

      id = R.id.root_view;
      // Required like the others: if no child has this id, bind stops here and the error names
      // root_view.
      LinearLayout rootView_ = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (rootView_ == null) {
        break missingId;
      }

      id = R.id.rv_comments;
      EpoxyRecyclerView commentList = (EpoxyRecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (commentList == null) {
        break missingId;
      }

      id = R.id.status_layout;
      StatusLayout statusLayout = (StatusLayout) ViewBindings.findChildViewById(rootView, id);
      if (statusLayout == null) {
        break missingId;
      }

      id = R.id.tv_input;
      TextView input = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (input == null) {
        break missingId;
      }

      return new CommentDialogBinding(layout, closeButton, postButton, layout,
          dialogTitle, divider, commentRoot, commentList, statusLayout, input);
    }
    // Only the first absent id is reported: with both dialog_title and divider gone, id still
    // holds dialog_title when the block is left.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

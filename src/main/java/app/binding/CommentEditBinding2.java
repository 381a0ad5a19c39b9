/*
 * Resolves a comment editor layout's children into typed fields, so callers can read and update
 * the input, the count text, the submit control and the quoted paragraph block. bind walks eight
 * required ids in a fixed order and constructs the binding only when every one is found. Otherwise
 * it throws with the resource name of the first missing id.
 */
package app.binding;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.obvevel.app.R;


/**
 * Binding for a comment editor with an commentEditInput, a counter, a commentEditSubmit button and a quoted paragraph.
 * All fields are non-null once built.
 */
public final class CommentEditBinding2 implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  /**
   * Bound from comment_edit_count. The comment_edit_count_limit view is validated in bind but has
   * no field of its own.
   */
  @NonNull
  public final TextView count;

  @NonNull
  public final EditText commentEditInput;

  @NonNull
  public final View line;

  @NonNull
  public final TextView paragraphContent;

  /**
   * The container of the quoted paragraph, held alongside its paragraphContent text so that both
   * the block and its text can be reached.
   */
  @NonNull
  public final LinearLayout paragraphContentRoot;

  @NonNull
  public final View paragraphLine;

  @NonNull
  public final TextView commentEditSubmit;

  /**
   * Parameters place commentEditSubmit before line, which is not the field order, so callers must follow this
   * signature.
   */
  public CommentEditBinding2(@NonNull ConstraintLayout root, @NonNull TextView count,
      @NonNull EditText commentEditInput, @NonNull TextView commentEditSubmit, @NonNull View line,
      @NonNull TextView paragraphContent, @NonNull LinearLayout paragraphContentRoot,
      @NonNull View paragraphLine) {
    this.root = root;
    this.count = count;
    this.commentEditInput = commentEditInput;
    this.line = line;
    this.paragraphContent = paragraphContent;
    this.paragraphContentRoot = paragraphContentRoot;
    this.paragraphLine = paragraphLine;
    this.commentEditSubmit = commentEditSubmit;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }

  @NonNull
  public static CommentEditBinding2 bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported.
    int id;
    missingId: {
      id = R.id.comment_edit_count;
      TextView count = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (count == null) {
        break missingId;
      }

      // Used only as a presence check: dropping this view from the layout makes bind throw, even
      // though no field reads it.
      id = R.id.comment_edit_count_limit;
      TextView commentEditCountLimit = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (commentEditCountLimit == null) {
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

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.paragraph_content;
      TextView paragraphContent = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (paragraphContent == null) {
        break missingId;
      }

      id = R.id.paragraph_content_root;
      LinearLayout paragraphContentRoot = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (paragraphContentRoot == null) {
        break missingId;
      }

      id = R.id.paragraph_line;
      View paragraphLine = ViewBindings.findChildViewById(rootView, id);
      if (paragraphLine == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout for this cast to succeed; any other root type throws
      // ClassCastException.
      return new CommentEditBinding2((ConstraintLayout) rootView, count, commentEditInput, commentEditSubmit, line,
          paragraphContent, paragraphContentRoot, paragraphLine);
    }
    // id still names the lookup that failed. For example, if only paragraph_line is absent, id is
    // R.id.paragraph_line, and getResourceName turns it into the text appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the sort header of a comment reply list, exposing the latest and liked sort views and the
 * comment count view under a ConstraintLayout root. Both inflate overloads create the view from
 * its layout and then hand it to bind. bind does the id lookups and throws a NullPointerException
 * naming the first of the three ids that is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.obvevel.app.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CommentSortBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final AppCompatTextView commentSortLatest;

  @NonNull
  public final AppCompatTextView commentSortLiked;

  @NonNull
  public final AppCompatTextView commentsSize;

  public CommentSortBinding(@NonNull ConstraintLayout root,
      @NonNull AppCompatTextView commentSortLatest, @NonNull AppCompatTextView commentSortLiked,
      @NonNull AppCompatTextView commentsSize) {
    this.root = root;
    this.commentSortLatest = commentSortLatest;
    this.commentSortLiked = commentSortLiked;
    this.commentsSize = commentsSize;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }

  @NonNull
  public static CommentSortBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent to build layout params from, so the root's
    // layout_ attributes are not applied at this point.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommentSortBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout root itself rather than the
    // parent, and attaching is then done by hand with addView. Passing attachToParent as true with
    // a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.item_comment_detail_reply_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommentSortBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so a break leaves the failing id for the message that is built
    // after the block.
    missingId: {
      id = R.id.comment_sort_latest;
      AppCompatTextView commentSortLatest = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (commentSortLatest == null) {
        break missingId;
      }

      id = R.id.comment_sort_liked;
      AppCompatTextView commentSortLiked = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (commentSortLiked == null) {
        break missingId;
      }

      id = R.id.comments_size;
      AppCompatTextView commentsSize = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (commentsSize == null) {
        break missingId;
      }

      return new CommentSortBinding((ConstraintLayout) rootView, commentSortLatest, commentSortLiked,
          commentsSize);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds a ConstraintLayout-rooted row layout to typed view references. Inflate creates the row
 * from its layout resource, and bind checks that the required children are present and wraps them.
 * Both inflate overloads end in bind, so every instance built through them has passed the same
 * checks.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.obvevel.app.R;
import androidx.viewbinding.ViewBindings;


public final class DetailCommentBinding implements ViewBinding {
  public final ConstraintLayout rootLayout;

  public final TextView detailCommentAll;

  public DetailCommentBinding(ConstraintLayout rootView,
      TextView detailCommentAll) {
    this.rootLayout = rootView;
    this.detailCommentAll = detailCommentAll;
  }

  @Override
  public final View getRoot() {
    return rootLayout;
  }

  @NonNull
  public static DetailCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DetailCommentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.book_detail_item_comment_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DetailCommentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    missingId: {
      // The cast runs before any lookup. A root that is not a ConstraintLayout therefore throws
      // ClassCastException instead of the missing-view error.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.detail_comment_all;
      TextView detailCommentAll = ViewBindings.findChildViewById(rootView, R.id.detail_comment_all);
      if (detailCommentAll == null) {
        break missingId;
      }

      id = R.id.detail_comment_title;
      // The title view must exist, but it is only checked for presence and never stored in the
      // binding.
      TextView detailCommentTitle = ViewBindings.findChildViewById(rootView, R.id.detail_comment_title);
      if (detailCommentTitle == null) {
        break missingId;
      }

      return new DetailCommentBinding(rootLayout, detailCommentAll);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

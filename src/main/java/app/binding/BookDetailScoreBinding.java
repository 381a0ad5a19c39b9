/*
 * Holds typed references to a ConstraintLayout root and five child views built from
 * R.layout.detail_add_a_comment. Both inflate overloads end in bind, and callers with an already
 * inflated view can call bind directly. bind looks up each required child by id in a fixed order
 * and throws on the first one it cannot find, so a constructed binding always has every child
 * field filled.
 */
package app.binding;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.obvevel.app.R;
import com.briveto.app.ui.bookdetail.StarView;


public final class BookDetailScoreBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final StarView ratingView;

  @NonNull
  public final LinearLayoutCompat rightScoreLayout;

  @NonNull
  public final TextView scoreText;

  @NonNull
  public final TextView scoreUnitText;

  @NonNull
  public final AppCompatTextView peopleCountText;

  public BookDetailScoreBinding(@NonNull ConstraintLayout root, @NonNull StarView ratingView,
      @NonNull LinearLayoutCompat rightScoreLayout, @NonNull TextView scoreText,
      @NonNull TextView scoreUnitText, @NonNull AppCompatTextView peopleCountText) {
    this.root = root;
    this.ratingView = ratingView;
    this.rightScoreLayout = rightScoreLayout;
    this.scoreText = scoreText;
    this.scoreUnitText = scoreUnitText;
    this.peopleCountText = peopleCountText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static BookDetailScoreBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookDetailScoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and attaching is done by hand afterwards, so the
    // same bind call runs either way. When parent is given, it still supplies the layout params
    // for the root.
    View root = inflater.inflate(R.layout.detail_add_a_comment, parent, false);
    // If attachToParent is true and parent is null, this fails with a NullPointerException on
    // addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookDetailScoreBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets every failed lookup jump to the single error path below while id
    // still holds the id that failed.
    missingId: {
      id = R.id.book_detail_rating;
      StarView ratingView = (StarView) ViewBindings.findChildViewById(rootView, id);
      if (ratingView == null) {
        break missingId;
      }

      id = R.id.book_detail_right_score;
      LinearLayoutCompat rightScoreLayout = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (rightScoreLayout == null) {
        break missingId;
      }

      id = R.id.detail_comment_book_score;
      TextView scoreText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (scoreText == null) {
        break missingId;
      }

      id = R.id.detail_comment_book_score_unit;
      TextView scoreUnitText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (scoreUnitText == null) {
        break missingId;
      }

      // The root is cast only after four children were found, so a root of another type throws
      // ClassCastException here rather than the missing-view error.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.detail_comment_peoples;
      AppCompatTextView peopleCountText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (peopleCountText == null) {
        break missingId;
      }

      return new BookDetailScoreBinding(root, ratingView, rightScoreLayout, scoreText,
          scoreUnitText, peopleCountText);
    }
    // This is reached only through a break. getResourceName turns the failing int id into its full
    // resource name; for example, a missing rating view reports the book_detail_rating entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

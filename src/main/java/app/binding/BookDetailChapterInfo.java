/*
 * Binds a chapter-info layout to typed references. inflate builds the view tree from
 * R.layout.book_detail_catalog_item and hands its root to bind. bind looks up each required child
 * by id and either returns a holder of the root and two text views or throws naming the first id
 * it could not find. Every field is final and set once by the constructor.
 */
package app.binding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.obvevel.app.R;


public final class BookDetailChapterInfo implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView chapterNum;

  @NonNull
  public final AppCompatTextView latestChapter;

  public BookDetailChapterInfo(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView chapterNum,
      @NonNull AppCompatTextView latestChapter) {
    this.rootView = rootView;
    this.chapterNum = chapterNum;
    this.latestChapter = latestChapter;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static BookDetailChapterInfo inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is built without parent layout params and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookDetailChapterInfo inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, because with attach on it would return the parent
    // rather than the layout root that bind needs; attaching is done by hand instead. A true
    // attachToParent with a null parent fails with NullPointerException at addView.
    View root = inflater.inflate(R.layout.book_detail_catalog_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookDetailChapterInfo bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which is reported below.
    int id;
    // Ids are checked in this order and the first missing one wins: if both
    // book_detail_chapter_num and book_detail_latest_chapter are absent, the message names only
    // book_detail_chapter_num, in the package:id/entry form that getResourceName returns.
    missingId: {
      id = R.id.book_detail_chapter_num;
      AppCompatTextView chapterNum = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (chapterNum == null) {
        break missingId;
      }

      id = R.id.book_detail_latest_chapter;
      AppCompatTextView latestChapter = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (latestChapter == null) {
        break missingId;
      }

      // This title view must exist in the layout but is not kept in the binding.
      id = R.id.detail_index_title_tv;
      TextView detailIndexTitleTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (detailIndexTitleTv == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout root is not a ConstraintLayout; it
      // runs only after all three lookups succeed.
      return new BookDetailChapterInfo((ConstraintLayout) rootView, chapterNum,
          latestChapter);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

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


/**
 * Binding for a layout whose root is a ConstraintLayout holding the chapter count and
 * latest-chapter views.
 */
public final class BookDetailChapterInfo implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView bookDetailChapterNum;

  @NonNull
  public final AppCompatTextView bookDetailLatestChapter;

  public BookDetailChapterInfo(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView bookDetailChapterNum,
      @NonNull AppCompatTextView bookDetailLatestChapter) {
    this.rootView = rootView;
    this.bookDetailChapterNum = bookDetailChapterNum;
    this.bookDetailLatestChapter = bookDetailLatestChapter;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static BookDetailChapterInfo inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookDetailChapterInfo inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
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
    missingId: {
      id = R.id.book_detail_chapter_num;
      // Lookups run in this order. If several children are missing, the first one here is the id
      // reported.
      AppCompatTextView bookDetailChapterNum = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (bookDetailChapterNum == null) {
        break missingId;
      }

      id = R.id.book_detail_latest_chapter;
      AppCompatTextView bookDetailLatestChapter = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (bookDetailLatestChapter == null) {
        break missingId;
      }

      id = R.id.detail_index_title_tv;
      // This view must exist but is not kept in a field. A layout without it still fails the bind.
      TextView detailIndexTitleTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (detailIndexTitleTv == null) {
        break missingId;
      }

      // The root cast comes after all lookups. A wrong root type throws ClassCastException, not
      // the missing-view exception.
      return new BookDetailChapterInfo((ConstraintLayout) rootView, bookDetailChapterNum,
          bookDetailLatestChapter);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.google.android.material.imageview.ShapeableImageView;
import com.obvevel.app.R;

import viewlookup.ViewLookup;
import viewroot.RootBinding;

/**
 * Holds the views of one book item layout. Every field is non-null once built, because bind throws
 * rather than returning a partial binding.
 */
public final class BookItemBinding3 implements RootBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final AppCompatTextView bookScore;

  @NonNull
  public final TextView bookTag;

  @NonNull
  public final TextView categoryName;

  @NonNull
  public final ShapeableImageView cover;

  @NonNull
  public final TextView desc;

  @NonNull
  public final TextView name;

  @NonNull
  public final AppCompatTextView totalPv;

  public BookItemBinding3(@NonNull ConstraintLayout root, @NonNull AppCompatTextView bookScore,
      @NonNull TextView bookTag, @NonNull TextView categoryName,
      @NonNull ShapeableImageView cover, @NonNull TextView desc, @NonNull TextView name,
      @NonNull AppCompatTextView totalPv) {
    this.root = root;
    this.bookScore = bookScore;
    this.bookTag = bookTag;
    this.categoryName = categoryName;
    this.cover = cover;
    this.desc = desc;
    this.name = name;
    this.totalPv = totalPv;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }

  @NonNull
  public static BookItemBinding3 bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported.
    int id;
    // Leaving this block by break is the only way to reach the throw below; a full match returns
    // from inside it.
    missingId: {
      // The guideline must be present, but it is not kept in the binding.
      id = R.id._book_item_2_guideline;
      Guideline guideline = (Guideline) ViewLookup.findChild(id, rootView);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.book_score;
      AppCompatTextView bookScore = (AppCompatTextView) ViewLookup.findChild(id, rootView);
      if (bookScore == null) {
        break missingId;
      }

      id = R.id.book_tag;
      TextView bookTag = (TextView) ViewLookup.findChild(id, rootView);
      if (bookTag == null) {
        break missingId;
      }

      // Also required but not kept, so a layout without this view makes bind throw.
      id = R.id.ll_icon_view;
      LinearLayoutCompat llIconView = (LinearLayoutCompat) ViewLookup.findChild(id, rootView);
      if (llIconView == null) {
        break missingId;
      }

      id = R.id.store_item_book_category_name;
      TextView categoryName = (TextView) ViewLookup.findChild(id, rootView);
      if (categoryName == null) {
        break missingId;
      }

      id = R.id.store_item_book_cover;
      ShapeableImageView cover = (ShapeableImageView) ViewLookup.findChild(id, rootView);
      if (cover == null) {
        break missingId;
      }

      id = R.id.store_item_book_desc;
      TextView desc = (TextView) ViewLookup.findChild(id, rootView);
      if (desc == null) {
        break missingId;
      }

      id = R.id.store_item_book_name;
      TextView name = (TextView) ViewLookup.findChild(id, rootView);
      if (name == null) {
        break missingId;
      }

      id = R.id.tv_total_pv;
      AppCompatTextView totalPv = (AppCompatTextView) ViewLookup.findChild(id, rootView);
      if (totalPv == null) {
        break missingId;
      }

      // The root itself must be a ConstraintLayout, or this cast throws ClassCastException.
      return new BookItemBinding3((ConstraintLayout) rootView, bookScore, bookTag, categoryName,
          cover, desc, name, totalPv);
    }
    // id still holds the last id tried, so the message names the missing child, e.g.
    // "<package>:id/book_tag".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

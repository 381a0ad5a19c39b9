/*
 * Binds an inflated book list item layout to typed fields. bind looks up each required child id in
 * the order written, casts it to its widget class and passes the results to the constructor. The
 * first id with no matching view stops the lookups and is reported in a NullPointerException that
 * carries its resource name.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;
import com.obvevel.app.R;
import com.briveto.app.widgets.LineLimitFlowLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BookItemBinding2 implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView bookAddText;

  @NonNull
  public final LineLimitFlowLayout categoryFlow;

  @NonNull
  public final ShapeableImageView bookCover;

  @NonNull
  public final TextView bookDesc;

  @NonNull
  public final TextView bookName;

  @NonNull
  public final AppCompatTextView bookScore;

  @NonNull
  public final AppCompatTextView totalPv;

  /**
   * Parameter order differs from field order: the five text views come first, then the root, the
   * cover and the category flow; bind passes them in exactly this order, and swapping two TextView
   * arguments would compile but bind the wrong widget.
   */
  public BookItemBinding2(
      @NonNull TextView bookAddText,
      @NonNull TextView bookDesc,
      @NonNull TextView bookName,
      @NonNull AppCompatTextView bookScore,
      @NonNull AppCompatTextView totalPv,
      @NonNull ConstraintLayout root,
      @NonNull ShapeableImageView bookCover,
      @NonNull LineLimitFlowLayout categoryFlow) {
    this.root = root;
    this.bookAddText = bookAddText;
    this.categoryFlow = categoryFlow;
    this.bookCover = bookCover;
    this.bookDesc = bookDesc;
    this.bookName = bookName;
    this.bookScore = bookScore;
    this.totalPv = totalPv;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static BookItemBinding2 bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block to the throw below, with id still set to the
    // view that was not found.
    missingId:
    {
      id = R.id.book_add_text;
      TextView bookAddText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (bookAddText == null) {
        break missingId;
      }

      id = R.id.home_item_book_category;
      // The cast requires the layout to declare LineLimitFlowLayout or a subclass at this id; any
      // other class throws ClassCastException rather than the missing-view exception.
      LineLimitFlowLayout categoryFlow = (LineLimitFlowLayout) ViewBindings.findChildViewById(rootView, id);
      if (categoryFlow == null) {
        break missingId;
      }

      id = R.id.home_item_book_cover;
      ShapeableImageView bookCover = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (bookCover == null) {
        break missingId;
      }

      id = R.id.home_item_book_desc;
      TextView bookDesc = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (bookDesc == null) {
        break missingId;
      }

      id = R.id.home_item_book_name;
      TextView bookName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (bookName == null) {
        break missingId;
      }

      id = R.id.home_item_book_score;
      AppCompatTextView bookScore = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (bookScore == null) {
        break missingId;
      }

      id = R.id.ll_icon_view;
      LinearLayoutCompat llIconView = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (llIconView == null) {
        break missingId;
      }

      id = R.id.tv_total_pv;
      AppCompatTextView totalPv = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (totalPv == null) {
        break missingId;
      }

      // rootView is cast only here, after every lookup, so a root that is not a ConstraintLayout
      // throws ClassCastException only once all children were found.
      return new BookItemBinding2(bookAddText, bookDesc, bookName, bookScore, totalPv,
          (ConstraintLayout) rootView, bookCover, categoryFlow);
    }
    // Resolves the id last assigned above into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

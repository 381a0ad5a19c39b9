/*
 * Binds an already inflated book detail layout to typed view references. The static bind method
 * looks up a fixed list of resource ids under the given root, casts each found view to its
 * expected widget class, and passes them to the constructor, which only stores them in final
 * fields. The first id that finds no view stops the lookups and is reported as an exception naming
 * that id, so bind never returns a partly filled binding. getRoot hands back the same root object
 * that bind received.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.obvevel.app.R;
import com.briveto.app.widgets.LineLimitFlowLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BookDetailBinding implements ViewBinding {
  /**
   * Holds the rootView passed to bind, cast to ConstraintLayout; getRoot returns this same object.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView bookDetailDesc;

  @NonNull
  public final ImageView bookDetailDescViewAll;

  @NonNull
  public final TextView homePageAuthor;

  @NonNull
  public final AppCompatImageView bookCover;

  @NonNull
  public final View bookCoverMark;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView bottomTips;

  @NonNull
  public final TextView chapter;

  @NonNull
  public final TextView chapterNum;

  @NonNull
  public final TextView readNum;

  @NonNull
  public final AppCompatTextView report;

  @NonNull
  public final TextView reportTips;

  @NonNull
  public final TextView reviews;

  @NonNull
  public final TextView score;

  @NonNull
  public final TextView viewed;

  @NonNull
  public final LineLimitFlowLayout readerBookFl;

  @NonNull
  public final TextView serialStatus;

  @NonNull
  public final View line1;

  public BookDetailBinding(
      @NonNull ConstraintLayout root,
      @NonNull TextView bookDetailDesc,
      @NonNull ImageView bookDetailDescViewAll,
      @NonNull TextView homePageAuthor,
      @NonNull AppCompatImageView bookCover,
      @NonNull View bookCoverMark,
      @NonNull TextView title,
      @NonNull TextView bottomTips,
      @NonNull TextView chapter,
      @NonNull TextView chapterNum,
      @NonNull TextView readNum,
      @NonNull AppCompatTextView report,
      @NonNull TextView reportTips,
      @NonNull TextView reviews,
      @NonNull TextView score,
      @NonNull TextView viewed,
      @NonNull LineLimitFlowLayout readerBookFl,
      @NonNull TextView serialStatus,
      @NonNull View line1) {
    this.root = root;
    this.bookDetailDesc = bookDetailDesc;
    this.bookDetailDescViewAll = bookDetailDescViewAll;
    this.homePageAuthor = homePageAuthor;
    this.bookCover = bookCover;
    this.bookCoverMark = bookCoverMark;
    this.title = title;
    this.bottomTips = bottomTips;
    this.chapter = chapter;
    this.chapterNum = chapterNum;
    this.readNum = readNum;
    this.report = report;
    this.reportTips = reportTips;
    this.reviews = reviews;
    this.score = score;
    this.viewed = viewed;
    this.readerBookFl = readerBookFl;
    this.serialStatus = serialStatus;
    this.line1 = line1;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static BookDetailBinding bind(@NonNull View rootView) {
    // id always holds the last id tried, so after a break it names exactly the view that was not
    // found.
    int id;
    // Labeled block: any break skips the return at its end and falls through to the shared throw
    // below, giving every lookup one failure path.
    missingId:
    {
      id = R.id.book_detail_desc;
      // findChildViewById returns null when no view with this id is found; if a view exists but is
      // not a TextView, the cast throws ClassCastException instead of the missing-view exception,
      // so the widget type in the layout must match.
      TextView bookDetailDesc = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (bookDetailDesc == null) {
        break missingId;
      }

      id = R.id.book_detail_desc_view_all;
      ImageView bookDetailDescViewAll = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (bookDetailDescViewAll == null) {
        break missingId;
      }

      // This id comes from the appcompat library's R class, not the app's, and a ConstraintLayout
      // must still exist there for bind to succeed.
      id = androidx.appcompat.R.id.content;
      ConstraintLayout content = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      // The root is cast only after the first three lookups succeed; a root that is not a
      // ConstraintLayout throws ClassCastException at this point.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.home_page_author;
      TextView homePageAuthor = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (homePageAuthor == null) {
        break missingId;
      }

      id = R.id.home_page_book_cover;
      AppCompatImageView bookCover = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (bookCover == null) {
        break missingId;
      }

      id = R.id.home_page_book_cover_mark;
      // Taken as a plain View with no cast, so any widget class carrying this id is accepted.
      View bookCoverMark = ViewBindings.findChildViewById(rootView, id);
      if (bookCoverMark == null) {
        break missingId;
      }

      id = R.id.home_page_book_cover_view;
      CardView homePageCover = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (homePageCover == null) {
        break missingId;
      }

      id = R.id.home_page_book_title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.home_page_bottom_tips;
      TextView bottomTips = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (bottomTips == null) {
        break missingId;
      }

      id = R.id.home_page_chapter;
      TextView chapter = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (chapter == null) {
        break missingId;
      }

      id = R.id.home_page_chapter_num;
      TextView chapterNum = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (chapterNum == null) {
        break missingId;
      }

      id = R.id.home_page_desc_ctl;
      ConstraintLayout homePageDescCtl = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (homePageDescCtl == null) {
        break missingId;
      }

      id = R.id.home_page_read_num;
      TextView readNum = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (readNum == null) {
        break missingId;
      }

      id = R.id.home_page_report;
      AppCompatTextView report = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (report == null) {
        break missingId;
      }

      id = R.id.home_page_report_tips;
      TextView reportTips = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (reportTips == null) {
        break missingId;
      }

      id = R.id.home_page_reviews;
      TextView reviews = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (reviews == null) {
        break missingId;
      }

      id = R.id.home_page_score;
      TextView score = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (score == null) {
        break missingId;
      }

      id = R.id.home_page_viewed;
      TextView viewed = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (viewed == null) {
        break missingId;
      }

      id = R.id.reader_book_fl;
      LineLimitFlowLayout readerBookFl = (LineLimitFlowLayout) ViewBindings.findChildViewById(rootView, id);
      if (readerBookFl == null) {
        break missingId;
      }

      id = R.id.tv_serial_status;
      TextView serialStatus = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (serialStatus == null) {
        break missingId;
      }

      id = R.id.view_line1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      // Arguments are positional and many share the TextView type, so they must follow the
      // constructor's parameter list exactly; a swap still compiles but puts the wrong widget into
      // a field.
      return new BookDetailBinding(root, bookDetailDesc,
          bookDetailDescViewAll, homePageAuthor, bookCover, bookCoverMark, title, bottomTips,
          chapter, chapterNum, readNum, report, reportTips, reviews, score, viewed, readerBookFl,
          serialStatus, line1);
    }
    // getResourceName turns the numeric id into its full package:type/name string; the local
    // String reuses the label's name, which Java allows because labels and variables live in
    // separate namespaces.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix plus that resource name, so a layout lacking the score view
    // fails with the prefix followed by the full name of home_page_score.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

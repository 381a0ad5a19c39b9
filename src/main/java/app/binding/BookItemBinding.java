/*
 * Holds typed references to the views of a book list item, so callers can reach them without
 * repeated lookups. The static bind method looks up each required child by id in a fixed order and
 * stops at the first one that is absent. It then either builds the binding from all ten views or
 * throws a NullPointerException naming the missing id. The fields are final and set once by the
 * constructor, and getRoot returns the rootView that bind was given, cast to ConstraintLayout.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;
import com.obvevel.app.R;

import androidx.viewbinding.ViewBinding;

import elritix.io.component.widget.IconTextView;
import androidx.viewbinding.ViewBindings;

public final class BookItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final IconTextView actionBookCatelog;

  @NonNull
  public final IconTextView actionBookDelete;

  @NonNull
  public final IconTextView actionBookDetail;

  @NonNull
  public final IconTextView actionBookMoveOut;

  @NonNull
  public final IconTextView actionBookMoveTo;

  @NonNull
  public final ShapeableImageView bookCover;

  @NonNull
  public final TextView bookLatestReading;

  @NonNull
  public final TextView bookSerialStatus;

  @NonNull
  public final TextView bookTitle;

  @NonNull
  public final TextView readNow;

  /**
   * Stores the views as given without checking them; bind is the path that makes sure each one is
   * non-null and of the declared type.
   */
  public BookItemBinding(@NonNull ConstraintLayout root,
      @NonNull IconTextView actionBookCatelog, @NonNull IconTextView actionBookDelete,
      @NonNull IconTextView actionBookDetail, @NonNull IconTextView actionBookMoveOut,
      @NonNull IconTextView actionBookMoveTo, @NonNull ShapeableImageView bookCover,
      @NonNull TextView bookLatestReading, @NonNull TextView bookSerialStatus,
      @NonNull TextView bookTitle, @NonNull TextView readNow) {
    this.root = root;
    this.actionBookCatelog = actionBookCatelog;
    this.actionBookDelete = actionBookDelete;
    this.actionBookDetail = actionBookDetail;
    this.actionBookMoveOut = actionBookMoveOut;
    this.actionBookMoveTo = actionBookMoveTo;
    this.bookCover = bookCover;
    this.bookLatestReading = bookLatestReading;
    this.bookSerialStatus = bookSerialStatus;
    this.bookTitle = bookTitle;
    this.readNow = readNow;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }

  /**
   * Expects rootView to be a ConstraintLayout whose descendants carry all ten ids. A view that has
   * a matching id but another type fails its cast with ClassCastException, not with the
   * missing-view exception.
   */
  @NonNull
  public static BookItemBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block and reassigned before every lookup, so after a
    // break it still holds the id that failed, which the error message after the block needs.
    int id;
    // Breaking out of this block skips the return and falls through to the throw. The lookups run
    // in this order, so only the first absent view is reported even when several are missing.
    missingId: {
      id = R.id.action_book_catelog;
      IconTextView actionBookCatelog = (IconTextView) ViewBindings.findChildViewById(rootView, id);
      if (actionBookCatelog == null) {
        break missingId;
      }

      id = R.id.action_book_delete;
      IconTextView actionBookDelete = (IconTextView) ViewBindings.findChildViewById(rootView, id);
      if (actionBookDelete == null) {
        break missingId;
      }

      id = R.id.action_book_detail;
      IconTextView actionBookDetail = (IconTextView) ViewBindings.findChildViewById(rootView, id);
      if (actionBookDetail == null) {
        break missingId;
      }

      id = R.id.action_book_move_out;
      IconTextView actionBookMoveOut = (IconTextView) ViewBindings.findChildViewById(rootView, id);
      if (actionBookMoveOut == null) {
        break missingId;
      }

      id = R.id.action_book_move_to;
      IconTextView actionBookMoveTo = (IconTextView) ViewBindings.findChildViewById(rootView, id);
      if (actionBookMoveTo == null) {
        break missingId;
      }

      id = R.id.book_cover;
      ShapeableImageView bookCover = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (bookCover == null) {
        break missingId;
      }

      id = R.id.book_latest_reading;
      TextView bookLatestReading = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (bookLatestReading == null) {
        break missingId;
      }

      id = R.id.book_serial_status;
      TextView bookSerialStatus = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (bookSerialStatus == null) {
        break missingId;
      }

      id = R.id.book_title;
      TextView bookTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (bookTitle == null) {
        break missingId;
      }

      id = R.id.read_now;
      TextView readNow = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (readNow == null) {
        break missingId;
      }

      // The root is cast only here, after every child lookup has passed, so a root of the wrong
      // type surfaces only when all children exist.
      return new BookItemBinding((ConstraintLayout) rootView, actionBookCatelog, actionBookDelete,
          actionBookDetail, actionBookMoveOut, actionBookMoveTo, bookCover, bookLatestReading,
          bookSerialStatus, bookTitle, readNow);
    }
    // getResourceName gives the full name in package:type/entry form, so a layout without the
    // title view produces a message ending in id/book_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

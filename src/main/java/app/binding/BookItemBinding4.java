/*
 * Holds typed references for a book item layout with a ConstraintLayout root: a category label, a
 * cover image, a description and a title. bind looks up the four children in that order. It
 * returns a filled instance only if all four exist, and otherwise throws a NullPointerException
 * naming the first absent id.
 */
package app.binding;

import androidx.viewbinding.ViewBindings;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.obvevel.app.R;


public final class BookItemBinding4 implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView category;

  @NonNull
  public final ImageView cover;

  @NonNull
  public final TextView bookDesc;

  @NonNull
  public final TextView bookTitle;

  public BookItemBinding4(@NonNull ConstraintLayout rootView, @NonNull TextView category,
      @NonNull ImageView cover, @NonNull TextView bookDesc, @NonNull TextView bookTitle) {
    this.rootView = rootView;
    this.category = category;
    this.cover = cover;
    this.bookDesc = bookDesc;
    this.bookTitle = bookTitle;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static BookItemBinding4 bind(@NonNull View rootView) {
      // Each lookup first stores its id here, so a break leaves the failing id for the message.
      // For example, if book_item_desc is missing, category and cover have already passed and id
      // is R.id.book_item_desc.
      int id;
      missingId: {
          id = R.id.book_item_category;
          TextView category = ViewBindings.findChildViewById(rootView, id);
          if (category == null) {
              break missingId;
          }

          id = R.id.book_item_cover;
          ImageView cover = ViewBindings.findChildViewById(rootView, id);
          if (cover == null) {
              break missingId;
          }

          id = R.id.book_item_desc;
          TextView bookItemDesc = ViewBindings.findChildViewById(rootView, id);
          if (bookItemDesc == null) {
              break missingId;
          }

          id = R.id.book_item_title;
          TextView bookItemTitle = ViewBindings.findChildViewById(rootView, id);
          if (bookItemTitle == null) {
              break missingId;
          }

          // Runs only after all four checks pass; the root must be a ConstraintLayout or the cast
          // throws ClassCastException.
          return new BookItemBinding4((ConstraintLayout) rootView, category, cover, bookItemDesc,
              bookItemTitle);
      }
      // The resource name is the full package:id/entry string, so the message pinpoints which
      // layout id was not found.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

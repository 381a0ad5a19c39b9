/*
 * Binds a search result row, keeping the book name view and the root. bind requires both a cover
 * image and a name text under the root, and throws a NullPointerException naming the first one it
 * cannot find.
 */
package app.binding;

import androidx.viewbinding.ViewBindings;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.obvevel.app.R;

import androidx.viewbinding.ViewBinding;

public final class SearchBookItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView bookName;

  public SearchBookItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView bookName) {
    this.rootView = rootView;
    this.bookName = bookName;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchBookItemBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id for the error below.
    int id;
    missingId: {
      // The cover is checked first, so a row missing both children reports search_item_book_cover;
      // a found view that is not an AppCompatImageView makes the cast throw ClassCastException.
      id = R.id.search_item_book_cover;
      AppCompatImageView searchItemBookCover =
          (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (searchItemBookCover == null) {
        break missingId;
      }

      id = R.id.search_item_book_name;
      TextView searchItemBookName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (searchItemBookName == null) {
        break missingId;
      }

      // The root cast to ConstraintLayout runs only after both lookups pass.
      return new SearchBookItemBinding((ConstraintLayout) rootView, searchItemBookName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to a book card whose root is a CardView: its cover image, name,
 * add-to-library button and title. bind looks up each child by id in turn and returns a populated
 * instance when all are present. Otherwise it throws with the resource name of the first id not
 * found.
 */
package app.binding;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import com.obvevel.app.R;


public final class BookCardBinding implements ViewBinding {
  @NonNull
  public final CardView root;

  @NonNull
  public final AppCompatTextView addLibrary;

  @NonNull
  public final AppCompatImageView cover;

  @NonNull
  public final AppCompatTextView name;

  @NonNull
  public final AppCompatTextView title;

  /**
   * The parameter order (cover, name, addLibrary, title) differs from the field order, so
   * positional callers must follow the signature.
   */
  public BookCardBinding(@NonNull CardView root, @NonNull AppCompatImageView cover,
      @NonNull AppCompatTextView name, @NonNull AppCompatTextView addLibrary,
      @NonNull AppCompatTextView title) {
    this.root = root;
    this.addLibrary = addLibrary;
    this.cover = cover;
    this.name = name;
    this.title = title;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }

  @NonNull
  public static BookCardBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported.
    int id;
    missingId: {
      id = R.id.book_cover;
      AppCompatImageView cover = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (cover == null) {
        break missingId;
      }

      id = R.id.book_name;
      AppCompatTextView name = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.btn_add_library;
      AppCompatTextView addLibrary = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (addLibrary == null) {
        break missingId;
      }

      // The cardView child is required for bind to succeed but is not stored; root comes from
      // casting rootView instead.
      id = R.id.cardView;
      CardView cardView = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView title = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // rootView must be a CardView here, or the cast throws ClassCastException after every lookup
      // has passed.
      return new BookCardBinding((CardView) rootView, cover, name, addLibrary, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

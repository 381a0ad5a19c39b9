/*
 * Binds a store book item rooted in a ConstraintLayout, exposing a tag text, cover image, name and
 * view count. bind checks four ids in order and throws a NullPointerException naming the first
 * that is missing. Every child it finds is stored.
 */
package app.binding;

import androidx.viewbinding.ViewBindings;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.obvevel.app.R;


public final class StoreBookItem implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView bookTag;

  @NonNull
  public final ShapeableImageView cover;

  @NonNull
  public final TextView name;

  @NonNull
  public final AppCompatTextView tvTotalPv;

  public StoreBookItem(@NonNull ConstraintLayout rootView, @NonNull TextView bookTag,
      @NonNull ShapeableImageView cover, @NonNull TextView name,
      @NonNull AppCompatTextView tvTotalPv) {
    this.rootView = rootView;
    this.bookTag = bookTag;
    this.cover = cover;
    this.name = name;
    this.tvTotalPv = tvTotalPv;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static StoreBookItem bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which is reported below.
    int id;
    // Each id is recorded before its search, so a break reports the right one. For example, a
    // missing store_item_book_cover is named even when tv_total_pv is also absent.
    missingId: {
      id = R.id.book_tag;
      TextView bookTag = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (bookTag == null) {
        break missingId;
      }

      id = R.id.store_item_book_cover;
      ShapeableImageView cover = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (cover == null) {
        break missingId;
      }

      id = R.id.store_item_book_name;
      TextView name = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // This is the same R.id.tv_total_pv used for the view count in the genre item binding, so
      // both layouts share that int id.
      id = R.id.tv_total_pv;
      AppCompatTextView tvTotalPv = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTotalPv == null) {
        break missingId;
      }

      // The root cast throws ClassCastException for a root that is not a ConstraintLayout.
      return new StoreBookItem((ConstraintLayout) rootView, bookTag, cover,
          name, tvTotalPv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

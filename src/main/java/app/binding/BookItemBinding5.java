/*
 * Holds typed references to the views of the grid book item layout, so callers reach them without
 * repeated lookups. A caller either inflates the layout through one of the inflate overloads,
 * which both end in bind, or passes an already inflated root straight to bind. bind checks the
 * required child ids one at a time. On the first absent one it throws a NullPointerException
 * naming that id's resource name. The card around the cover is checked but not kept as a field, so
 * the layout must contain it even though callers cannot reach it here.
 */
package app.binding;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.obvevel.app.R;


public final class BookItemBinding5 implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the passed view to ConstraintLayout only after every child id
   * is found, so a root of another type fails with ClassCastException at that point rather than
   * with the missing-view error.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView bookAddText;

  @NonNull
  public final TextView bookItemCategory;

  @NonNull
  public final ImageView bookItemCover;

  @NonNull
  public final TextView bookItemName;

  @NonNull
  public final TextView bookItemStar;

  @NonNull
  public final AppCompatTextView tvTotalPv;

  public BookItemBinding5(@NonNull ConstraintLayout rootView, @NonNull TextView bookAddText,
      @NonNull TextView bookItemCategory, @NonNull ImageView bookItemCover,
      @NonNull TextView bookItemName, @NonNull TextView bookItemStar,
      @NonNull AppCompatTextView tvTotalPv) {
    this.rootView = rootView;
    this.bookAddText = bookAddText;
    this.bookItemCategory = bookItemCategory;
    this.bookItemCover = bookItemCover;
    this.bookItemName = bookItemName;
    this.bookItemStar = bookItemStar;
    this.tvTotalPv = tvTotalPv;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static BookItemBinding5 inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the new root is attached to nothing and no container is
    // offered to the inflater.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookItemBinding5 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false for attach, so inflate returns the new layout root itself rather than
    // the parent; attaching is done by hand below, which keeps the returned view the root that
    // bind expects.
    View root = inflater.inflate(R.layout.item_book_detail_grid, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must not be null or this line throws
      // NullPointerException; the one-argument overload avoids that by passing false.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookItemBinding5 bind(@NonNull View rootView) {
    // id always holds the id of the most recent lookup, so when a lookup returns null the code
    // after the labeled block reports exactly that id.
    int id;
    missingId: {
      id = R.id.book_add_text;
      TextView bookAddText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (bookAddText != null) {
        // book_image_card must be present for bind to succeed, yet the found view is dropped after
        // this null check.
        id = R.id.book_image_card;
        CardView bookImageCard = (CardView) ViewBindings.findChildViewById(rootView, id);
        if (bookImageCard != null) {
          id = R.id.book_item_category;
          TextView bookItemCategory = (TextView) ViewBindings.findChildViewById(rootView, id);
          if (bookItemCategory != null) {
            id = R.id.book_item_cover;
            ImageView bookItemCover = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (bookItemCover != null) {
              id = R.id.book_item_name;
              TextView bookItemName = (TextView) ViewBindings.findChildViewById(rootView, id);
              if (bookItemName != null) {
                id = R.id.book_item_star;
                TextView bookItemStar = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (bookItemStar != null) {
                  id = R.id.tv_total_pv;
                  AppCompatTextView tvTotalPv =
                      (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                  if (tvTotalPv != null) {
                    return new BookItemBinding5((ConstraintLayout) rootView, bookAddText,
                        bookItemCategory, bookItemCover, bookItemName, bookItemStar, tvTotalPv);
                  }
                }
              }
            }
          }
        }
      }
      // Reached only when some lookup returned null, because every successful path returns from
      // inside the nesting.
      break missingId;
    }
    // getResourceName turns the numeric id into its full package:type/name text for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

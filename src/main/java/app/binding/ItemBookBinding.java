/*
 * Typed holder for the ranking book item layout, covering its cover image, rank, title, class text
 * and total count text. inflate builds the view from recommend_ranking_item_book and hands it to
 * bind. bind checks six child ids in order and throws a NullPointerException naming the first
 * absent one. The card view item_book_cv is checked first but not kept.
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


public final class ItemBookBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView itemBookIv;

  @NonNull
  public final TextView itemBookRank;

  @NonNull
  public final TextView itemBookTitle;

  @NonNull
  public final AppCompatTextView tvClass;

  @NonNull
  public final AppCompatTextView tvTotalPv;

  public ItemBookBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView itemBookIv,
      @NonNull TextView itemBookRank, @NonNull TextView itemBookTitle,
      @NonNull AppCompatTextView tvClass, @NonNull AppCompatTextView tvTotalPv) {
    this.rootView = rootView;
    this.itemBookIv = itemBookIv;
    this.itemBookRank = itemBookRank;
    this.itemBookTitle = itemBookTitle;
    this.tvClass = tvClass;
    this.tvTotalPv = tvTotalPv;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBookBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach: the returned binding's root stands alone until the caller adds it
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBookBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach set to false so the call returns the item root itself, which bind must
    // receive.
    View root = inflater.inflate(R.layout.recommend_ranking_item_book, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBookBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // item_book_cv is required before anything else, but the found card is not stored.
      id = R.id.item_book_cv;
      CardView itemBookCv = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (itemBookCv != null) {
        id = R.id.item_book_iv;
        ImageView itemBookIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (itemBookIv != null) {
          id = R.id.item_book_rank;
          TextView itemBookRank = (TextView) ViewBindings.findChildViewById(rootView, id);
          if (itemBookRank != null) {
            id = R.id.item_book_title;
            TextView itemBookTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (itemBookTitle != null) {
              // The root cast happens partway through the lookups. A root that is not a
              // ConstraintLayout therefore fails with ClassCastException once the first four
              // children are found, before tv_class is checked.
              ConstraintLayout rootView2 = (ConstraintLayout) rootView;
              id = R.id.tv_class;
              AppCompatTextView tvClass = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
              if (tvClass != null) {
                id = R.id.tv_total_pv;
                AppCompatTextView tvTotalPv =
                    (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                if (tvTotalPv != null) {
                  return new ItemBookBinding(rootView2, itemBookIv, itemBookRank,
                      itemBookTitle, tvClass, tvTotalPv);
                }
              }
            }
          }
        }
      }
      // Only reached after a null lookup; id then names the missing child.
      break missingId;
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

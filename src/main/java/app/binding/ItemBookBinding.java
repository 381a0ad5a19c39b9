package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.obvevel.app.R;

import ui.LayoutBinding;
import util.ViewUtils;

/**
 * Binding for a book item. All stored views are non-null after bind.
 */
public final class ItemBookBinding implements LayoutBinding {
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

  /**
   * Requires six children in the order below. The first missing one is reported by resource name
   * in a NullPointerException.
   */
  @NonNull
  public static ItemBookBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The card must exist but is not kept, so it is checked here yet is absent from the
      // constructor.
      id = R.id.item_book_cv;
      CardView itemBookCv = (CardView) ViewUtils.findChildView(id, rootView);
      if (itemBookCv != null) {
        id = R.id.item_book_iv;
        ImageView itemBookIv = (ImageView) ViewUtils.findChildView(id, rootView);
        if (itemBookIv != null) {
          id = R.id.item_book_rank;
          TextView itemBookRank = (TextView) ViewUtils.findChildView(id, rootView);
          if (itemBookRank != null) {
            id = R.id.item_book_title;
            TextView itemBookTitle = (TextView) ViewUtils.findChildView(id, rootView);
            if (itemBookTitle != null) {
              // The root is cast midway through the chain. A non-ConstraintLayout root therefore
              // fails only after the first four lookups succeed, and a missing earlier view is
              // reported first.
              ConstraintLayout rootView2 = (ConstraintLayout) rootView;
              id = R.id.tv_class;
              AppCompatTextView tvClass = (AppCompatTextView) ViewUtils.findChildView(id, rootView);
              if (tvClass != null) {
                id = R.id.tv_total_pv;
                AppCompatTextView tvTotalPv =
                    (AppCompatTextView) ViewUtils.findChildView(id, rootView);
                if (tvTotalPv != null) {
                  return new ItemBookBinding(rootView2, itemBookIv, itemBookRank,
                      itemBookTitle, tvClass, tvTotalPv);
                }
              }
            }
          }
        }
      }
      break missingId;
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds a CardView that shows a book cover, a book name, a coupon action text and a count text,
 * all of them required. bind checks the four IDs in a fixed order and throws with the first
 * missing one's resource name. Only a complete set reaches the constructor, which stores the views
 * as given.
 */
package app.binding;

import androidx.viewbinding.ViewBinding;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import com.google.android.material.imageview.ShapeableImageView;
import com.obvevel.app.R;
import androidx.viewbinding.ViewBindings;

public final class EndCouponBinding implements ViewBinding {
    @NonNull public final CardView rootView;

    @NonNull public final ShapeableImageView bookCover;

    @NonNull public final AppCompatTextView bookName;

    @NonNull public final AppCompatTextView couponButton;

    /**
     * Filled from the end_coupon_gems ID, not from an ID matching the field name, so layout
     * changes must keep that ID.
     */
    @NonNull public final AppCompatTextView giftCount;

    public EndCouponBinding(
            @NonNull CardView rootView,
            @NonNull ShapeableImageView bookCover,
            @NonNull AppCompatTextView bookName,
            @NonNull AppCompatTextView couponButton,
            @NonNull AppCompatTextView giftCount) {
        this.rootView = rootView;
        this.bookCover = bookCover;
        this.bookName = bookName;
        this.couponButton = couponButton;
        this.giftCount = giftCount;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static EndCouponBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup is followed by its own null check before the next begins, so later views are
        // not searched once one is missing.
        missingId:
        {
            id = R.id.end_coupon_book_cover;
            // The cast expects a ShapeableImageView; a different view type under this ID fails
            // with ClassCastException rather than the missing-view message.
            ShapeableImageView bookCover = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
            if (bookCover == null) {
                break missingId;
            }

            id = R.id.end_coupon_book_name;
            AppCompatTextView bookName = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (bookName == null) {
                break missingId;
            }

            id = R.id.end_coupon_button;
            AppCompatTextView couponButton = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (couponButton == null) {
                break missingId;
            }

            id = R.id.end_coupon_gems;
            AppCompatTextView giftCount = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (giftCount == null) {
                break missingId;
            }

            return new EndCouponBinding(
                    (CardView) rootView, bookCover, bookName, couponButton, giftCount);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Binds a ConstraintLayout-rooted store list item to its tag, category, cover image, name and
 * count views. Inflate creates the item from its layout and may attach it to a parent. Both
 * overloads hand the root to bind, which verifies six children in order and throws an error naming
 * the first absent id. The guideline is one of the required children but is not kept.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.obvevel.app.R;
import androidx.viewbinding.ViewBindings;


/**
 * Holds the views of a store book item, whose root is a ConstraintLayout. Field names do not
 * always follow their ids: tvTotalPv is bound to tv_total_pv.
 */
public final class StoreBookItemBinding implements ViewBinding {
  public final ConstraintLayout rootLayout;

  public final TextView bookTag;

  public final TextView storeItemBookCategory;

  public final ShapeableImageView storeItemBookCover;

  public final TextView storeItemBookName;

  /**
   * Declared as AppCompatTextView, while the other text fields are TextView. A plain TextView at
   * tv_total_pv would fail the assignment in bind with ClassCastException.
   */
  public final AppCompatTextView tvTotalPv;

  public StoreBookItemBinding(ConstraintLayout rootView, TextView bookTag,
      TextView storeItemBookCategory, ShapeableImageView storeItemBookCover,
      TextView storeItemBookName, AppCompatTextView tvTotalPv) {
    this.rootLayout = rootView;
    this.bookTag = bookTag;
    this.storeItemBookCategory = storeItemBookCategory;
    this.storeItemBookCover = storeItemBookCover;
    this.storeItemBookName = storeItemBookName;
    this.tvTotalPv = tvTotalPv;
  }

  @Override
  public final View getRoot() {
    return rootLayout;
  }

  @NonNull
  public static StoreBookItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a parent and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StoreBookItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. When attachToParent is true, the root is added
    // afterwards, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.store_item_book_list_lite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StoreBookItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    missingId: {
      // The guideline is checked first. A layout without it is reported as missing
      // _book_item_2_guideline even if other views are also gone. It is only checked, never
      // stored.
      id = R.id._book_item_2_guideline;
      Guideline bookItem2Guideline = ViewBindings.findChildViewById(rootView, R.id._book_item_2_guideline);
      if (bookItem2Guideline == null) {
        break missingId;
      }

      id = R.id.book_tag;
      TextView bookTag = ViewBindings.findChildViewById(rootView, R.id.book_tag);
      if (bookTag == null) {
        break missingId;
      }

      id = R.id.store_item_book_category;
      TextView storeItemBookCategory = ViewBindings.findChildViewById(rootView, R.id.store_item_book_category);
      if (storeItemBookCategory == null) {
        break missingId;
      }

      id = R.id.store_item_book_cover;
      ShapeableImageView storeItemBookCover = ViewBindings.findChildViewById(rootView, R.id.store_item_book_cover);
      if (storeItemBookCover == null) {
        break missingId;
      }

      id = R.id.store_item_book_name;
      TextView storeItemBookName = ViewBindings.findChildViewById(rootView, R.id.store_item_book_name);
      if (storeItemBookName == null) {
        break missingId;
      }

      id = R.id.tv_total_pv;
      AppCompatTextView tvTotalPv = ViewBindings.findChildViewById(rootView, R.id.tv_total_pv);
      if (tvTotalPv == null) {
        break missingId;
      }

      // The root is cast only after all lookups. A root that is not a ConstraintLayout but has all
      // six children fails here with ClassCastException.
      return new StoreBookItemBinding((ConstraintLayout) rootView, bookTag, storeItemBookCategory,
          storeItemBookCover, storeItemBookName, tvTotalPv);
    }
    // getResourceName resolves the last id assigned, which is the one that failed. An id unknown
    // to the root's resources throws Resources.NotFoundException instead of the
    // NullPointerException below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

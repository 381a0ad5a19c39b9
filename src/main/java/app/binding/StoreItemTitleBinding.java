/*
 * Inflates or wraps a store section title layout whose root is a ConstraintLayout. The inflate
 * overloads load item_home_recommend_title_new and pass the root to bind. bind casts the root and
 * then requires four children, all kept as fields. The root is stored twice, as rootView and as
 * titleLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.obvevel.app.R;
import com.briveto.app.widgets.LimitChronometer;
import androidx.viewbinding.ViewBindings;


public final class StoreItemTitleBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Refers to the same object as rootView, because bind passes the cast root for both parameters.
   */
  @NonNull
  public final ConstraintLayout titleLayout;

  /**
   * A LimitChronometer found under store_item_title_discount_chronometer.
   */
  @NonNull
  public final LimitChronometer storeItemTitleDiscountChronometer;

  @NonNull
  public final TextView storeItemTitleHint;

  /**
   * A LinearLayoutCompat container found under store_item_title_more. Its type must match the
   * layout or the assignment fails at runtime.
   */
  @NonNull
  public final LinearLayoutCompat storeItemTitleMore;

  @NonNull
  public final TextView storeItemTitleName;

  public StoreItemTitleBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout titleLayout, @NonNull LimitChronometer storeItemTitleDiscountChronometer,
      @NonNull TextView storeItemTitleHint, @NonNull LinearLayoutCompat storeItemTitleMore,
      @NonNull TextView storeItemTitleName) {
    this.rootView = rootView;
    this.titleLayout = titleLayout;
    this.storeItemTitleDiscountChronometer = storeItemTitleDiscountChronometer;
    this.storeItemTitleHint = storeItemTitleHint;
    this.storeItemTitleMore = storeItemTitleMore;
    this.storeItemTitleName = storeItemTitleName;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static StoreItemTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StoreItemTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout root. Attaching, if requested, is done
    // by the explicit addView below and requires a non-null parent.
    View root = inflater.inflate(R.layout.item_home_recommend_title_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StoreItemTitleBinding bind(@NonNull View rootView) {
    // The cast comes before any lookup, so a root of another type throws ClassCastException before
    // missing children are checked. This single reference becomes both rootView and titleLayout.
    ConstraintLayout titleLayout = (ConstraintLayout) rootView;

    int id;
    // id holds the ID of the lookup in progress so the error path after the block can name which
    // of the four views was absent.
    missingId: {
      id = R.id.store_item_title_discount_chronometer;
      LimitChronometer storeItemTitleDiscountChronometer = ViewBindings.findChildViewById(rootView, R.id.store_item_title_discount_chronometer);
      if (storeItemTitleDiscountChronometer == null) {
        break missingId;
      }

      id = R.id.store_item_title_hint;
      TextView storeItemTitleHint = ViewBindings.findChildViewById(rootView, R.id.store_item_title_hint);
      if (storeItemTitleHint == null) {
        break missingId;
      }

      id = R.id.store_item_title_more;
      LinearLayoutCompat storeItemTitleMore = ViewBindings.findChildViewById(rootView, R.id.store_item_title_more);
      if (storeItemTitleMore == null) {
        break missingId;
      }

      id = R.id.store_item_title_name;
      TextView storeItemTitleName = ViewBindings.findChildViewById(rootView, R.id.store_item_title_name);
      if (storeItemTitleName == null) {
        break missingId;
      }

      // titleLayout appears twice on purpose: the first argument fills rootView and the second
      // fills titleLayout.
      return new StoreItemTitleBinding(titleLayout, titleLayout, storeItemTitleDiscountChronometer, storeItemTitleHint,
          storeItemTitleMore, storeItemTitleName);
    }
    // For example, if store_item_title_hint is missing, id equals R.id.store_item_title_hint here,
    // and getResourceName supplies its full name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

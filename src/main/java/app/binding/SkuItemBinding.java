/*
 * Inflates or binds an exchange item layout with a title, description, price, action, a divider
 * line and a progress section. The inflate overloads inflate the layout detached, optionally add
 * it to a parent, and then call bind. bind looks up eight children in a fixed order and stores
 * them all. It throws a NullPointerException naming the first one that is missing, and the root
 * must be a ConstraintLayout.
 */
package app.binding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.briveto.app.widgets.CustomDrawableTextView;

import com.obvevel.app.R;
import androidx.viewbinding.ViewBinding;

public final class SkuItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View line;

  @NonNull
  public final LinearLayout progressLayout;

  @NonNull
  public final TextView skuAction;

  @NonNull
  public final TextView skuDesc;

  @NonNull
  public final CustomDrawableTextView skuPrice;

  @NonNull
  public final ProgressBar skuProgress;

  @NonNull
  public final TextView skuProgressDesc;

  @NonNull
  public final TextView skuTitle;

  /**
   * Four parameters are TextView (skuAction, skuDesc, skuProgressDesc and skuTitle), so the
   * compiler cannot catch a swap among them; bind passes them in this declared order.
   */
  public SkuItemBinding(@NonNull ConstraintLayout rootView, @NonNull View line,
      @NonNull LinearLayout progressLayout, @NonNull TextView skuAction, @NonNull TextView skuDesc,
      @NonNull CustomDrawableTextView skuPrice, @NonNull ProgressBar skuProgress,
      @NonNull TextView skuProgressDesc, @NonNull TextView skuTitle) {
    this.rootView = rootView;
    this.line = line;
    this.progressLayout = progressLayout;
    this.skuAction = skuAction;
    this.skuDesc = skuDesc;
    this.skuPrice = skuPrice;
    this.skuProgress = skuProgress;
    this.skuProgressDesc = skuProgressDesc;
    this.skuTitle = skuTitle;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static SkuItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SkuItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only to produce layout params; attaching is done below so that bind
    // always receives the inflated root itself and not the parent.
    View root = inflater.inflate(R.layout.item_exchange_sku_layout, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true; parent must then not be null, or this call
      // throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SkuItemBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id for the error below.
    int id;
    missingId: {
      id = R.id.line;
      // Stored as a plain View, so the layout may use any widget with this id.
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.progress_layout;
      LinearLayout progressLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (progressLayout == null) {
        break missingId;
      }

      id = R.id.sku_action;
      TextView skuAction = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (skuAction == null) {
        break missingId;
      }

      id = R.id.sku_desc;
      TextView skuDesc = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (skuDesc == null) {
        break missingId;
      }

      id = R.id.sku_price;
      // A sku_price view of another class makes this cast throw ClassCastException instead of the
      // missing-view error.
      CustomDrawableTextView skuPrice = (CustomDrawableTextView) ViewBindings.findChildViewById(rootView, id);
      if (skuPrice == null) {
        break missingId;
      }

      id = R.id.sku_progress;
      ProgressBar skuProgress = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (skuProgress == null) {
        break missingId;
      }

      id = R.id.sku_progress_desc;
      TextView skuProgressDesc = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (skuProgressDesc == null) {
        break missingId;
      }

      id = R.id.sku_title;
      TextView skuTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (skuTitle == null) {
        break missingId;
      }

      // The root cast happens only after all eight lookups pass.
      return new SkuItemBinding((ConstraintLayout) rootView, line, progressLayout, skuAction,
          skuDesc, skuPrice, skuProgress, skuProgressDesc, skuTitle);
    }
    // For app ids the message reads like "Missing required view with ID:
    // com.obvevel.app:id/sku_title".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

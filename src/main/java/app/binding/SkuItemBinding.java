package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.briveto.app.widgets.CustomDrawableTextView;

import sg.bigo.ads.R;
import androidx.viewbinding.ViewBinding;
import views.ViewLookup;

/**
 * Binds a SKU row with a ConstraintLayout root. Eight children must be found, or bind throws.
 */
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
   * Arguments are positional. skuAction, skuDesc, skuProgressDesc and skuTitle share a type, so
   * swapping any of them still compiles.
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
  public static SkuItemBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id for the error below.
    int id;
    missingId: {
      // This id comes from a library's R class, while the other lookups use the app's. The line
      // view in this layout must carry that same id value.
      id = R.id.line;
      View line = ViewLookup.findChildView(id, rootView);
      if (line == null) {
        break missingId;
      }

      id = com.obvevel.app.R.id.progress_layout;
      LinearLayout progressLayout = (LinearLayout) ViewLookup.findChildView(id, rootView);
      if (progressLayout == null) {
        break missingId;
      }

      id = com.obvevel.app.R.id.sku_action;
      TextView skuAction = (TextView) ViewLookup.findChildView(id, rootView);
      if (skuAction == null) {
        break missingId;
      }

      id = com.obvevel.app.R.id.sku_desc;
      TextView skuDesc = (TextView) ViewLookup.findChildView(id, rootView);
      if (skuDesc == null) {
        break missingId;
      }

      id = com.obvevel.app.R.id.sku_price;
      // The price view must be a CustomDrawableTextView, or this cast throws ClassCastException.
      CustomDrawableTextView skuPrice = (CustomDrawableTextView) ViewLookup.findChildView(id, rootView);
      if (skuPrice == null) {
        break missingId;
      }

      id = com.obvevel.app.R.id.sku_progress;
      ProgressBar skuProgress = (ProgressBar) ViewLookup.findChildView(id, rootView);
      if (skuProgress == null) {
        break missingId;
      }

      id = com.obvevel.app.R.id.sku_progress_desc;
      TextView skuProgressDesc = (TextView) ViewLookup.findChildView(id, rootView);
      if (skuProgressDesc == null) {
        break missingId;
      }

      id = com.obvevel.app.R.id.sku_title;
      TextView skuTitle = (TextView) ViewLookup.findChildView(id, rootView);
      if (skuTitle == null) {
        break missingId;
      }

      return new SkuItemBinding((ConstraintLayout) rootView, line, progressLayout, skuAction,
          skuDesc, skuPrice, skuProgress, skuProgressDesc, skuTitle);
    }
    // For app ids the message reads like "Missing required view with ID:
    // com.obvevel.app:id/sku_title".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

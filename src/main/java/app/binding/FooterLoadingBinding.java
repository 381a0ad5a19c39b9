/*
 * Inflates and binds the item_home_recommend_footer_change layout, exposing its loading image and
 * storeItemChange row under a ConstraintLayout root. Both inflate overloads finish in bind, which
 * requires the two children in order and throws, naming whichever id is missing first.
 */
package app.binding;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.obvevel.app.R;


/**
 * Binding for a list footer that holds a loading image and a storeItemChange control.
 */
public final class FooterLoadingBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final LinearLayoutCompat storeItemChange;

  @NonNull
  public final AppCompatImageView loading;

  /**
   * The constructor takes loading before storeItemChange, the reverse of the field order.
   */
  public FooterLoadingBinding(@NonNull ConstraintLayout root,
      @NonNull AppCompatImageView loading, @NonNull LinearLayoutCompat storeItemChange) {
    this.root = root;
    this.storeItemChange = storeItemChange;
    this.loading = loading;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }

  @NonNull
  public static FooterLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the layout's root parameters are not resolved against a
    // container, and the view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FooterLoadingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // addView handles attachToParent after inflation, instead of the inflater, so bind always
    // receives the inflated root. A true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.item_home_recommend_footer_change, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FooterLoadingBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported.
    int id;
    missingId: {
      id = R.id.item_footer_loading;
      AppCompatImageView loading = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.store_item_change;
      LinearLayoutCompat storeItemChange = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (storeItemChange == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout for this cast to succeed.
      return new FooterLoadingBinding((ConstraintLayout) rootView, loading, storeItemChange);
    }
    // Example: if item_footer_loading is present but store_item_change is not, id was last set to
    // R.id.store_item_change, and that resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

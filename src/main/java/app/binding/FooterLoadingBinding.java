package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.obvevel.app.R;

import viewlookup.ViewLookup;
import viewroot.RootBinding;

/**
 * Binding for a list footer that holds a loading image and a change control.
 */
public final class FooterLoadingBinding implements RootBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final LinearLayoutCompat change;

  @NonNull
  public final AppCompatImageView loading;

  /**
   * The constructor takes loading before change, the reverse of the field order.
   */
  public FooterLoadingBinding(@NonNull ConstraintLayout root,
      @NonNull AppCompatImageView loading, @NonNull LinearLayoutCompat change) {
    this.root = root;
    this.change = change;
    this.loading = loading;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }

  @NonNull
  public static FooterLoadingBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported.
    int id;
    missingId: {
      id = R.id.item_footer_loading;
      AppCompatImageView loading = (AppCompatImageView) ViewLookup.findChild(id, rootView);
      if (loading == null) {
        break missingId;
      }

      id = R.id.store_item_change;
      LinearLayoutCompat change = (LinearLayoutCompat) ViewLookup.findChild(id, rootView);
      if (change == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new FooterLoadingBinding((ConstraintLayout) rootView, loading, change);
    }
    // Names the first of the two ids not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

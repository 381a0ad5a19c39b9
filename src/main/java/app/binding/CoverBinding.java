/*
 * Wraps a cover layout whose root is a CardView holding one ShapeableImageView with the ID cover;
 * bind checks for that child and throws a NullPointerException that names it if it is absent.
 */
package app.binding;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

import com.google.android.material.imageview.ShapeableImageView;
import com.obvevel.app.R;


public final class CoverBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ShapeableImageView cover;

  public CoverBinding(@NonNull CardView rootView, @NonNull CardView cardView,
      @NonNull ShapeableImageView cover) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.cover = cover;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static CoverBinding bind(@NonNull View rootView) {
    // The root is cast first, so a root that is not a CardView fails with a ClassCastException
    // before the child lookup; the same CardView then fills both rootView and cardView.
    CardView rootView1 = (CardView) rootView;

    int id = R.id.cover;
    ShapeableImageView cover = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
    if (cover == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new CoverBinding(rootView1, rootView1, cover);
  }
}

/*
 * Binds a ConstraintLayout root with one required title child found by tv_title; bind throws a
 * NullPointerException naming that id when the child is absent.
 */
package app.binding;

import androidx.viewbinding.ViewBindings;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.obvevel.app.R;


public final class TitleTextLayout implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Stored as plain View, so the title child may be of any view class.
   */
  @NonNull
  public final View title;

  public TitleTextLayout(@NonNull ConstraintLayout rootView, @NonNull View title) {
    this.rootView = rootView;
    this.title = title;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static TitleTextLayout bind(@NonNull View rootView) {
    // Only descendants are searched, so a root that itself carries tv_title does not count.
    View title = ViewBindings.findChildViewById(rootView, R.id.tv_title);
    if (title == null) {
      String missingId = rootView.getResources().getResourceName(R.id.tv_title);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root cast throws ClassCastException for any root type other than ConstraintLayout.
    return new TitleTextLayout((ConstraintLayout) rootView, title);
  }
}

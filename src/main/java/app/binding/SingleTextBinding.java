/*
 * Wraps a layout that consists of one AppCompatTextView, exposing that view both as the root and
 * as primary.
 */
package app.binding;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;


public final class SingleTextBinding implements ViewBinding {
  @NonNull
  public final AppCompatTextView rootView;

  @NonNull
  public final AppCompatTextView primary;

  public SingleTextBinding(@NonNull AppCompatTextView rootView,
      @NonNull AppCompatTextView primary) {
    this.rootView = rootView;
    this.primary = primary;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /**
   * There is no child lookup here: rootView is cast directly. A null view throws
   * NullPointerException, and any view that is not an AppCompatTextView throws ClassCastException.
   */
  @NonNull
  public static SingleTextBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    AppCompatTextView view = (AppCompatTextView) rootView;

    return new SingleTextBinding(view, view);
  }
}

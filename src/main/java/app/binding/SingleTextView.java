/*
 * Wraps a layout whose root is a single TextView: bind casts the given view and stores it as the
 * root, with no child lookups.
 */
package app.binding;

import androidx.viewbinding.ViewBindings;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class SingleTextView implements ViewBinding {
  @NonNull
  public final TextView rootView;

  public SingleTextView(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static SingleTextView bind(@NonNull View rootView) {
    // A null argument fails here with the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a TextView throws ClassCastException at this cast.
    return new SingleTextView((TextView) rootView);
  }
}

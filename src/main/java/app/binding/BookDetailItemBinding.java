/*
 * Wraps the item_book_detail_title layout so callers get its root ConstraintLayout and its one
 * title TextView as final fields. Both inflate overloads build the view tree and then pass its
 * root to bind. bind does the lookup and creates the instance, and a caller can also use it
 * directly on a view that is already inflated.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.obvevel.app.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BookDetailItemBinding implements ViewBinding {
  public final ConstraintLayout root;

  public final TextView itemBookDetailTitle;

  public BookDetailItemBinding(ConstraintLayout root,
      TextView itemBookDetailTitle) {
    this.root = root;
    this.itemBookDetailTitle = itemBookDetailTitle;
  }

  @Override
  public final View getRoot() {
    return root;
  }

  @NonNull
  public static BookDetailItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookDetailItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false makes LayoutInflater return the layout's own root rather
    // than parent, and a non-null parent still supplies layout params. Attaching is then done by
    // hand, which requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_book_detail_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookDetailItemBinding bind(@NonNull View rootView) {
    TextView itemBookDetailTitle = ViewBindings.findChildViewById(rootView, R.id.item_book_detail_title);
    // A null here means no view with this ID exists below rootView. The resource name of the
    // expected ID is put into the exception message.
    if (itemBookDetailTitle == null) {
      String name = rootView.getResources().getResourceName(R.id.item_book_detail_title);
      throw new NullPointerException("Missing required view with ID: ".concat(name));
    }

    return new BookDetailItemBinding((ConstraintLayout) rootView, itemBookDetailTitle);
  }
}

/*
 * Binds a book row of the library recommendation list from the item_library_recommend layout: a
 * cover image plus title, description and category texts under a ConstraintLayout root. bind looks
 * each view up by id in turn and throws with the first missing view's resource name, so every
 * field of a built binding is non-null.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.obvevel.app.R;

public final class BookItemBinding implements ViewBinding {
    @NonNull public final ConstraintLayout rootView;

    @NonNull public final ImageView cover;

    @NonNull public final TextView bookTitle;

    @NonNull public final TextView bookDesc;

    @NonNull public final TextView category;

    public BookItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView cover,
            @NonNull TextView bookTitle,
            @NonNull TextView bookDesc,
            @NonNull TextView category) {
        this.rootView = rootView;
        this.cover = cover;
        this.bookTitle = bookTitle;
        this.bookDesc = bookDesc;
        this.category = category;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BookItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BookItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false here lets a non-null parent supply layout params without adding the row;
        // the addView below attaches it only when asked.
        View root = inflater.inflate(R.layout.item_library_recommend, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BookItemBinding bind(@NonNull View rootView) {
        int id;
        // id is set before every lookup, so after a break it names the view that was missing.
        missingId: {
            id = R.id.cover;
            ImageView cover = ViewBindings.findChildViewById(rootView, id);
            if (cover == null) {
                break missingId;
            }

            id = R.id.book_title;
            TextView bookTitle = ViewBindings.findChildViewById(rootView, id);
            if (bookTitle == null) {
                break missingId;
            }

            id = R.id.book_desc;
            TextView bookDesc = ViewBindings.findChildViewById(rootView, id);
            if (bookDesc == null) {
                break missingId;
            }

            id = R.id.category;
            TextView category = ViewBindings.findChildViewById(rootView, id);
            if (category == null) {
                break missingId;
            }

            // rootView must be a ConstraintLayout, or this cast throws.
            return new BookItemBinding((ConstraintLayout) rootView, cover, bookTitle, bookDesc, category);
        }
        // With no category view, for example, the message ends with the category id's resource
        // name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Inflates and binds a book row layout that holds a cover image and three text views, so callers
 * get typed references instead of repeated view lookups. Both inflate overloads end in bind, which
 * looks up the four required children in a fixed order and builds the holder only once all of them
 * are found; otherwise it throws a NullPointerException naming the first ID it could not find.
 */
package app.binding;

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

public final class BookTopTagHolder implements ViewBinding {
    @NonNull public final ConstraintLayout rootView;

    @NonNull public final ImageView cover;

    @NonNull public final TextView name;

    @NonNull public final TextView totalPv;

    @NonNull public final TextView bookTag;

    public BookTopTagHolder(@NonNull ConstraintLayout rootView,
            @NonNull ImageView cover,
            @NonNull TextView name,
            @NonNull TextView totalPv,
            @NonNull TextView bookTag) {
        this.rootView = rootView;
        this.cover = cover;
        this.name = name;
        this.totalPv = totalPv;
        this.bookTag = bookTag;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BookTopTagHolder inflate(@NonNull LayoutInflater inflater) {
        // A null parent gives the inflater nothing to build layout params from, so the root's
        // layout_ attributes are ignored until it is added to some container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BookTopTagHolder inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the parent supply layout params while the
        // call still returns the layout's own root rather than the parent; the view is then
        // attached by hand. attachToParent true needs a non-null parent, because addView is called
        // on it.
        View root = inflater.inflate(R.layout.home_ranking_item_book, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BookTopTagHolder bind(@NonNull View rootView) {
        int id;
        // The labeled block is a single exit for failures: a failed lookup breaks out with id
        // still holding that lookup's ID. For example, with cover present and name absent, the
        // message names R.id.name.
        missingId: {
            id = R.id.cover;
            ImageView cover = ViewBindings.findChildViewById(rootView, id);
            if (cover == null) {
                break missingId;
            }

            id = R.id.name;
            TextView name = ViewBindings.findChildViewById(rootView, id);
            if (name == null) {
                break missingId;
            }

            id = R.id.total_pv;
            TextView totalPv = ViewBindings.findChildViewById(rootView, id);
            if (totalPv == null) {
                break missingId;
            }

            id = R.id.book_tag;
            TextView bookTag = ViewBindings.findChildViewById(rootView, id);
            if (bookTag == null) {
                break missingId;
            }

            // The cast assumes the layout's root is a ConstraintLayout; a root of any other type
            // throws ClassCastException here.
            return new BookTopTagHolder((ConstraintLayout) rootView, cover, name, totalPv, bookTag);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

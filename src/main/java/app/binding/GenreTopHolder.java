/*
 * Wraps an item layout rooted in a FrameLayout with one TextView. It is created through inflate or
 * attached to an existing root through bind, which throws when the TextView is missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.obvevel.app.R;

public final class GenreTopHolder implements ViewBinding {
    @NonNull public final FrameLayout rootView;

    @NonNull public final TextView genreTopText;

    public GenreTopHolder(@NonNull FrameLayout rootView,
            @NonNull TextView genreTopText) {
        this.rootView = rootView;
        this.genreTopText = genreTopText;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static GenreTopHolder inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and attach false, returning a detached root that the caller
        // places itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GenreTopHolder inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_genre_top, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GenreTopHolder bind(@NonNull View rootView) {
        int id;
        missingId: {
            // id is set before the lookup so the exception below can name it when genre_top_text
            // is not found under the root.
            id = R.id.genre_top_text;
            TextView genreTopText = ViewBindings.findChildViewById(rootView, id);
            if (genreTopText == null) {
                break missingId;
            }

            // rootView is cast unchecked; a root that is not a FrameLayout throws
            // ClassCastException here.
            return new GenreTopHolder((FrameLayout) rootView, genreTopText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

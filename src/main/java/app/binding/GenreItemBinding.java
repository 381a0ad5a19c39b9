/*
 * Inflates item_genre, or binds an existing copy, and checks for a background view, an image and a
 * title below the ConstraintLayout root. Inflation always goes through bind, so a freshly inflated
 * item is checked the same way as a recycled one. The first absent id raises a
 * NullPointerException that names it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.obvevel.app.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class GenreItemBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final View bgGenreItem;
    public final AppCompatImageView genreImg;
    public final TextView genreTitle;

    public GenreItemBinding(ConstraintLayout root, View bgGenreItem, AppCompatImageView genreImg, TextView genreTitle) {
        this.root = root;
        this.bgGenreItem = bgGenreItem;
        this.genreImg = genreImg;
        this.genreTitle = genreTitle;
    }

    @NonNull
    public static GenreItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GenreItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // An attachToParent of true needs a non-null parent for the addView below.
        View root = inflater.inflate(R.layout.item_genre, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GenreItemBinding bind(@NonNull View view) {
        // Lookups run bg_genre_item, then genre_img, then genre_title. If both the image and the
        // title are absent, the message names only genre_img, because the chain stops at the first
        // failure.
        int id = R.id.bg_genre_item;
        // No cast is applied here, so a view of any class with this id passes.
        View bgGenreItem = ViewBindings.findChildViewById(view, id);
        if (bgGenreItem != null) {
            id = R.id.genre_img;
            AppCompatImageView genreImg = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
            if (genreImg != null) {
                id = R.id.genre_title;
                TextView genreTitle = (TextView) ViewBindings.findChildViewById(view, id);
                if (genreTitle != null) {
                    // The root is cast only once all three children are found. A root of another
                    // class then throws ClassCastException.
                    return new GenreItemBinding((ConstraintLayout) view, bgGenreItem, genreImg, genreTitle);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public View getRoot() {
        return this.root;
    }
}

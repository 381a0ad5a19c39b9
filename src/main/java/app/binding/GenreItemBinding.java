package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.obvevel.app.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

/**
 * Genre tile with a background view, an image and a title.
 */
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
    public static GenreItemBinding bind(@NonNull View view) {
        int id = R.ViewIds.bg_genre_item;
        // Looked up as a plain View, so a view of any type with this ID is accepted. The other two
        // children are cast and must match their types.
        View bgGenreItem = ViewBindings.findChildViewById(id, view);
        if (bgGenreItem != null) {
            id = R.ViewIds.genre_img;
            AppCompatImageView genreImg = (AppCompatImageView) ViewBindings.findChildViewById(id, view);
            if (genreImg != null) {
                id = R.ViewIds.genre_title;
                TextView genreTitle = (TextView) ViewBindings.findChildViewById(id, view);
                if (genreTitle != null) {
                    return new GenreItemBinding((ConstraintLayout) view, bgGenreItem, genreImg, genreTitle);
                }
            }
        }
        // id names the first of the three lookups that came back null.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public View getRoot() {
        return this.root;
    }
}

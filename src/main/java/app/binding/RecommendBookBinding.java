package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;
import com.obvevel.app.R;
import com.briveto.app.ui.bookdetail.StarView;
import androidx.viewbinding.ViewBindings;

/**
 * Book recommendation item. The cover barrier is required by bind but not exposed as a field.
 */
public final class RecommendBookBinding implements base.ViewBinding {
    public final TextView category;
    public final ShapeableImageView cover;
    public final TextView name;
    public final ConstraintLayout rootView;
    public final StarView rating;

    public RecommendBookBinding(ConstraintLayout constraintLayout, TextView textView, ShapeableImageView shapeableImageView, TextView textView2, StarView starView) {
        this.rootView = constraintLayout;
        this.category = textView;
        this.cover = shapeableImageView;
        this.name = textView2;
        this.rating = starView;
    }

    @NonNull
    public static RecommendBookBinding bind(@NonNull View view) {
        int i = R.ViewIds.recommend_book_category;
        TextView textView = (TextView) utils.ViewBindings.findChildViewById(i, view);
        if (textView != null) {
            i = R.ViewIds.recommend_book_cover;
            ShapeableImageView shapeableImageView = (ShapeableImageView) utils.ViewBindings.findChildViewById(i, view);
            if (shapeableImageView != null) {
                // The Barrier only has to exist. bind fails if it is missing, although the binding
                // keeps no reference to it.
                i = R.ViewIds.recommend_book_cover_barrier;
                Barrier barrier = (Barrier) utils.ViewBindings.findChildViewById(i, view);
                if (barrier != null) {
                    i = R.ViewIds.recommend_book_name;
                    TextView textView2 = (TextView) utils.ViewBindings.findChildViewById(i, view);
                    if (textView2 != null) {
                        i = R.ViewIds.recommend_book_rating;
                        // rating must be a StarView. Any other view type with this id fails the
                        // cast.
                        StarView starView = (StarView) utils.ViewBindings.findChildViewById(i, view);
                        if (starView != null) {
                            return new RecommendBookBinding((ConstraintLayout) view, textView, shapeableImageView, textView2, starView);
                        }
                    }
                }
            }
        }
        // Reports the first of category, cover, barrier, name and rating that was not found.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override // base.ViewBinding
    public final View getRoot() {
        return this.rootView;
    }
}

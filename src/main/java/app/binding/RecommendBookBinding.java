/*
 * Binds a recommended-book card inflated from end_book_recommend_layout. It exposes the category
 * and name texts, the cover image and a StarView rating under a ConstraintLayout root. inflate
 * creates the card, optionally adds it to a parent and hands it to bind. bind checks five ids in
 * order and throws a NullPointerException naming the first absent one.
 */
package app.binding;

import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;
import com.obvevel.app.R;
import com.briveto.app.ui.bookdetail.StarView;
import androidx.viewbinding.ViewBindings;

public final class RecommendBookBinding implements ViewBinding {
    public final TextView category;
    public final ShapeableImageView cover;
    public final TextView name;
    public final ConstraintLayout rootView;
    public final StarView rating;

    /**
     * Arguments follow bind's lookup order with the barrier left out: category, cover, name,
     * rating.
     */
    public RecommendBookBinding(ConstraintLayout constraintLayout, TextView textView, ShapeableImageView shapeableImageView, TextView textView2, StarView starView) {
        this.rootView = constraintLayout;
        this.category = textView;
        this.cover = shapeableImageView;
        this.name = textView2;
        this.rating = starView;
    }

    @NonNull
    public static RecommendBookBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RecommendBookBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The card is inflated unattached so that root stays the card itself. parent must be
        // non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.end_book_recommend_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RecommendBookBinding bind(@NonNull View view) {
        int i = R.id.recommend_book_category;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
        if (textView != null) {
            i = R.id.recommend_book_cover;
            ShapeableImageView shapeableImageView = (ShapeableImageView) ViewBindings.findChildViewById(view, i);
            if (shapeableImageView != null) {
                // The cover barrier must exist for binding to succeed, but no field keeps it.
                i = R.id.recommend_book_cover_barrier;
                Barrier barrier = (Barrier) ViewBindings.findChildViewById(view, i);
                if (barrier != null) {
                    i = R.id.recommend_book_name;
                    TextView textView2 = (TextView) ViewBindings.findChildViewById(view, i);
                    if (textView2 != null) {
                        i = R.id.recommend_book_rating;
                        StarView starView = (StarView) ViewBindings.findChildViewById(view, i);
                        if (starView != null) {
                            // The root cast to ConstraintLayout happens only after every child
                            // lookup has passed.
                            return new RecommendBookBinding((ConstraintLayout) view, textView, shapeableImageView, textView2, starView);
                        }
                    }
                }
            }
        }
        // Example: with the barrier missing, i equals R.id.recommend_book_cover_barrier, so the
        // message names the barrier even though nothing reads it later.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}

/*
 * Holds the views of the home_trending_item_book layout: a cover and five text views. bind looks
 * them up in order under a ConstraintLayout root and throws, naming the first missing id, if any
 * is absent. The inflate overloads inflate the layout, attach it if asked and then bind it.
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

public final class BookRankingSmallHolder implements ViewBinding {
    @NonNull public final ConstraintLayout rootView;

    @NonNull public final ImageView cover;

    @NonNull public final TextView name;

    @NonNull public final TextView totalPv;

    @NonNull public final TextView score;

    @NonNull public final TextView categoryName;

    @NonNull public final TextView rank;

    public BookRankingSmallHolder(@NonNull ConstraintLayout rootView,
            @NonNull ImageView cover,
            @NonNull TextView name,
            @NonNull TextView totalPv,
            @NonNull TextView score,
            @NonNull TextView categoryName,
            @NonNull TextView rank) {
        this.rootView = rootView;
        this.cover = cover;
        this.name = name;
        this.totalPv = totalPv;
        this.score = score;
        this.categoryName = categoryName;
        this.rank = rank;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BookRankingSmallHolder inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BookRankingSmallHolder inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToParent false lets parent supply layout params without attaching.
        // The root is added only when asked, and that needs a non-null parent, or addView throws.
        View root = inflater.inflate(R.layout.home_trending_item_book, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BookRankingSmallHolder bind(@NonNull View rootView) {
        // id is reassigned before every lookup, so a break out of the labeled block keeps the
        // failing view's id. For example, if score is absent, cover, name and total_pv are found,
        // the message names score, and category_name and rank are not checked.
        int id;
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

            id = R.id.score;
            TextView score = ViewBindings.findChildViewById(rootView, id);
            if (score == null) {
                break missingId;
            }

            id = R.id.category_name;
            TextView categoryName = ViewBindings.findChildViewById(rootView, id);
            if (categoryName == null) {
                break missingId;
            }

            id = R.id.rank;
            TextView rank = ViewBindings.findChildViewById(rootView, id);
            if (rank == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root is not a ConstraintLayout.
            return new BookRankingSmallHolder((ConstraintLayout) rootView, cover, name, totalPv, score, categoryName, rank);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Holds the views of the store_item_book_like layout: a cover, four text views and a LinearLayout.
 * bind looks up all six under a ConstraintLayout root and throws, naming the first missing id, if
 * any is absent. The inflate overloads inflate the layout, attach it if asked and then bind it.
 * The Context constructor does the same through a temporary bound holder, then always adds the
 * root to the given parent.
 */
package app.binding;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.obvevel.app.R;

public final class BookLikeHolder implements ViewBinding {
    @NonNull public final ConstraintLayout rootView;

    @NonNull public final ImageView cover;

    @NonNull public final TextView name;

    @NonNull public final TextView intro;

    @NonNull public final TextView bookScore;

    @NonNull public final TextView tvTotalPv;

    @NonNull public final LinearLayout rankingItemBookFl;

    public BookLikeHolder(@NonNull ConstraintLayout rootView,
            @NonNull ImageView cover,
            @NonNull TextView name,
            @NonNull TextView intro,
            @NonNull TextView bookScore,
            @NonNull TextView tvTotalPv,
            @NonNull LinearLayout rankingItemBookFl) {
        this.rootView = rootView;
        this.cover = cover;
        this.name = name;
        this.intro = intro;
        this.bookScore = bookScore;
        this.tvTotalPv = tvTotalPv;
        this.rankingItemBookFl = rankingItemBookFl;
    }

    /** Inflates the layout into parent and binds it. */
    public BookLikeHolder(@NonNull Context context, @NonNull ViewGroup parent) {
        // bind runs on the freshly inflated view before anything is added, so a missing child
        // throws and leaves parent unchanged.
        this(bind(LayoutInflater.from(context).inflate(R.layout.store_item_book_like, parent, false)), parent);
    }

    /**
     * Copies every field from the holder bind built into this one, then attaches the shared root
     * to parent. The temporary holder is not kept.
     */
    private BookLikeHolder(@NonNull BookLikeHolder bound, @NonNull ViewGroup parent) {
        this(bound.rootView, bound.cover, bound.name, bound.intro, bound.bookScore, bound.tvTotalPv, bound.rankingItemBookFl);
        parent.addView(rootView);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BookLikeHolder inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BookLikeHolder inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent false lets parent provide layout params without attaching. The root is
        // added only on request, and that request with a null parent throws at addView.
        View root = inflater.inflate(R.layout.store_item_book_like, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BookLikeHolder bind(@NonNull View rootView) {
        // Each lookup sets id first, so a break out of the labeled block keeps the id that failed.
        // For example, with cover, name, intro and book_score found but tv_total_pv absent, the
        // message names tv_total_pv and ranking_item_book_fl is never looked up.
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

            id = R.id.intro;
            TextView intro = ViewBindings.findChildViewById(rootView, id);
            if (intro == null) {
                break missingId;
            }

            id = R.id.book_score;
            TextView bookScore = ViewBindings.findChildViewById(rootView, id);
            if (bookScore == null) {
                break missingId;
            }

            id = R.id.tv_total_pv;
            TextView tvTotalPv = ViewBindings.findChildViewById(rootView, id);
            if (tvTotalPv == null) {
                break missingId;
            }

            id = R.id.ranking_item_book_fl;
            LinearLayout rankingItemBookFl = ViewBindings.findChildViewById(rootView, id);
            if (rankingItemBookFl == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the given root is not a ConstraintLayout.
            return new BookLikeHolder((ConstraintLayout) rootView, cover, name, intro, bookScore, tvTotalPv, rankingItemBookFl);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

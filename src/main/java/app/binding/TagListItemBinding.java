/*
 * Binds rows of the item_search_tag_list layout: a cover image, five text views and a
 * LinearLayout, under a ConstraintLayout root. inflate builds a row, attaching it only when asked,
 * and bind resolves the seven children in order, so any returned binding has every view. Several
 * ids match those in item_search_list: cover, title, tv_total_pv, status and search_item_book_fl.
 * Where that layout has author and search_item_book_score, this one has intro and book_score.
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
import android.widget.LinearLayout;

public final class TagListItemBinding implements ViewBinding {
    @NonNull public final ConstraintLayout rootView;

    @NonNull public final ImageView cover;

    @NonNull public final TextView title;

    @NonNull public final TextView intro;

    @NonNull public final TextView bookScore;

    @NonNull public final TextView tvTotalPv;

    @NonNull public final TextView status;

    /**
     * Uses the same id, search_item_book_fl, as the search result row, but the lookup runs inside
     * this layout's own tree.
     */
    @NonNull public final LinearLayout searchItemBookFl;

    public TagListItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView cover,
            @NonNull TextView title,
            @NonNull TextView intro,
            @NonNull TextView bookScore,
            @NonNull TextView tvTotalPv,
            @NonNull TextView status,
            @NonNull LinearLayout searchItemBookFl) {
        this.rootView = rootView;
        this.cover = cover;
        this.title = title;
        this.intro = intro;
        this.bookScore = bookScore;
        this.tvTotalPv = tvTotalPv;
        this.status = status;
        this.searchItemBookFl = searchItemBookFl;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TagListItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TagListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach off lets the inflater build layout params for the root
        // without adding it. When attachToParent is true, the view is added below, and parent must
        // then be non-null.
        View root = inflater.inflate(R.layout.item_search_tag_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TagListItemBinding bind(@NonNull View rootView) {
        // id always names the lookup in progress, which is what the error message reports after a
        // break.
        int id;
        // Lookups go cover, title, intro, book_score, tv_total_pv, status, search_item_book_fl. If
        // intro is absent, book_score and the ids after it are never searched and the exception
        // names intro.
        missingId: {
            id = R.id.cover;
            ImageView cover = ViewBindings.findChildViewById(rootView, id);
            if (cover == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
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

            id = R.id.status;
            TextView status = ViewBindings.findChildViewById(rootView, id);
            if (status == null) {
                break missingId;
            }

            id = R.id.search_item_book_fl;
            LinearLayout searchItemBookFl = ViewBindings.findChildViewById(rootView, id);
            if (searchItemBookFl == null) {
                break missingId;
            }

            // All seven views were found to get here; the cast requires the root to be a
            // ConstraintLayout.
            return new TagListItemBinding((ConstraintLayout) rootView, cover, title, intro, bookScore, tvTotalPv, status, searchItemBookFl);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Inflates ranking_item_book, or binds an existing copy. It collects the rank, cover image,
 * LineLimitFlowLayout, score, title, class and total-pv views under a ConstraintLayout root. bind
 * checks eight ids in a fixed order. The root cast sits partway through, so it runs only once the
 * first six lookups succeed. The constructor takes its arguments in a different order from its
 * fields.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.obvevel.app.R;
import com.briveto.app.widgets.LineLimitFlowLayout;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class RankingItemBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final TextView itemRankingBookRank;
    public final LineLimitFlowLayout rankingItemBookFl;
    public final ImageView rankingItemBookIv;
    public final AppCompatTextView rankingItemBookScore;
    public final TextView rankingItemBookTitle;
    public final AppCompatTextView tvClass;
    public final AppCompatTextView tvTotalPv;

    /**
     * The parameter order is cover image, rank, title, score, class, total pv, root, then flow
     * layout, which is not the field order. score, class and total pv are all AppCompatTextView,
     * so swapping two of them compiles silently.
     */
    public RankingItemBinding(ImageView rankingItemBookIv, TextView itemRankingBookRank, TextView rankingItemBookTitle,
            AppCompatTextView rankingItemBookScore, AppCompatTextView tvClass, AppCompatTextView tvTotalPv,
            ConstraintLayout root, LineLimitFlowLayout rankingItemBookFl) {
        this.root = root;
        this.itemRankingBookRank = itemRankingBookRank;
        this.rankingItemBookFl = rankingItemBookFl;
        this.rankingItemBookIv = rankingItemBookIv;
        this.rankingItemBookScore = rankingItemBookScore;
        this.rankingItemBookTitle = rankingItemBookTitle;
        this.tvClass = tvClass;
        this.tvTotalPv = tvTotalPv;
    }

    @NonNull
    public static RankingItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RankingItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false returns the layout root itself. A true attachToParent
        // then needs a non-null parent for addView.
        View root = inflater.inflate(R.layout.ranking_item_book, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RankingItemBinding bind(@NonNull View view) {
        // Each id is set before its lookup. For example, with rank, card and flow layout present
        // but ranking_item_book_iv absent, the message names ranking_item_book_iv.
        int id = R.id.item_ranking_book_rank;
        TextView itemRankingBookRank = (TextView) ViewBindings.findChildViewById(view, id);
        if (itemRankingBookRank != null) {
            // ranking_item_book_cv must exist and be a CardView for bind to succeed, but no field
            // keeps it.
            id = R.id.ranking_item_book_cv;
            CardView rankingItemBookCv = (CardView) ViewBindings.findChildViewById(view, id);
            if (rankingItemBookCv != null) {
                id = R.id.ranking_item_book_fl;
                LineLimitFlowLayout rankingItemBookFl = (LineLimitFlowLayout) ViewBindings.findChildViewById(view, id);
                if (rankingItemBookFl != null) {
                    id = R.id.ranking_item_book_iv;
                    ImageView rankingItemBookIv = (ImageView) ViewBindings.findChildViewById(view, id);
                    if (rankingItemBookIv != null) {
                        id = R.id.ranking_item_book_score;
                        AppCompatTextView rankingItemBookScore = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
                        if (rankingItemBookScore != null) {
                            id = R.id.ranking_item_book_title;
                            TextView rankingItemBookTitle = (TextView) ViewBindings.findChildViewById(view, id);
                            if (rankingItemBookTitle != null) {
                                // The root is cast here, after six children were found. So a root
                                // of the wrong class with an earlier child absent yields the
                                // NullPointerException, not ClassCastException.
                                ConstraintLayout root = (ConstraintLayout) view;
                                id = R.id.tv_class;
                                AppCompatTextView tvClass = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
                                if (tvClass != null) {
                                    id = R.id.tv_total_pv;
                                    AppCompatTextView tvTotalPv = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
                                    if (tvTotalPv != null) {
                                        // The arguments match the constructor's own order, not the
                                        // field or lookup order.
                                        return new RankingItemBinding(rankingItemBookIv, itemRankingBookRank,
                                                rankingItemBookTitle, rankingItemBookScore, tvClass, tvTotalPv, root,
                                                rankingItemBookFl);
                                    }
                                }
                            }
                        }
                    }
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

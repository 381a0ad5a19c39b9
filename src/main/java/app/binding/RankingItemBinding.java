package app.binding;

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

/**
 * One ranking row: rank, cover, title, score, tag flow, and the class and total-pv texts.
 */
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
     * The parameter order differs from the field order: the cover image comes first and the root
     * seventh. Three adjacent AppCompatTextView arguments can be swapped without a compile error.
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
    public static RankingItemBinding bind(@NonNull View view) {
        int id = R.ViewIds.item_ranking_book_rank;
        TextView itemRankingBookRank = (TextView) ViewBindings.findChildViewById(id, view);
        if (itemRankingBookRank != null) {
            id = R.ViewIds.ranking_item_book_cv;
            // The card is required but not kept; bind checks only its presence and type.
            CardView rankingItemBookCv = (CardView) ViewBindings.findChildViewById(id, view);
            if (rankingItemBookCv != null) {
                id = R.ViewIds.ranking_item_book_fl;
                LineLimitFlowLayout rankingItemBookFl = (LineLimitFlowLayout) ViewBindings.findChildViewById(id, view);
                if (rankingItemBookFl != null) {
                    id = R.ViewIds.ranking_item_book_iv;
                    ImageView rankingItemBookIv = (ImageView) ViewBindings.findChildViewById(id, view);
                    if (rankingItemBookIv != null) {
                        id = R.ViewIds.ranking_item_book_score;
                        AppCompatTextView rankingItemBookScore = (AppCompatTextView) ViewBindings.findChildViewById(id, view);
                        if (rankingItemBookScore != null) {
                            id = R.ViewIds.ranking_item_book_title;
                            TextView rankingItemBookTitle = (TextView) ViewBindings.findChildViewById(id, view);
                            if (rankingItemBookTitle != null) {
                                // The root is cast midway, after six lookups and before the last
                                // two. A wrong root type therefore throws ClassCastException only
                                // once the first six children exist.
                                ConstraintLayout root = (ConstraintLayout) view;
                                id = R.ViewIds.tv_class;
                                AppCompatTextView tvClass = (AppCompatTextView) ViewBindings.findChildViewById(id, view);
                                if (tvClass != null) {
                                    id = R.ViewIds.tv_total_pv;
                                    AppCompatTextView tvTotalPv = (AppCompatTextView) ViewBindings.findChildViewById(id, view);
                                    if (tvTotalPv != null) {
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
        // id is the ID of the first lookup that returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public View getRoot() {
        return this.root;
    }
}

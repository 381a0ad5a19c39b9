/*
 * Binds the ranking screen's layout to typed fields. inflate builds the view tree from
 * home_ranking_frag and passes its root to bind. bind looks up the back icon, title, tips text,
 * pager and tab indicator by id and returns them together in one immutable holder. All five views
 * are required: the first one not found ends the lookup with an exception naming its id, so a
 * half-filled binding is never returned. The root is cast to ConstraintLayout, so the layout's top
 * element must be one.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;
import net.lucode.hackware.magicindicator.MagicIndicator;
import androidx.viewbinding.ViewBindings;
import com.obvevel.app.R;

public final class HomeRankingFragBinding implements ViewBinding {
    @NonNull public final ConstraintLayout rootView;

    @NonNull public final ImageView ivBack;

    @NonNull public final TextView tvTitle;

    @NonNull public final TextView tvTips;

    @NonNull public final ViewPager2 rankingPager;

    @NonNull public final MagicIndicator rankingTab;

    public HomeRankingFragBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView ivBack,
            @NonNull TextView tvTitle,
            @NonNull TextView tvTips,
            @NonNull ViewPager2 rankingPager,
            @NonNull MagicIndicator rankingTab) {
        this.rootView = rootView;
        this.ivBack = ivBack;
        this.tvTitle = tvTitle;
        this.tvTips = tvTips;
        this.rankingPager = rankingPager;
        this.rankingTab = rankingTab;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HomeRankingFragBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HomeRankingFragBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.home_ranking_frag, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HomeRankingFragBinding bind(@NonNull View rootView) {
        int id;
        // Each step stores the id before its lookup, so a break leaves id holding exactly the view
        // that was missing, and the code after the block can name it.
        missingId: {
            id = R.id.iv_back;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.tv_tips;
            TextView tvTips = ViewBindings.findChildViewById(rootView, id);
            if (tvTips == null) {
                break missingId;
            }

            id = R.id.ranking_pager;
            ViewPager2 rankingPager = ViewBindings.findChildViewById(rootView, id);
            if (rankingPager == null) {
                break missingId;
            }

            id = R.id.ranking_tab;
            MagicIndicator rankingTab = ViewBindings.findChildViewById(rootView, id);
            if (rankingTab == null) {
                break missingId;
            }

            return new HomeRankingFragBinding((ConstraintLayout) rootView, ivBack, tvTitle, tvTips, rankingPager, rankingTab);
        }
        // getResourceName gives the full "package:type/entry" name, so the message points at the
        // layout id rather than a bare number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

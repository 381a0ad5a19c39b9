/*
 * Binds an already-inflated ranking screen under a CoordinatorLayout root. It holds a
 * NestEpoxyRecyclerView, a SwipeRefreshLayout, a tab RecyclerView and two StatusLayouts. bind
 * checks five ids in order and fails on the first absent one with a NullPointerException that
 * names it. There is no inflate method, so inflation happens elsewhere.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.obvevel.app.R;
import com.briveto.app.widgets.NestEpoxyRecyclerView;

import group.deny.app.widgets.StatusLayout;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class RankingBinding implements ViewBinding {
    public final CoordinatorLayout root;
    public final NestEpoxyRecyclerView rankingList;
    public final SwipeRefreshLayout rankingRefresh;
    public final StatusLayout rankingState;
    public final RecyclerView rankingTabList;
    public final StatusLayout rankingTabState;

    public RankingBinding(CoordinatorLayout root, NestEpoxyRecyclerView rankingList, SwipeRefreshLayout rankingRefresh,
            StatusLayout rankingState, RecyclerView rankingTabList, StatusLayout rankingTabState) {
        this.root = root;
        this.rankingList = rankingList;
        this.rankingRefresh = rankingRefresh;
        this.rankingState = rankingState;
        this.rankingTabList = rankingTabList;
        this.rankingTabState = rankingTabState;
    }

    @NonNull
    public static RankingBinding bind(@NonNull View view) {
        // Field names differ from the ids: rankingList comes from ranking_fragment_list,
        // rankingRefresh from ranking_fragment_refresh and rankingState from
        // ranking_fragment_state. Search by these ids when tracing the layout.
        int i = R.id.ranking_fragment_list;
        NestEpoxyRecyclerView nestEpoxyRecyclerView = (NestEpoxyRecyclerView) ViewBindings.findChildViewById(view, i);
        if (nestEpoxyRecyclerView != null) {
            i = R.id.ranking_fragment_refresh;
            SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) ViewBindings.findChildViewById(view, i);
            if (swipeRefreshLayout != null) {
                i = R.id.ranking_fragment_state;
                StatusLayout statusLayout = (StatusLayout) ViewBindings.findChildViewById(view, i);
                if (statusLayout != null) {
                    i = R.id.ranking_tab_list;
                    RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, i);
                    if (recyclerView != null) {
                        i = R.id.ranking_tab_state;
                        // Both StatusLayouts share one class: statusLayout becomes rankingState
                        // and statusLayout2 becomes rankingTabState. Swapping them in the
                        // constructor call would still compile.
                        StatusLayout statusLayout2 = (StatusLayout) ViewBindings.findChildViewById(view, i);
                        if (statusLayout2 != null) {
                            // The root must be a CoordinatorLayout; that cast runs only after all
                            // five children are found.
                            return new RankingBinding((CoordinatorLayout) view, nestEpoxyRecyclerView, swipeRefreshLayout,
                                    statusLayout, recyclerView, statusLayout2);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override
    public View getRoot() {
        return this.root;
    }
}

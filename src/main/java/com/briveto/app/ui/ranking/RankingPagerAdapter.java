/*
 * Builds one RankingFragment2 page per ranking tab for a lifecycle-bound fragment pager, passing
 * each page the group id of its tab.
 */
package com.briveto.app.ui.ranking;

import androidx.core.os.BundleKt;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;

import com.elritix.domain.model.RankingTab;

import java.util.List;

import kotlin.Pair;

import pager.FragmentPageAdapter;

public final class RankingPagerAdapter extends FragmentPageAdapter {
    /**
     * Must be assigned before the pager asks for a count or a page, since both methods read it
     * with no null check. Its size fixes the page count.
     */
    public List<RankingTab> rankingTabs;

    public RankingPagerAdapter(FragmentManager manager, Lifecycle lifecycle) {
        super(manager, lifecycle);
    }

    @Override
    public Fragment createFragment(int position) {
        Pair[] pairArr = new Pair[1];
        int rankGroupId = this.rankingTabs.get(position).getRankGroupId();
        Fragment rankingFragment2 = new RankingFragment2();
        // The group id of the tab at this position goes under the key "rank_group_id"; for
        // example, a tab at position 2 with group id 7 gives the page a bundle {rank_group_id=7}.
        pairArr[0] = new Pair("rank_group_id", Integer.valueOf(rankGroupId));
        rankingFragment2.setArguments(BundleKt.bundleOf(pairArr));
        return rankingFragment2;
    }

    public int getItemCount() {
        return this.rankingTabs.size();
    }
}

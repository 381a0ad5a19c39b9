/*
 * Handles pull-to-refresh and tab clicks on the ranking screen of RankingFragment2. Both paths
 * read the fragment's tab adapter, whose data and selectedPosition decide what gets loaded. A
 * refresh reloads page 1 when tabs exist. A tab click selects the tab, reloads page 1 and scrolls
 * the tab list.
 */
package com.briveto.app.ui.ranking

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.binding.RankingBinding
import com.chad.library.adapter.base.BaseQuickAdapter

class RankingListListener(private val fragment: RankingFragment2) : SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.OnItemClickListener {
    override fun onRefresh() {
        (fragment.binding as RankingBinding).rankingRefresh.isRefreshing = true
        // With tabs loaded, only the selected tab's first page is reloaded; with none, the rank
        // list itself is fetched through the view model.
        if (!fragment.getTabAdapter().data.isNullOrEmpty()) {
            fragment.requestPage(1)
        } else {
            fragment.getViewModel().subscribeRankings()
        }
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        if (fragment.getTabAdapter().data.isNotEmpty()) {
            fragment.getTabAdapter().data
            // Clicking the already selected tab skips the reload; a new selection redraws every
            // tab so the old highlight clears.
            if (fragment.getTabAdapter().selectedPosition != position) {
                fragment.getTabAdapter().selectedPosition = position
                fragment.getTabAdapter().notifyDataSetChanged()
                fragment.requestPage(1)
            }
            // Only the fourth tab onward publishes true on bookUpdateSubject.
            if (position > 2) {
                fragment.mainViewModel.bookUpdateSubject.onNext(true)
            }
            // Scroll the tab list so the selected tab moves toward the middle
            val bindingValue = fragment.binding as RankingBinding
            val layoutManager = bindingValue.rankingTabList.layoutManager as LinearLayoutManager
            val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
            val lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()
            // getChildAt counts visible children only, so the adapter position is offset; position
            // 5 with first visible 3 gives child 2.
            val firstView = bindingValue.rankingTabList.getChildAt(position - firstVisibleItemPosition)
            val endView = bindingValue.rankingTabList.getChildAt(lastVisibleItemPosition - position)
            bindingValue.rankingTabList.scrollBy(0, (firstView.top - endView.top) / 2)
        }
    }
}

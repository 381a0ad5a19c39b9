package app.gift.reward

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.channel.recommend.ChannelRecommendFragment

/**
 * A merged callback: [kind] picks what the target is and what the call does. Kind 22 is the
 * channel page's pull to refresh; the other kinds have no caller in the build.
 */
class CallbackAdapter(val target: Any, val kind: Int) : SwipeRefreshLayout.OnRefreshListener {

    /**
     * Starts the channel over: paging is re-armed and the guess-you-like books cleared before the
     * channel's rows load again, so a pull after the last page pages from the first book.
     */
    override fun onRefresh() {
        when (kind) {
            22 -> {
                val fragment = target as ChannelRecommendFragment
                fragment.binding!!.refresh.isRefreshing = true
                fragment.scrollListener.setHasMoreData(true)
                fragment.homeController.refreshData()
                fragment.channelViewModel.loadRecommend()
            }
            else -> throw UnsupportedOperationException("CallbackAdapter kind $kind has no caller")
        }
    }
}

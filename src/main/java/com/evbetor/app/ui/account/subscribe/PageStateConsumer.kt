package com.evbetor.app.ui.account.subscribe

import com.evbetor.app.common.config.PageState
import io.reactivex.functions.Consumer

/**
 * The purchased books' page state: a page shows the list; with no rows shown yet, no records show the empty view and a
 * failure the error view, else they end or fail the load-more row.
 */
class PageStateConsumer<T : PageState>(private val fragment: SubscribeRecordFragment) : Consumer<T> {
    override fun accept(state: T) {
        val adapter = SubscribeRecordFragment.getAdapter(fragment)
        val first = adapter.data.isEmpty()
        when (state) {
            PageState.COMPLETE -> {
                fragment.statusHelper.showContent()
                adapter.loadMoreComplete()
            }
            PageState.EMPTY -> if (first) fragment.statusHelper.showEmpty() else adapter.loadMoreEnd()
            PageState.ERROR -> if (first) fragment.statusHelper.showError() else adapter.loadMoreFail()
            else -> {}
        }
    }
}

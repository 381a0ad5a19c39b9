package com.evbetor.app.ui.account.subscribe

import com.chad.library.adapter.base.BaseQuickAdapter

/** The purchased books' next page, from the rows already shown. */
class LoadMoreListener(private val fragment: SubscribeRecordFragment) : BaseQuickAdapter.RequestLoadMoreListener {
    override fun onLoadMoreRequested() {
        SubscribeRecordFragment.getViewModel(fragment).loadSubscribeRecords(SubscribeRecordFragment.getAdapter(fragment).data.size)
    }
}

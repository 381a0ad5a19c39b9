package com.evbetor.app.ui.account.paylog

import com.chad.library.adapter.base.BaseQuickAdapter

/** The top-up records' next page, from the rows already shown. */
class LoadMoreListener(private val fragment: PaymentLogFragment) : BaseQuickAdapter.RequestLoadMoreListener {
    override fun onLoadMoreRequested() {
        fragment.mViewModel.loadPageSubject.onNext(fragment.mAdapter.data.size)
    }
}

/*
 * Shows a paged list of payment records under a header with the user's coin count. Page 0 is
 * requested through the view model's loadPageSubject on attach and again from the retry and
 * empty-view actions. paymentLog states come back on the main thread, and handleState turns each
 * one into a loading, empty, error or content view and a load-more signal for the adapter.
 * onViewCreated must set mAdapter and mStateHelper before the subscription delivers a state. The
 * view's subscription is cleared in onDestroyView, and the view model's disposables are disposed
 * in onDestroy.
 */
package com.evbetor.app.ui.account.paylog

import android.content.Context
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.obvevel.app.R
import com.evbetor.app.BaseFragment
import com.evbetor.app.view.StateHelper
import app.core2.AppGlobals
import group.deny.app.widgets.StatusLayout as NewStatusLayout


import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

import s0.j.a.e.e.m.u.b

import v1.b.f.a.r.c.x1_2 as x1

class PaymentLogFragment : BaseFragment() {

    companion object

    /**
     * mAdapter.isLoading tells a load-more page apart from a first load or retry, so a failed or
     * empty load-more marks only the footer and leaves the whole screen alone.
     */
    private fun handleState(state: PaymentLogState) {
        when (state) {
            PaymentLogState.Loading -> {
                mStateHelper.showLoading()
            }
            PaymentLogState.Empty -> {
                if (mAdapter.isLoading) {
                    mAdapter.loadMoreFail()
                } else {
                    mStateHelper.showEmpty()
                }
            }
            is PaymentLogState.Error -> {
                // The message goes to b.B1 on every error, whether it came from a first load or a
                // load-more.
                b.B1(requireContext(), state.message)
                if (mAdapter.isLoading) {
                    mAdapter.loadMoreFail()
                } else {
                    mStateHelper.showError()
                }
            }
            is PaymentLogState.Success -> {
                // Content is shown first, and a first load whose list turns out empty then
                // switches to the empty view.
                mStateHelper.showContent()
                val items = state.items
                if (mAdapter.isLoading) {
                    mAdapter.addData(items)
                } else {
                    mAdapter.setNewData(items)
                    if (items.isEmpty() || items.size == 0) {
                        mStateHelper.showEmpty()
                    }
                }
                // For example, a first load with 0 items runs setNewData with the empty list,
                // shows the empty view, then calls loadMoreEnd. Any non-empty page calls
                // loadMoreComplete so that a further page can be requested.
                if (items.isEmpty()) {
                    mAdapter.loadMoreEnd()
                } else {
                    mAdapter.loadMoreComplete()
                }
            }
        }
    }

    /**
     * Built on first access, which is the page-0 request in onAttach, so the same instance serves
     * every later call.
     */
    val mViewModel by lazy {
        PaymentLogViewModel2(AppGlobals.store)
    }

    lateinit var mAdapter: PaymentOrderAdapter
    private lateinit var mStateHelper: StateHelper
    private val mDisposables by lazy { CompositeDisposable() }

    private lateinit var mViewStatus: NewStatusLayout
    private lateinit var mListView: RecyclerView
    /**
     * Replaced by the "coin_user" argument when arguments exist; if that key is missing, getString
     * returns its "" default instead of "0".
     */
    private var coinUser = "0"

    override fun onAttach(context: Context) {
        super.onAttach(context)
        arguments?.let {
            //获取书币
            coinUser = it.getString("coin_user","")
        }
        // Requests page 0 as soon as the fragment is attached, before any view or subscription
        // exists.
        mViewModel.loadPageSubject.onNext(0)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.payment_frag, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        mViewStatus = view.findViewById(R.id.payment_status)
        mListView = view.findViewById(R.id.payment_list)

        val context = requireContext()
        mListView.layoutManager = LinearLayoutManager(context)
        mAdapter = PaymentOrderAdapter().apply {
            mListView.adapter = this
            bindToRecyclerView(mListView)
            this.setEnableLoadMore(false)
        }
        // The retry click and the empty-view action both request page 0 again.
        mStateHelper = StateHelper(mViewStatus)
                .apply {
                    setClickEvent { mViewModel.loadPageSubject.onNext(0) }
                    setEmpty(R.drawable.ic_empty_common,
                            getString(R.string.view_list_no_data),
                            getString(R.string.book_store_act_text1)) { mViewModel.loadPageSubject.onNext(0) }
                }
        // Every row, the header included, gets x1.x(10) as its left and right offset.
        mListView.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                super.getItemOffsets(outRect, view, parent, state)
                outRect.left = x1.x(10)
                outRect.right = x1.x(10)
            }
        })
        mAdapter.setOnLoadMoreListener(LoadMoreListener(this), mListView)
        mAdapter.disableLoadMoreIfNotFullPage()
        //初始化头部
        if (mAdapter.headerLayoutCount == 0){
            val headView = LayoutInflater.from(context).inflate(R.layout.pay_log_header,
                    ((mListView.parent as ViewGroup)), false)
            headView.findViewById<TextView>(R.id.user_coin).text = "$coinUser"
            val userCoinText = headView.findViewById<TextView>(R.id.user_coin_text)
            // Only an exact "zh-cn" tag routes the label text through b.k2; every other tag uses
            // b.l2.
            val isChineseSimplified = AppGlobals.getLanguageTag() == "zh-cn"
            userCoinText.text = if (isChineseSimplified) b.k2(userCoinText.text.toString())
            else b.l2(userCoinText.text.toString())
            mAdapter.addHeaderView(headView)
        }
        // handleState changes views, so states are observed on the main thread.
        mDisposables.add(mViewModel.paymentLog.hide()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext { handleState(it) }
                .subscribe())
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // clear keeps the container usable, so a recreated view can add a new subscription.
        mDisposables.clear()
    }

    override fun onDestroy() {
        super.onDestroy()
        mViewModel.viewModelDisposables.dispose()
    }

    /**
     * Left empty because loading starts from onAttach.
     */
    override fun lazyLoad() {}
}

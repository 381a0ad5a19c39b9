/*
 * Shows a paged list of chapter entries for one batch subscription. On attach, the book and batch
 * ids come from the arguments, and the view model is built from them on first use and asked for
 * offset 0. Reaching the end of the list asks for the current row count as the next offset, and a
 * click on the error view asks for offset 0 again. Each load result arrives on the main thread,
 * where handleBatchLog turns it into adapter rows and a status-layout state.
 */
package com.evbetor.app.ui.account.subpaylog

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.obvevel.app.R
import app.core2.AppGlobals
import group.deny.app.widgets.StatusLayout as NewStatusLayout
import com.evbetor.app.view.StateHelper
import com.elritix.data.network.model.BatchSubscribeDetailModel as BatchSubscribeDetail
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import s0.j.a.e.e.m.u.b
import v1.b.f.a.r.c.x1_2

class BatchSubscribeLogFragment : Fragment() {
    private var bookId: Int = 0
    private var batchId: Int = 0
    /**
     * Lazy so the ids are read when viewModel is first used, which onAttach does only after
     * copying them from the arguments; both stay 0 when there are no arguments or the keys are
     * missing.
     */
    private val viewModelLazy = lazy { BatchSubscribeLogViewModel(bookId, batchId, AppGlobals.store) }

    private val viewModel: BatchSubscribeLogViewModel
        get() = this.viewModelLazy.value

    private lateinit var toolbar: Toolbar
    private lateinit var statusLayout: NewStatusLayout
    private lateinit var recyclerView: RecyclerView

    private lateinit var adapter: SubscribeLogAdapter
    private lateinit var stateHelper: StateHelper
    private val disposables = CompositeDisposable()

    // Shows a loaded page, or the error state when nothing has been loaded yet.
    private fun handleBatchLog(result: BatchSubscribeLogViewModel.LoadState) {
        when (result) {
            is BatchSubscribeLogViewModel.LoadState.Error -> {
                if (adapter.data.isEmpty()) {
                    stateHelper.showError()
                } else {
                    // With rows already shown, a failure only marks the current load-more as
                    // failed and keeps the list visible.
                    adapter.loadMoreFail()
                }
            }
            is BatchSubscribeLogViewModel.LoadState.Success -> {
                // Items are appended, never replaced, so the empty state appears only when every
                // page received so far was empty.
                adapter.addData(result.items)
                if (adapter.data.isEmpty()) {
                    stateHelper.showEmpty()
                } else {
                    stateHelper.showContent()
                }
                // An empty page ends paging; for example, after 20 rows a page with no items keeps
                // the content view and stops further load-more requests.
                if (result.items.isEmpty()) {
                    adapter.loadMoreEnd()
                } else {
                    adapter.loadMoreComplete()
                }
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        arguments?.let { arguments ->
            bookId = arguments.getInt("book_id")
            batchId = arguments.getInt("batch_id")
        }
        viewModel.start()
        // Offset 0 asks for the first page before the view exists; results are consumed once
        // onViewCreated subscribes.
        viewModel.mRequestSubject.onNext(0)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? = inflater.inflate(R.layout.batch_subscribe_log_frag, container, false)

    override fun onDetach() {
        super.onDetach()
        // Pairs with the start call in onAttach, so the view model's work lasts for the attachment
        // rather than for the view.
        viewModel.mDisposable.dispose()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        toolbar = view.findViewById(R.id.toolbar)

        if (AppGlobals.getLanguageTag() == "zh-cn") {
            toolbar.title = b.k2(getString(R.string.title_batch_subscribe_detail))
        } else {
            toolbar.title = b.l2(getString(R.string.title_batch_subscribe_detail))
        }
        statusLayout = view.findViewById(R.id.batch_log_statuslayout)
        recyclerView = view.findViewById(R.id.batch_log_list)
        adapter = SubscribeLogAdapter(requireContext())
        recyclerView.layoutManager = LinearLayoutManager(requireContext())
        recyclerView.adapter = adapter
        adapter.setEnableLoadMore(true)
        // The offset is the number of rows already loaded, for example 20 after one page of 20
        // rows.
        adapter.setOnLoadMoreListener({ viewModel.mRequestSubject.onNext(adapter.data.size) }, recyclerView)

        stateHelper = StateHelper(statusLayout).apply {
            // Retry asks for offset 0 again.
            setClickEvent({ viewModel.mRequestSubject.onNext(0) })
            // The empty state's action finishes the hosting activity.
            setEmpty(R.drawable.ic_empty_common, getString(R.string.view_list_no_data), getString(R.string.book_store_act_text1), { requireActivity().finish() })
        }

        toolbar.setNavigationOnClickListener { requireActivity().onBackPressed() }
        // Subscribed per view and cleared in onDestroyView; results are handled on the main thread
        // because handleBatchLog changes the adapter and the status layout.
        viewModel.mBatchLog
                .hide()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext { handleBatchLog(it) }
                .subscribe()
                .apply { disposables.add(this) }
    }

    override fun onDestroyView() {
        disposables.clear()
        super.onDestroyView()
    }

    class SubscribeLogAdapter(context: Context) : BaseQuickAdapter<BatchSubscribeDetail, BaseViewHolder>(R.layout.item_record_detail) {
        override fun convert(helper: BaseViewHolder, item: BatchSubscribeDetail) {
            helper.setText(R.id.item_record_detail_name, item.chapterTitle)
            // Same split as the reward list: item.time is multiplied by 1000, then characters 5 to
            // 10 of the x1_2.q0 result go to the date field and everything from 11 on goes to the
            // second field.
            var date = x1_2.q0(item.time * 1000L)
            date = date.substring(5, 11)
            helper.setText(R.id.item_record_time_date, date)
            date = x1_2.q0(item.time * 1000L)
            date = date.substring(11)
            helper.setText(R.id.item_record_time_second, date)
        }
    }

    companion object
}

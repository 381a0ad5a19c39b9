/*
 * Provides a base fragment for record lists. It creates a view model on attach and gets an adapter
 * from the subclass on create. On view creation it wires that adapter into the inflated list with
 * load-more enabled, then lets the subclass set up its views. Each emission of the view model's
 * page-state stream ends the adapter's load-more. Subscriptions made here are cleared with the
 * view, while the view model's own disposables are disposed when the fragment is destroyed.
 */
package com.evbetor.app.ui.account.rewardlog

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseSectionQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.obvevel.app.R
import app.core2.AppGlobals
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
abstract class AbsRecordFragment : Fragment() {
    lateinit var viewModel: AbsRecordViewModel
    lateinit var adapter: BaseSectionQuickAdapter<AbsRecordViewModel.Record, BaseViewHolder>
    val disposables = CompositeDisposable()

    abstract fun createAdapter(): BaseSectionQuickAdapter<AbsRecordViewModel.Record, BaseViewHolder>

    abstract fun initViews()

    abstract fun bindListeners()

    abstract fun loadData()

    abstract fun observeData()

    /**
     * Looked up on every access through requireView, so it throws before the view exists or after
     * it is destroyed; use it only from onViewCreated until onDestroyView.
     */
    val recordList: RecyclerView get() = requireView().findViewById<RecyclerView>(R.id.record_list)

    /** The view cache that a subclass keeps for its own view look-ups (cleared with its view). */
    open fun clearViewCache() {}

    /**
     * Returns null while the fragment has no view, since view is null then.
     */
    open fun findCachedView(id: Int): View? = view?.findViewById(id)

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A new view model is built on every attach, replacing any earlier one.
        viewModel = AbsRecordViewModel(AppGlobals.store)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Created here so the adapter already exists when onViewCreated binds it to the list.
        adapter = createAdapter()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.record_frag, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing rather than disposing keeps the container usable, so subscriptions added after
        // a later onViewCreated still work.
        disposables.clear()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposed, not cleared, so anything added to it afterwards is disposed at once; only the
        // next attach builds a fresh view model.
        viewModel.compositeDisposable.dispose()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        recordList.layoutManager = LinearLayoutManager(context)
        recordList.adapter = adapter
        adapter.bindToRecyclerView(recordList)
        adapter.disableLoadMoreIfNotFullPage()
        adapter.setEnableLoadMore(true)
        initViews()
        // The emitted value is ignored: any page-state event marks the current load-more as
        // complete, observed on the main thread because it touches the adapter.
        disposables.add(viewModel.pageStateSubject.hide().observeOn(AndroidSchedulers.mainThread()).subscribe { adapter.loadMoreComplete() })
    }
}

/*
 * Shows a paginated list of book topics and keeps the list, a refresh spinner and a status layout
 * in step with a view model. Inputs go one way: attaching pushes an initial load, and retry,
 * pull-to-refresh and scroll-to-end push refresh or load-more triggers. Output comes back on the
 * view model's selection stream, which is subscribed once the views are bound and handled on the
 * main thread. handleState turns each state into adapter, spinner and status-view changes, and
 * tapping a row opens its detail screen.
 */
package com.obvevel.app.ui.booklist

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.obvevel.app.R
import com.obvevel.app.ui.booklistdetail.BookListDetailActivity
import com.evbetor.app.BaseFragment
import group.deny.app.widgets.StatusLayout as NewStatusLayout

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

import app.core2.AppGlobals
import com.evbetor.app.view.StateHelper

import s0.j.a.e.e.m.u.b

class BookListFragment : BaseFragment() {
    /**
     * Built on first use from the app-wide store; its triggers are the fragment's only inputs and
     * its selection stream its only output.
     */
    private val mViewModel by lazy {
        BookListViewModel(AppGlobals.store)
    }
    /**
     * Holds the selection subscription so that onDestroyView can end it along with the view
     * model's own subscriptions.
     */
    private val mDisposables by lazy {
        CompositeDisposable()
    }
    private val mAdapter by lazy {
        BookTopicAdapter()
    }
    private lateinit var mToolbar: Toolbar
    private lateinit var mRefresh: SwipeRefreshLayout
    private lateinit var mListView: RecyclerView
    private lateinit var mViewStatus: NewStatusLayout
    private lateinit var mStateHelper: StateHelper

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The first load is requested at attach time, before any view exists; its result is drawn
        // only after onViewCreated has subscribed to selection.
        this.mViewModel.loadTrigger.onNext(0)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.activity_book_list, container, false)
    }

    override fun onViewDestroyed() {
    }

    override fun onDestroyView() {
        super.onDestroyView()
        this.mDisposables.dispose()
        this.mViewModel.disposables.dispose()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        this.mToolbar = view.findViewById(R.id.toolbar)
        this.mRefresh = view.findViewById(R.id.book_store_more_refresh)
        this.mListView = view.findViewById(R.id.book_store_more_list)
        this.mViewStatus = view.findViewById(R.id.more_recommend_status)

        // The title is converted according to the configured Chinese variant
        var title = getString(R.string.book_list_title)
        if (AppGlobals.getLanguageTag() == "zh-cn") {
            title = b.k2(title)
            mToolbar.title = title
        } else {
            title = b.l2(title)
            mToolbar.title = title
        }
        this.mListView.layoutManager = LinearLayoutManager(requireContext())
        this.mRefresh.isRefreshing = false
        this.mListView.adapter = this.mAdapter
        // On the error view a click sends a refresh; on the empty view the action button closes
        // the host activity.
        this.mStateHelper = StateHelper(this.mViewStatus).apply {
            setClickEvent { onRetry(mViewStatus) }
            setEmpty(R.drawable.ic_empty_common, getString(R.string.view_list_no_data),
                    getString(R.string.book_store_act_text1)) { onTurnToBookStore(mViewStatus) }
        }
        // The loading view stays up until the first state reaches handleState.
        this.mStateHelper.showLoading()
        this.mToolbar.setNavigationIcon(R.drawable.ic_arrow_back_24dp_black)
        this.mToolbar.setNavigationOnClickListener { activity?.onBackPressed() }
        this.mListView.addOnItemTouchListener(object : OnItemClickListener() {
            override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
                // The row's item id, narrowed to Int, is the list id given to the detail screen.
                val listId = this@BookListFragment.mAdapter.getItemId(position).toInt()
                BookListDetailActivity.launch(requireContext(), listId)
            }
        })
        this.mRefresh.setOnRefreshListener(this::onRefresh)
        this.mAdapter.setOnLoadMoreListener(this::onLoadMore, this.mListView)
        // Load-more is bound to the list and stays off while the first page does not fill the
        // screen.
        this.mAdapter.disableLoadMoreIfNotFullPage()
        // Views are only touched on the main thread, whatever thread the view model emits on.
        this.mDisposables.add(this.mViewModel.selection.observeOn(AndroidSchedulers.mainThread())
                .doOnNext { handleState(it) }
                .subscribe())
    }

    private fun handleState(state: BookListState) {
        when (state) {
            is BookListState.Success -> {
                mStateHelper.showContent()
                state.items.let { data ->
                    if (mAdapter.isLoading) {
                        mAdapter.addData(data)
                    } else {
                        mAdapter.setNewData(data)
                        mRefresh.isRefreshing = false
                        if (data.isNullOrEmpty() || data.size == 0) {
                            mStateHelper.showEmpty()
                        }
                    }
                    // An empty page ends pagination for good; a non-empty one lets the next scroll
                    // to the end ask for more.
                    if (data.isEmpty()) {
                        mAdapter.loadMoreEnd()
                    } else {
                        mAdapter.loadMoreComplete()
                    }
                }
            }
            BookListState.Loading -> {
                mStateHelper.showLoading()
                mRefresh.isRefreshing = true
            }
            BookListState.Idle -> {
                mStateHelper.showContent()
                mRefresh.isRefreshing = false
            }
            is BookListState.Failure -> {
                b.B1(requireContext(), state.error)
                // A failed load-more only marks the footer as failed and keeps the loaded rows; a
                // failed first load or refresh stops the spinner and shows the error view.
                if (mAdapter.isLoading) {
                    mAdapter.loadMoreFail()
                } else {
                    mRefresh.isRefreshing = false
                    mStateHelper.showError()
                }
            }
        }
    }

    private fun onRetry(view: View) {
        this.mViewModel.refreshTrigger.onNext(Unit)
    }

    private fun onRefresh() {
        this.mViewModel.refreshTrigger.onNext(Unit)
    }

    private fun onLoadMore() {
        this.mViewModel.loadMoreTrigger.onNext(Unit)
    }

    private fun onTurnToBookStore(view: View) {
        activity?.finish()
    }

    companion object
}

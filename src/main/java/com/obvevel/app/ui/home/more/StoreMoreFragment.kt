/*
 * Shows more books for one store section. onAttach reads a book id and section id from the
 * arguments, builds a StoreMoreViewModel and starts loading. onViewCreated wires the toolbar,
 * list, pull-to-refresh and status layout, then subscribes to the view model's page-state and
 * title streams on the main thread. setupPageSate turns each page state into list, refresh and
 * status-view changes, and onDestroyView disposes both subscription containers.
 */
package com.obvevel.app.ui.home.more

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.base.common.env.AppEnvironment
import app.base.common.state.StateHelper
import app.feature.store.ui.home.more.NavigationClickListener
import app.feature.store.ui.home.more.PageState
import app.feature.store.ui.home.more.PageStateObserver
import app.feature.store.ui.home.more.RefreshListener
import app.feature.store.ui.home.more.StoreMoreViewModel
import app.feature.store.ui.home.more.TitleObserver
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.obvevel.app.R
import com.obvevel.app.ui.detail.BookDetailActivity
import com.evbetor.app.widget.NewStatusLayout
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

class StoreMoreFragment : Fragment() {
    private lateinit var mToolbar: Toolbar
    private lateinit var mRefresh: SwipeRefreshLayout
    private lateinit var mListView: RecyclerView
    private lateinit var mViewStatus: NewStatusLayout//获取数据状态

    private lateinit var mAdapter: StoreMoreAdapter
    private lateinit var mViewModel: StoreMoreViewModel
    private lateinit var mStateHelper: StateHelper
    /**
     * Holds the subscriptions made in onViewCreated so that both streams end together in
     * onDestroyView.
     */
    private val mDisposables: CompositeDisposable by lazy {
        CompositeDisposable()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The view model is created only when arguments exist; TJ_ID defaults to an empty string
        // and TJ_SECTION_ID to 1. Loading starts before the view exists, and its results are
        // observed from onViewCreated.
        arguments?.let { bundle ->
            val bookId = bundle.getString("TJ_ID", "")
            val sectionId = bundle.getInt("TJ_SECTION_ID", 1)
            mViewModel = StoreMoreViewModel(
                AppEnvironment.bookRepository(), bookId,
                sectionId
            )
            mViewModel.load()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.book_store_more_frag, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Disposes the fragment's stream subscriptions and also the view model's own disposables
        // container.
        mDisposables.dispose()
        mViewModel.disposables.dispose();
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        mToolbar = view.findViewById(R.id.toolbar)
        mRefresh = view.findViewById(R.id.book_store_more_refresh)
        mListView = view.findViewById(R.id.book_store_more_list)
        mViewStatus = view.findViewById(R.id.more_recommend_status)
        val context = requireContext()
        mListView.layoutManager = LinearLayoutManager(context)
        mAdapter = StoreMoreAdapter()
        mListView.adapter = mAdapter;
        mAdapter.setEnableLoadMore(false)
        //状态逻辑
        val stateHelper = StateHelper(mViewStatus);
        // Retry from the status layout reloads through the view model, and the new result again
        // arrives through the page-state stream.
        stateHelper.setRetryListener {
            mViewModel.load()
        }
        mStateHelper = stateHelper;
        // The empty state shows a common empty icon, a no-data message and an action text; its
        // action callback shows the empty state again.
        stateHelper.setEmptyState(R.drawable.ic_empty_common, getString(R.string.view_list_no_data), getString(R.string.book_store_act_text1)) {
            mStateHelper.showEmpty()
        }
        stateHelper.showContent();

        //标题
        mToolbar.setNavigationIcon(R.drawable.ic_arrow_back_24dp_black)
        mToolbar.setNavigationOnClickListener(NavigationClickListener(this))
        // A tap maps the row position to its book id through StoreMoreAdapter.getItemId and opens
        // the detail screen; a missing item yields id 0.
        mListView.addOnItemTouchListener(object : OnItemClickListener() {
            override fun onSimpleItemClick(
                adapter: BaseQuickAdapter<*, *>?,
                view: View,
                position: Int
            ) {
                val bookId = mAdapter.getItemId(position).toInt()
                BookDetailActivity.Launcher.launch(requireContext(), bookId)
            }
        })
        mRefresh.setOnRefreshListener(RefreshListener(this));
        // hide() exposes only the Observable side of the view model's stream; each page state is
        // moved to the main thread and handed to PageStateObserver.
        mDisposables.add(
            mViewModel.mBookStoreMore.hide()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(PageStateObserver(this))
                .subscribe()
        )
        // Title updates take the same path, each value going to TitleObserver on the main thread.
        mDisposables.add(
            mViewModel.mMoretitle.hide()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(TitleObserver(this))
                .subscribe())
    }

    // 根据页面状态更新列表、下拉刷新和状态视图
    fun setupPageSate(state: PageState) {
        val loadingLog = ">>>>>>>>setupPageSate.isLoading>1>>>>$state"
        val emptyLog = ">>>>>>>>setupPageSate.isLoading>2>>>>${PageState.Empty}"
        when (state) {
            is PageState.Success -> {
                mStateHelper.showContent()
                val page = state.data
                // A null page title leaves the toolbar's current title in place.
                val title = page.title
                if (title != null) {
                    mToolbar.title = title
                }
                mAdapter.isLoading
                // While the adapter is loading more, the new books are appended. Otherwise they
                // replace the list, refreshing stops, a white footer is attached, and an empty
                // result shows the empty view.
                if (mAdapter.isLoading) {
                    mAdapter.addData(page.books)
                } else {
                    mAdapter.setNewData(page.books)
                    mRefresh.isRefreshing = false
                    val footer = layoutInflater.inflate(R.layout.item_deatil_footer_white, mListView, false)
                    mAdapter.setFooterView(footer)
                    if (page.books.isNullOrEmpty() || page.books.size == 0) {
                        mStateHelper.showEmpty()
                    }
                }
                // An empty page ends load-more with its end view hidden (true); a non-empty page
                // only marks the current load-more step complete.
                if (page.books.isEmpty()) {
                    mAdapter.loadMoreEnd(true)
                } else {
                    mAdapter.loadMoreComplete()
                }
            }
            PageState.NetworkError -> {
                mStateHelper.showNetworkError()
                mRefresh.isRefreshing = false
            }
            PageState.Empty -> {
                mRefresh.isRefreshing = false
                // When books are already shown, Empty means there are no further pages, so
                // load-more ends and the footer is set. When none are shown, the empty view
                // appears.
                if (mAdapter.data.size != 0) {
                    mAdapter.loadMoreEnd(true)
                    val footer = layoutInflater.inflate(R.layout.item_deatil_footer_white, mListView, false)
                    mAdapter.setFooterView(footer)
                } else {
                    mStateHelper.showEmpty()
                }
            }
            is PageState.Error -> {
                // A failure during load-more marks only that step as failed and keeps the list.
                // Any other failure stops refreshing and shows the error view.
                if (mAdapter.isLoading) {
                    mAdapter.loadMoreFail()
                } else {
                    mRefresh.isRefreshing = false
                    mStateHelper.showError()
                }
            }
        }
    }

    companion object
}

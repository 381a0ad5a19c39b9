/*
 * Shows one genre's books as a paged list that can be refreshed, with the rows fetched through
 * BookSortDetailViewModel and rendered according to each emitted Resource. onAttach reads the
 * arguments, builds the view model and asks for the first page at offset 0. onViewCreated then
 * wires the views and subscribes to the view model's stream on the main thread. Pull-to-refresh,
 * the error retry and the empty-state button all request offset 0. Load-more requests an offset
 * equal to the current row count, and setupGenreDetailList uses the adapter's loading flag to
 * choose between appending and replacing rows.
 */
package com.obvevel.app.ui.booksort.booksortdetail

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import app.core2.AppGlobals
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.obvevel.app.R
import com.obvevel.app.ui.classid.GenreDetailAdapter2
import com.briveto.app.ui.bookdetail.BookDetailActivity
import com.evbetor.app.BaseFragment
import com.evbetor.app.domain.Resource
import com.evbetor.app.domain.ResourceState
import com.briveto.app.RepositoryProvider
import com.evbetor.app.view.StateHelper
import group.deny.app.widgets.StatusLayout as NewStatusLayout
import com.briveto.app.widgets.ScrollChildSwipeRefreshLayout
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import common.platform.android.ext.text.convert.util.AppUtils
import s0.j.a.e.e.m.u.b
import app.model.Pagination
import app.search2.SearchBook
import com.platform.analytics.event.EventTracker
import app.util6.CommonUtils

class BookSortDetailFragment : BaseFragment() {

    private lateinit var mToolbar: Toolbar
    private lateinit var mRefresh: ScrollChildSwipeRefreshLayout
    private lateinit var mViewStatus: NewStatusLayout
    private lateinit var mListView: RecyclerView
    private lateinit var mAdapter: GenreDetailAdapter2
    private lateinit var mViewModel: BookSortDetailViewModel
    private lateinit var mStateHelper: StateHelper

    /**
     * Lazily created once per fragment instance and shared across view re-creations, which is why
     * onDestroyView clears it instead of disposing it.
     */
    private val mDisposables: CompositeDisposable by lazy { CompositeDisposable() }

    /**
     * Filled from the fragment arguments in onAttach, falling back to 0 or an empty string when a
     * key is absent.
     */
    private var sortId = 0
    private var userId = 0
    private lateinit var mTitle: String
    private lateinit var mClassId: String
    override fun onAttach(context: Context) {
        super.onAttach(context)
        arguments?.let {
            sortId = it.getInt("id", 0)
            mTitle = it.getString("title", "")
            mClassId = it.getString("class_id", "")
        }
        userId = AppGlobals.store.userId()
        mViewModel = BookSortDetailViewModel(
            RepositoryProvider.bookRepository(),
            mClassId,
            sortId,
            userId
        )
        // This first request can finish before any view subscribes; the view model's
        // BehaviorSubject keeps the latest Resource, so the subscription made in onViewCreated
        // still receives it.
        mViewModel.requestGenreList(
            0
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.ts_genre_frag, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.setBackgroundColor(Color.WHITE)

        mToolbar = view.findViewById(R.id.toolbar)
        mRefresh = view.findViewById(R.id.genre_refresh)
        mViewStatus = view.findViewById(R.id.genre_status)
        mListView = view.findViewById(R.id.genre_view)

        mAdapter = GenreDetailAdapter2()

        mRefresh.setScollUpChild(mListView)
        with(mListView) {
            adapter = mAdapter
            layoutManager = LinearLayoutManager(requireContext())
            CommonUtils.dpToPx(18)
            CommonUtils.dpToPx(9)
            itemDecorationCount
            setHasFixedSize(true)
        }
        mAdapter.setEnableLoadMore(false)

        // The title is converted to simplified script only when the language tag is exactly
        // "zh-cn"; any other tag, including non-Chinese ones, gets traditional script.
        mToolbar.title = if (AppGlobals.getLanguageTag() == "zh-cn") {
            AppUtils.toSimplified(mTitle)
        } else {
            AppUtils.toTraditional(mTitle)
        }
        mToolbar.setNavigationIcon(R.drawable.ic_arrow_back_24dp_black)
        mToolbar.setNavigationOnClickListener {
            requireActivity().onBackPressed()
        }

        // 状态切换帮助类
        mStateHelper = StateHelper(mViewStatus).apply {
            // Retry after an error restarts from the first page rather than resuming load-more.
            setClickEvent {
                mViewModel.requestGenreList(
                    0
                )
            }
            setEmpty(
                R.drawable.ic_empty_common,
                getString(R.string.view_list_no_data),
                getString(R.string.book_store_act_text1)
            ) {
                mViewModel.requestGenreList(
                    0
                )
            }
        }

        // SwipeRefreshLayout 刷新事件
        mRefresh.setOnRefreshListener {
            mViewModel.requestGenreList(
                0
            )
        }
        // Load-more passes the number of rows already loaded in the adapter as the next start.
        mAdapter.setOnLoadMoreListener({ mViewModel.requestGenreList(mAdapter.data.size) }, mListView)
        // Rows are looked up by adapter position; a null item is skipped, so nothing is logged and
        // no detail screen opens.
        mListView.addOnItemTouchListener(object : OnItemClickListener() {
            override fun onSimpleItemClick(
                adapter: BaseQuickAdapter<*, *>?,
                view: View?,
                position: Int
            ) {
                val item = mAdapter.getItem(position) as SearchBook?
                item?.let {
                    EventTracker.logEvent(
                        "genre_book",
                        AppGlobals.store.userId(),
                        mapOf("book_id" to it.id.toString(), "class_id" to mClassId)
                    )
                    BookDetailActivity.start(requireContext(), it.id.toString())
                }
            }
        })
        // hide() exposes the subject only as an Observable, so this screen can read results but
        // cannot push into the stream.
        val genreList = mViewModel.mGenreList.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(::setupGenreDetailList)
        mDisposables.add(genreList)
    }

    /**
     * All results arrive here, and mAdapter.isLoading tells a load-more reply from a first-page or
     * refresh reply.
     */
    private fun setupGenreDetailList(resource: Resource<Pagination<SearchBook>>) {
        when (resource.state) {
            ResourceState.LOADING -> mStateHelper.showLoading()
            ResourceState.ERROR -> {
                mAdapter.isLoading
                b.B1(context, resource.message)
                // A failed load-more keeps the rows already shown and only marks the footer as
                // failed; a failed first page or refresh stops the spinner and swaps in the error
                // view.
                if (mAdapter.isLoading) mAdapter.loadMoreFail()
                else {
                    mRefresh.isRefreshing = false
                    mStateHelper.showError()
                }
            }
            ResourceState.SUCCESS -> {
                val data = resource.data
                val list = data?.data

                // Content is shown first so that showEmpty below can override it when the first
                // page has no rows.
                mStateHelper.showContent()
                if (list != null) {
                    mAdapter.isLoading
                    // Load-more pages are appended, and any other reply replaces the whole list
                    // and ends the refresh spinner.
                    if (mAdapter.isLoading) mAdapter.addData(list)
                    else {
                        mAdapter.setNewData(list)
                        mRefresh.isRefreshing = false
                        if (list.isEmpty() || list.size == 0)
                            mStateHelper.showEmpty()
                    }
                    // An empty page means the end: with 20 rows loaded, a request at offset 20
                    // that returns 0 rows ends load-more and adds the white footer.
                    if (list.isEmpty()) {
                        mAdapter.loadMoreEnd(true)
                        var inflate =
                            layoutInflater.inflate(R.layout.item_deatil_footer_white, mListView, false)
                        mAdapter.setFooterView(inflate)
                    } else {
                        mAdapter.loadMoreComplete()
                    }
                } else mAdapter.loadMoreEnd()
            }
        }
    }

    /**
     * Clearing here stops results from reaching views that are being destroyed, while keeping the
     * container usable if the view is created again.
     */
    override fun onDestroyView() {
        mDisposables.clear()
        super.onDestroyView()
    }

    override fun onViewDestroyed() {
    }

    companion object

}

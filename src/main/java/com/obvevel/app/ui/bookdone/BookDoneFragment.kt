/*
 * Shows one section's books as a paged list with pull-to-refresh, load-more, and loading, error
 * and empty states. The first page is requested in onAttach, before any view exists. onViewCreated
 * then subscribes to the view model's subject, which replays the latest result, and sends each
 * state to the adapter, the refresh spinner and the state helper. Refresh, retry and load-more all
 * go back through requestCompletingList, and the adapter's isLoading flag decides whether a result
 * is appended or replaces the list. Subscriptions from both this fragment and the view model are
 * cleared when the view goes away.
 */
package com.obvevel.app.ui.bookdone

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import app.core2.AppGlobals
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.obvevel.app.R
import com.obvevel.app.ui.classid.GenreDetailAdapter2
import com.briveto.app.ui.bookdetail.BookDetailActivity
import com.evbetor.app.BaseFragment
import com.briveto.app.RepositoryProvider
import com.evbetor.app.domain.ResourceState
import com.evbetor.app.view.StateHelper
import group.deny.app.widgets.StatusLayout as NewStatusLayout
import com.briveto.app.widgets.ScrollChildSwipeRefreshLayout
import app.search2.SearchBook
import app.util6.CommonUtils
import common.platform.android.ext.text.convert.util.AppUtils
import s0.j.a.e.e.m.u.b
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

/**
 * Argument keys shared by newInstance, which writes them, and onAttach, which reads them back.
 */
private const val ARG_TYPE = "type"
private const val ARG_TITLE = "title"
private const val ARG_SECTION = "section"

class BookDoneFragment : BaseFragment() {

    lateinit var mViewStatus: NewStatusLayout
    lateinit var mRefresh: ScrollChildSwipeRefreshLayout
    lateinit var mListView: RecyclerView
    lateinit var mAdapter: GenreDetailAdapter2
    lateinit var mViewModel: BookDoneViewModel
    lateinit var mStateHelper: StateHelper
    lateinit var mToolbar: Toolbar
    /**
     * Filled from the total of each successful result; it is 0 when the result has none.
     */
    var totalPages = 0
    /**
     * Defaults to 1 when no section argument was supplied, and is fixed into the view model when
     * that is built.
     */
    var section: Int = 1

    var title: String  = ""

    private val mDisposables by lazy { CompositeDisposable() }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        arguments?.let {
            title = it.getString(ARG_TITLE, "")
            val i = it.getString(ARG_TYPE, "")
            section = it.getInt(
                ARG_SECTION,
                1
            )
        }
        // The view model is built here rather than with the view, so it outlives view recreation
        // and its first request starts early. Its BehaviorSubject keeps that result for the
        // subscription made later in onViewCreated.
        mViewModel = BookDoneViewModel(RepositoryProvider.provideSearchRepository(), section)
        mViewModel.requestCompletingList(0)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.ts_genre_frag, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // These containers are cleared rather than disposed, so both accept new subscriptions if
        // the view is created again for the same attached fragment. Clearing the view model's set
        // also drops requests that are still in flight.
        mDisposables.clear()
        mViewModel.compositeDisposable.clear()
    }

    override fun onViewDestroyed() {}

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.setBackgroundColor(Color.WHITE)
        mToolbar = view.findViewById(R.id.toolbar)
        mRefresh = view.findViewById(R.id.genre_refresh)
        mViewStatus = view.findViewById(R.id.genre_status)
        mListView = view.findViewById(R.id.genre_view)
        mAdapter = GenreDetailAdapter2()

        mRefresh.setScollUpChild(mListView)
        mListView.adapter = mAdapter
        mListView.layoutManager = LinearLayoutManager(requireContext())
        CommonUtils.dpToPx(18)

        CommonUtils.dpToPx(9)

        mListView.itemDecorationCount
        mListView.setHasFixedSize(true)

        mAdapter.setEnableLoadMore(false)
        // Only the exact tag zh-cn gets simplified text; any other tag, Chinese or not, gets
        // traditional text.
        mToolbar.title = if (AppGlobals.getLanguageTag() == "zh-cn") {
            AppUtils.toSimplified(title)
        } else {
            AppUtils.toTraditional(title)
        }

        mToolbar.setNavigationIcon(R.drawable.ic_arrow_back_24dp_black)
        mToolbar.setNavigationOnClickListener { activity?.finish() }

        mStateHelper = StateHelper(mViewStatus)

        // Retry from the error view restarts from the first page.
        mStateHelper.setClickEvent {
            mViewModel.requestCompletingList(0)
        }

        // The empty view's action closes the host activity rather than reloading.
        mStateHelper.setEmpty(R.drawable.ic_empty_common,
                getString(R.string.view_list_no_data),
                getString(R.string.book_store_act_text1)
        ) {
            activity?.let {
                it.finish()
            }
        }

        mRefresh.setOnRefreshListener { mViewModel.requestCompletingList(0) }
        mAdapter.setOnLoadMoreListener({
        // The next page index comes from loaded rows at 10 per page: 30 rows gives page 3, with
        // the first page being 0; a short last page counts whole, so 32 rows gives page 4.
        mViewModel.requestCompletingList((mAdapter.data.size + 9) / 10) }, mListView)

        mListView.addOnItemTouchListener(object : OnItemClickListener() {
            override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                (mAdapter.getItem(position) as SearchBook?)?.let {
                    BookDetailActivity.start(requireContext(), it.id.toString())
                }
            }
        })
        // hide exposes the subject only as an Observable, and results are moved to the main thread
        // because every branch touches views.
        val genreList = mViewModel.mGenreList.hide().observeOn(AndroidSchedulers.mainThread())
                .subscribe({ actionResult ->
                    when (actionResult.state) {
                        ResourceState.LOADING -> mStateHelper.showLoading()
                        ResourceState.ERROR -> {
                            b.B1(context, actionResult.message)
                            // isLoading is true only during a load-more. A failed next page
                            // therefore keeps the rows already shown, while a failed first load or
                            // refresh stops the spinner and shows the error view.
                            if (mAdapter.isLoading) {
                                mAdapter.loadMoreFail()
                            } else {
                                mRefresh.isRefreshing = false
                                mStateHelper.showError()
                            }
                        }
                        ResourceState.SUCCESS -> {
                            // A missing payload or total leaves 0.
                            totalPages = actionResult.data?.total?.toInt() ?: 0
                            val books = actionResult.data?.data
                            mStateHelper.showContent()
                            if (books != null) {
                                // A load-more page is appended. A first page or a refresh replaces
                                // the list and, when it is empty, swaps in the empty view.
                                if (mAdapter.isLoading) {
                                    mAdapter.addData(books)
                                } else {
                                    mAdapter.setNewData(books)
                                    mRefresh.isRefreshing = false
                                    if (books.isNotEmpty()) {
                                        books.size
                                    } else {
                                        mStateHelper.showEmpty()
                                    }
                                }
                                // An empty page ends load-more with its view hidden and adds the
                                // white footer. Any other page re-arms load-more for the next
                                // scroll.
                                if (books.isEmpty()) {
                                    mAdapter.loadMoreEnd(true)
                                    val layoutId = R.layout.item_deatil_footer_white
                                    val inflate = layoutInflater.inflate(layoutId, mListView, false)
                                    mAdapter.setFooterView(inflate)
                                } else {
                                    mAdapter.loadMoreComplete()
                                }
                            } else {
                                // A success with no list at all also ends load-more, but leaves
                                // the rows and footer as they were.
                                mAdapter.loadMoreEnd()
                            }
                        }
                    }

                })

        // Kept so onDestroyView can cancel it; otherwise results could still reach views of a
        // destroyed layout.
        mDisposables.add(genreList)
    }

    companion object {

        /**
         * mType is stored under the type key. title and section are read back in onAttach to name
         * the toolbar and to choose what the view model loads.
         */
        fun newInstance(mType: String, title: String, section: Int): Fragment {
            val fragment = BookDoneFragment()
            val args = Bundle()
            args.putString(ARG_TYPE, mType)
            args.putString(ARG_TITLE, title)
            args.putInt(ARG_SECTION, section)
            fragment.arguments = args
            return fragment
        }
    }
}

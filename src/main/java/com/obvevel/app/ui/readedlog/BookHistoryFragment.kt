/*
 * Shows the user's reading history as a paged list that can be pulled to refresh, where each row
 * can add its book to the bookshelf or delete its history entry. Requests go out by pushing a
 * cursor string into the view model's statusSubject: "0" starts over and lastCursor continues
 * paging. Four view-model streams are observed on the main thread and update the adapter and the
 * status layout: history state, bookshelf contents, checked book and delete response. The
 * positions of the pending add and delete are kept in fields, so each result knows which row to
 * update.
 */
package com.obvevel.app.ui.readedlog

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.collection.ArraySet
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.base.core.di.AppEnvironment
import com.base.core.view.StateHelper
import com.core.data.model.BookInfo
import com.core.data.model.BookItem
import com.core.data.model.SearchErrorResponse
import com.obvevel.app.R
import com.evbetor.app.widget.NewStatusLayout
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import s0.j.a.e.e.m.u.b
import viewbind.ext.bindFragmentView

class BookHistoryFragment : Fragment() {
    private val mRefresh by bindFragmentView<SwipeRefreshLayout>(R.id.book_history_refresh)
    private val mListView by bindFragmentView<RecyclerView>(R.id.book_history_list)
    private val mViewStatus by bindFragmentView<NewStatusLayout>(R.id.genre_status)
    internal val mAdapter by lazy { BookHistoryAdapter(requireContext()) }
    /**
     * Holds the cursor from the last successful page, which load-more sends to continue from
     * there; "0" means a first load or a fresh load.
     */
    private var lastCursor = "0"
    private val mViewModel by lazy {
        BookHistoryViewModel(
            AppEnvironment.provideBookRepository(),
            AppEnvironment.provideUserRepository()
        )
    }
    private val mDisposables by lazy { CompositeDisposable() }

    /**
     * Stays -1 until a row button is tapped, then holds that row until its result arrives; a later
     * tap overwrites it.
     */
    private var changedPosition = -1
    private var deletePosition = -1
    private lateinit var mStateHelper: StateHelper

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Asks for the first page as soon as the fragment attaches, before the view and its
        // observers exist.
        mViewModel.statusSubject.onNext("0")    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.book_history_frag, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Ends the view model's work and every subscription made in onViewCreated together with
        // the view.
        mViewModel.disposable.dispose()
        mDisposables.dispose()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mListView.layoutManager = LinearLayoutManager(requireContext())
        mListView.adapter = mAdapter
        mListView.addItemDecoration(BookHistoryDecoration())

        mAdapter.setOnLoadMoreListener({ mViewModel.statusSubject.onNext(lastCursor) }, mListView)

        mRefresh.setOnRefreshListener {
            // Pauses load-more while a pull-to-refresh runs; the failed-refresh branch below turns
            // it back on.
            mAdapter.setEnableLoadMore(false)
            mViewModel.statusSubject.onNext("0")
        }

        mListView.addOnItemTouchListener(BookHistoryItemClickListener(this))
        // The tapped position is saved before the request is sent, so the asynchronous result can
        // update that row.
        mAdapter.setOnItemChildClickListener { _, view, position ->
            val readedBook = mAdapter.getItem(position) ?: return@setOnItemChildClickListener
            if (view.id == R.id.add_book_shelf) {
                changedPosition = position
                mViewModel.addToBookshelf(readedBook.bookId, mViewModel.bookshelfFlag)
            } else if (view.id == R.id.del_book_shelf) {
                deletePosition = position
                mViewModel.deleteHistory(readedBook.bookId)
            }
        }

        mStateHelper = StateHelper(mViewStatus)
        // Retry from the error view and the empty view's button both restart from cursor "0".
        mStateHelper.setErrorListener { mViewModel.statusSubject.onNext("0") }
        mStateHelper.setEmptyView(
            R.drawable.ic_empty_common,
            getString(R.string.view_list_no_data),
            getString(R.string.book_store_act_text1)
        ) { mViewModel.statusSubject.onNext("0") }

        // Each stream follows the same pattern: hide() hides the subject type, doOnNext does the
        // work, and subscribe() starts the chain.
        mDisposables.add(
            mViewModel.mHistory
                .hide()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext { onViewStateChanged(it) }
                .subscribe()
        )

        mDisposables.add(
            mViewModel.mBookshelfSubject
                .hide()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext { onBookshelfUpdated(it) }
                .subscribe()
        )

        mDisposables.add(
            mViewModel.mBook
                .hide()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext { onBookChecked(it) }
                .subscribe()
        )

        mDisposables.add(
            mViewModel.mMessage
                .hide()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext { onDeleteResult(it) }
                .subscribe()
        )

    }

    private fun onDeleteResult(resp: SearchErrorResponse) {
        val message = if (resp.code == 200) {
            // Removes the row saved in deletePosition when delete was tapped, then redraws the
            // whole list.
            mAdapter.remove(deletePosition)
            mAdapter.notifyDataSetChanged()
            getString(R.string.book_hostory_del_success)
        } else {
            getString(R.string.book_hostory_del_error)
        }
        b.B1(requireContext(), message)
    }

    private fun onBookChecked(resp: BookInfo) {
        // Adds the checked book again with bookshelfFlag, then marks its id so the row at
        // changedPosition redraws as a partial rebind; bookshelfIds must already be set, or the !!
        // throws.
        mViewModel.addToBookshelf(resp.id, mViewModel.bookshelfFlag)
        mAdapter.bookshelfIds!!.add(resp.id)
        mAdapter.notifyItemChanged(changedPosition, changedPosition)
    }

    private fun onBookshelfUpdated(books: List<BookItem>) {
        // Builds a new set of shelf ids, so books with ids 3, 7 and 7 give {3, 7}.
        val ids = ArraySet<Int>()
        for (item in books) {
            ids.add(item.book.id)
        }
        // Replace the ids of books already on the bookshelf
        mAdapter.bookshelfIds?.clear()
        mAdapter.bookshelfIds = ids
        mAdapter.notifyDataSetChanged()
    }

    private fun onViewStateChanged(state: ViewState) {
        when (state) {
            ViewState.Loading -> mStateHelper.showLoading()
            is ViewState.Success -> {
                lastCursor = state.data.cursor.toString()
                // isLoading means this page answers load-more, so its rows are appended; a first
                // load or a refresh replaces the list.
                if (mAdapter.isLoading) {
                    mAdapter.addData(state.data.books ?: emptyList())
                } else {
                    mAdapter.setNewData(state.data.books)
                }
                mRefresh.isRefreshing = false
                mStateHelper.showContent()
                // Paging ends when total equals the row count: total 20 with 20 rows ends it,
                // while 10 rows resets the footer for another page.
                if (state.data.total == mAdapter.data.size) {
                    mAdapter.loadMoreEnd()
                } else {
                    mAdapter.loadMoreComplete()
                }
            }
            ViewState.Empty -> {
                mRefresh.isRefreshing = false

                // An empty result shows the empty view only when no rows are on screen; rows that
                // already exist stay visible.
                if (mAdapter.data.size == 0) {
                    mStateHelper.showEmpty()
                } else {
                    mStateHelper.showContent()
                }
            }
            is ViewState.Error -> {
                // With no rows, the full error view is shown and its retry sends "0". A failed
                // refresh stops its spinner; otherwise only the load-more footer fails. The list stays.
                if (mAdapter.data.size == 0) {
                    mRefresh.isRefreshing = false
                    mStateHelper.showError()
                } else if (mRefresh.isRefreshing) {
                    mRefresh.isRefreshing = false
                    mAdapter.setEnableLoadMore(true)
                } else {
                    mAdapter.loadMoreFail()
                }
            }
        }
    }

    companion object
}

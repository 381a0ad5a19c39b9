/*
 * Shows a book's comment list. onAttach reads the book id, and onViewCreated builds the list, the
 * status layout, the sort toggles and swipe refresh. It then subscribes to RxJava streams from
 * CommentViewModel and BookScoreViewModel and delivers them on the main thread. Every click
 * handler and stream callback is built with this fragment, so its mutable fields (page, hasMore,
 * commentTotal, isRefreshing, loader, presenter) are state that those callbacks share with the
 * methods here. Subscriptions go into the disposables inherited from BaseFragment.
 */
package com.briveto.app.ui.comment

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import app.support.SourceObservable
import androidx.fragment.app.u0_2
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.obvevel.app.R
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import com.briveto.app.BaseFragment
import com.briveto.app.ui.bookdetail.BookScoreViewModel
import com.briveto.app.ui.bookdetail.index.BookDetailIndexConsumer
import app.binding.CommentsBinding
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.internal.functions.Functions
import java.util.concurrent.TimeUnit
import app.model.Book
import org.json.JSONObject
import reactive.SwipeRefreshObservable
import app.ui.status.StatusLayoutObserver
import app.util6.CommonUtils
import app.wrapper.TaggedWrapper

/**
 * Implementing ScreenAutoTracker supplies the screen name and properties returned by getScreenUrl
 * and getTrackProperties.
 */
class CommentFragment : BaseFragment<CommentsBinding>(), ScreenAutoTracker {
    var hasMore = true
    /**
     * Stays "0" when the arguments have no book_id, and onResume turns it into the number 0.
     */
    var bookId = "0"
    /**
     * This is the page that onActivityResult passes to viewModel.refresh when it reloads.
     */
    var page = 1
    /**
     * updateCommentCount reads this field, so set it before calling that method.
     */
    var commentTotal = 0
    var presenter: TaggedWrapper? = null
    var loader: Book? = null
    var isRefreshing = false
    /**
     * The adapter is created on first access and then kept for the life of the fragment, even
     * across view recreation, which is why onViewCreated clears its data.
     */
    val adapter = lazy {
        CommentListAdapter()
    }
    var statusHelper: StatusLayoutObserver? = null
    /**
     * The factory is taken from the supplier and cast, and the view model is scoped to this
     * fragment.
     */
    val viewModel: CommentViewModel by viewModels {
        CommentFragmentSupplier(this, 1).invoke() as ViewModelProvider.Factory
    }
    /**
     * These lazy values are untyped, so each use casts them to the type it expects.
     */
    val bookDetailViewModel = lazy(CommentFragmentSupplier(this, 2))
    val commentEnabled = lazy(CommentFragmentSupplier(this, 3))
    val retryAction = lazy(CommentFragmentSupplier(this, 4))

    override fun inflateBinding(inflater: LayoutInflater, parent: ViewGroup?): CommentsBinding {
        return CommentsBinding.bind(inflater.inflate(R.layout.book_comment_list_frag, parent, false))
    }

    val commentAdapter: CommentListAdapter
        get() = adapter.value

    fun isCommentEnabled(): Boolean {
        return commentEnabled.value as Boolean
    }

    override fun getScreenUrl(): String {
        return "comment_all"
    }

    override fun getTrackProperties(): JSONObject {
        return u0_2.w("\$title", "comment_all")
    }

    /**
     * Uses binding!!, so call it only while the view exists. With commentTotal 0 the label shows
     * the no-comments text, with 30 it shows the under-50 text, and with 120 it shows the info
     * text formatted with "120".
     */
    fun updateCommentCount() {
        binding!!.commentsSize.text = String.format(getString(R.string.dialog_comment_total_des), "$commentTotal")
        binding!!.addCommentLayout.peopleCountText.text = when {
            commentTotal <= 0 -> requireContext().resources.getString(R.string.detail_no_comments)
            commentTotal < 50 -> requireContext().resources.getString(R.string.detail_commentnum_less50)
            else -> String.format(
                requireContext().resources.getString(R.string.detail_commentnum_info),
                "$commentTotal"
            )
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful result for request code 666 triggers a reload. The list is emptied
        // first so that the refreshed data replaces the old rows.
        if (requestCode == 666 && resultCode == Activity.RESULT_OK) {
            commentAdapter.data.clear()
            viewModel.refresh(page)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // With null arguments, or with no book_id in them, bookId keeps its previous value or the
        // default "0".
        arguments?.let {
            bookId = it.getString("book_id") ?: "0"
        }
    }

    /**
     * The score is reloaded on every resume. A non-numeric bookId such as "abc" is sent as 0
     * because of toIntOrNull.
     */
    override fun onResume() {
        super.onResume()
        (bookDetailViewModel.value as BookScoreViewModel).loadScore(bookId.toIntOrNull() ?: 0)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Clears rows left in the reused adapter from a previous view.
        commentAdapter.data.clear()
        binding!!.commentListRefresh.setScollUpChild(binding!!.commentListRv)
        binding!!.commentListRv.adapter = commentAdapter
        binding!!.commentListRv.layoutManager = LinearLayoutManager(context)
        (binding!!.addCommentLayout.root.layoutParams as LinearLayout.LayoutParams).apply {
            // 20dp on the sides and 10dp at the bottom are converted to pixels and truncated by
            // toInt.
            val horizontalMargin = CommonUtils.dpToPixelsFloat(20f).toInt()
            val bottomMargin = CommonUtils.dpToPixelsFloat(10f).toInt()
            setMargins(horizontalMargin, 0, horizontalMargin, bottomMargin)
        }

        // The status helper is bound to viewLifecycleOwner, so it follows the view's lifecycle
        // rather than the fragment's.
        val helper = StatusLayoutObserver(binding!!.commentListState).also {
            it.bindLifecycle(viewLifecycleOwner)
            it.showEmptyWithImage(R.drawable.img_list_empty_state, getString(R.string.there_is_nothing))
            it.showRetryError(getString(R.string.something_went_wrong), CommentActionHandler(this, 1))
        }
        statusHelper = helper

        commentAdapter.apply {
            // One listener instance handles child clicks, item clicks and load-more for the list.
            val helper = CommentListClickListener(this@CommentFragment)
            setOnItemChildClickListener(helper)
            setOnItemClickListener(helper)
            setOnLoadMoreListener(helper, binding!!.commentListRv)
        }
        binding!!.toolbar.setNavigationOnClickListener(CommentActionHandler(this, 0))
        // Liked is the sort selected when the view first appears.
        binding!!.commentSortLiked.isSelected = true

        // Sort toggles and the continue-reading button
        disposables.add(
            SourceObservable(binding!!.commentSortLiked)
                .subscribe(BookDetailIndexConsumer(CommentFragmentCallback(this, 4), 18), Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION)
        )
        disposables.add(
            SourceObservable(binding!!.commentSortLatest)
                .subscribe(BookDetailIndexConsumer(CommentFragmentCallback(this, 10), 20), Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION)
        )
        disposables.add(
            SourceObservable(binding!!.continueRead)
                .subscribe(BookDetailIndexConsumer(CommentFragmentCallback(this, 11), 21), Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION)
        )
        addDisposables(
            SwipeRefreshObservable(binding!!.commentListRefresh, 1).doOnNext(BookDetailIndexConsumer(CommentFragmentCallback(this, 12), 22)).subscribe()
        )

        // View model streams, delivered on the main thread
        disposables.add(
            viewModel.loadMoreSubject.hide().observeOn(AndroidSchedulers.mainThread())
                .subscribe(BookDetailIndexConsumer(CommentFragmentCallback(this, 13), 13), Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION)
        )
        // Both doOnNext steps run in order for each command, callback 5 and then callback 6, under
        // a single subscription made below.
        val commands = viewModel.commandSubject.hide().observeOn(AndroidSchedulers.mainThread()).doOnNext(BookDetailIndexConsumer(CommentFragmentCallback(this, 5), 14))
        addDisposables(
            commands.doOnNext(BookDetailIndexConsumer(CommentFragmentCallback(this, 6), 15)).subscribe()
        )
        addDisposables(
            viewModel.resultSubject.hide().observeOn(AndroidSchedulers.mainThread())
                .subscribe(BookDetailIndexConsumer(CommentFragmentCallback(this, 7), 16), Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION)
        )
        addDisposables(
            viewModel.refreshSubject.hide().observeOn(AndroidSchedulers.mainThread()).doOnNext(BookDetailIndexConsumer(CommentFragmentCallback(this, 8), 17)).subscribe()
        )

        // throttleLast passes on only the newest input in each window of 1000 microseconds, and
        // that value is then delivered on the main thread.
        addDisposables(
            (viewModel.inputSubject.hide().throttleLast(1000L, TimeUnit.MICROSECONDS)
                    .observeOn(AndroidSchedulers.mainThread())).doOnNext(BookDetailIndexConsumer(CommentFragmentCallback(this, 0), 9)).subscribe()
        )
        registerAction(CommentFragmentSupplier(this, 0))

        addDisposables(
            viewModel.scrollSubject.hide().observeOn(AndroidSchedulers.mainThread()).doOnNext(BookDetailIndexConsumer(CommentFragmentCallback(this, 1), 10)).subscribe()
        )

        // This subscription exists before the first onResume, because onViewCreated runs first.
        // That means the score loaded in onResume reaches callback 2.
        disposables.add(
            ((bookDetailViewModel.value as BookScoreViewModel).observeScore()
                    .observeOn(AndroidSchedulers.mainThread())).doOnNext(BookDetailIndexConsumer(CommentFragmentCallback(this, 2), 11)).subscribe()
        )

        disposables.add(
            ((bookDetailViewModel.value as BookScoreViewModel).messageSubject.hide()
                    .observeOn(AndroidSchedulers.mainThread())).doOnNext(BookDetailIndexConsumer(CommentFragmentCallback(this, 3), 12)).subscribe()
        )
    }
}

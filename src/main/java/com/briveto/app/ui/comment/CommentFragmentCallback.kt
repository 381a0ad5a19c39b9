/*
 * Routes each event for the comment screen to one branch, chosen by the type fixed at
 * construction, and casts the payload to whatever that branch expects. Branches change the
 * fragment directly: its adapter, binding views, status helper, and the shared fields page,
 * hasMore, commentTotal, isRefreshing and loader. The sort-tab branches and the reload branch set
 * page and hasMore, then ask the view model for comments. Branch 7 consumes the paginated state
 * that comes back and uses hasMore to decide whether to replace the list or append to it. Branch 5
 * must run before branch 6, because the toolbar title is read from the stored loader rather than
 * from the payload.
 */
package com.briveto.app.ui.comment

import android.app.Activity
import android.graphics.Typeface
import android.view.View
import com.obvevel.app.R
import com.briveto.app.ui.bookdetail.BookScoreViewModel
import com.briveto.app.ui.bookdetail.epoxy_models.rating
import app.comment.Comment
import app.model.Book
import app.model.ComplaintChapter
import app.model.CommentPagination
import app.model.Message2
import app.model.Pagination
import app.model.Score
import com.briveto.app.ui.reader.ReaderActivity
import app.state.ComponentResource
import app.state.EmptyResult
import app.state.EmptyState
import app.state.ErrorState
import app.state.LoadingState2
import app.state.SuccessState
import util.ToastUtils

/**
 * [CommentFragment] 使用的统一回调分发器。
 *
 * 每个分支对应一个业务事件（热门/最新切换、删除评论等），并更新界面状态。
 */
class CommentFragmentCallback(
    val fragment: CommentFragment,
    val type: Int
) : Function1<Any?, Unit> {

    /**
     * A payload whose type does not match the branch's casts fails with ClassCastException.
     */
    override fun invoke(data: Any?) {
        when (type) {
            0 -> {
                // The payload is (adapter position, comment). Once checked is true, the adapter
                // binds that row's like view as disabled on the redraw triggered below.
                val pair = data as Pair<*, *>
                val index = pair.first as Int
                val comment = pair.second as Comment
                comment.checked = true
                fragment.commentAdapter.notifyItemChanged(index)
            }
            1 -> {
                val result = data as ComponentResource<Triple<Int, Int, *>>
                val state = result.state
                val resultData = result.data
                if (state is SuccessState) {
                    if (resultData != null) {
                        // resultData is (position, commentId, …). The row is removed only if the
                        // item at that position still carries the same id, so a list that has
                        // shifted since the request keeps its rows.
                        val forDeleteComment = fragment.commentAdapter.getItem(resultData.first) as Comment?
                        if (forDeleteComment != null && forDeleteComment.commentId == resultData.second) {
                            fragment.isRefreshing = true
                            fragment.commentAdapter.remove(resultData.first)
                            // For example, a total of 1 drops to 0 and switches to the empty view
                            // instead of showing a zero count.
                            fragment.commentTotal--
                            if (fragment.commentTotal > 0) {
                                fragment.binding!!.commentsSize.text =
                                    String.format(
                                        fragment.getString(R.string.dialog_comment_total_des),
                                        fragment.commentTotal.toString()
                                    )
                            } else {
                                fragment.statusHelper!!.showEmpty()
                            }
                        }
                        // This is set whenever success data arrives, even if no row matched, so
                        // the host activity returns RESULT_OK.
                        fragment.requireActivity().setResult(Activity.RESULT_OK)
                    }
                } else if (state is ErrorState) {
                    // The string returned by b_2.Y for the error code and message is what the
                    // toast shows.
                    val message = android.support.v4.media.session.b_2.Y(fragment.requireContext(), state.code, state.message)
                    ToastUtils.show(fragment.context, message)
                }
            }
            2 -> {
                val result = data as ComponentResource<Score>
                val state = result.state
                val resultData = result.data
                if (state == SuccessState) {
                    if (resultData != null) {
                        val value = fragment.retryAction.value
                        // retryAction.value must hold a Float here. A positive value is shown with
                        // one decimal, so 7.0 is shown as "7.0".
                        if (value as Float > 0.0f) {
                            fragment.binding!!.addCommentLayout.scoreUnitText.visibility =
                                if (fragment.binding!!.addCommentLayout.scoreUnitText.text.length > 0) View.VISIBLE else View.GONE
                            fragment.binding!!.addCommentLayout.scoreText.text = String.format("%.1f", value)
                            fragment.binding!!.addCommentLayout.scoreText.textSize = 22f
                            fragment.binding!!.addCommentLayout.scoreText.typeface = Typeface.DEFAULT_BOLD
                        } else {
                            fragment.binding!!.addCommentLayout.scoreText.text =
                                fragment.requireContext().resources.getString(R.string.detail_no_score)
                            fragment.binding!!.addCommentLayout.scoreUnitText.visibility = View.GONE
                            // No-score texts longer than 14 characters drop to 16sp; shorter ones
                            // use 18sp.
                            if (fragment.binding!!.addCommentLayout.scoreText.text.length > 14) {
                                fragment.binding!!.addCommentLayout.scoreText.textSize = 16f
                            } else {
                                fragment.binding!!.addCommentLayout.scoreText.textSize = 18f
                            }
                            fragment.binding!!.addCommentLayout.scoreText.typeface = Typeface.DEFAULT
                        }
                        // The rating view shows scoreInfo.rating only when isScore is true, and
                        // 0.0 otherwise.
                        fragment.binding!!.addCommentLayout.ratingView.rating = (
                            if (resultData.isScore) resultData.scoreInfo.rating else 0.0
                        )

                        // The listener is reinstalled on every success. bookId.toInt() throws
                        // NumberFormatException for a non-numeric id, unlike the toIntOrNull
                        // fallback to 0 in branch 3.
                        fragment.binding!!.addCommentLayout.rightScoreLayout.setOnClickListener {
                            (fragment.bookDetailViewModel.value as BookScoreViewModel).score(
                                fragment.requireActivity(),
                                fragment.bookId.toInt()
                            )
                        }
                    }
                }
            }
            3 -> {
                // Only the state is read and the payload is ignored; a success reloads the score.
                val state = (data as ComponentResource<*>).state
                if (state == SuccessState) {
                    (fragment.bookDetailViewModel.value as BookScoreViewModel).loadScore(
                        fragment.bookId.toIntOrNull() ?: 0
                    )
                }
            }
            4 -> {
                data as Unit?
                if (!fragment.binding!!.commentSortLiked.isSelected) {
                    fragment.page = 1
                    fragment.binding!!.commentSortLiked.isSelected = true
                    fragment.binding!!.commentSortLatest.isSelected = false
                    fragment.hasMore = true
                    fragment.viewModel.loadComments(fragment.page)
                    fragment.binding!!.commentSortLiked.typeface = Typeface.create("sans-serif-medium", Typeface.NORMAL)
                    fragment.binding!!.commentSortLatest.typeface = Typeface.create("normal", Typeface.NORMAL)
                }
            }
            5 -> {
                // The stored book is read later by branch 6.
                fragment.loader = data as Book?
            }
            6 -> {
                // The payload is cast but not used. The title comes from loader, so it is null if
                // branch 5 has not stored a book.
                data as Book?
                fragment.binding!!.toolbar.title = fragment.loader?.name
            }
            7 -> {
                val result = data as ComponentResource<CommentPagination<Comment>>
                val state = result.state
                val resultData = result.data
                if (state == SuccessState) {
                    fragment.statusHelper!!.showContent()
                    if (resultData != null) {
                        val list = resultData.data
                        fragment.commentTotal = resultData.total
                        val totalCount = fragment.commentTotal
                        fragment.updateCommentCount()
                        // Rows are appended only while the adapter is loading more and no fresh
                        // load is pending; otherwise the list is replaced.
                        if (fragment.commentAdapter.isLoading && !fragment.hasMore) {
                            fragment.commentAdapter.addData(list)
                        } else {
                            fragment.commentAdapter.setNewData(list)
                        }
                        // hasMore acts as a one-shot fresh-load flag and is cleared once the list
                        // has scrolled to the top.
                        if (fragment.hasMore) {
                            fragment.binding!!.commentListRv.scrollToPosition(0)
                            fragment.hasMore = false
                        }
                        // For example, with a total of 25 and 20 rows, loadMoreComplete runs;
                        // after the next page adds 5, 25 ≤ 25 and loadMoreEnd stops further
                        // paging.
                        if (totalCount <= fragment.commentAdapter.data.size) {
                            fragment.commentAdapter.loadMoreEnd()
                        } else {
                            fragment.commentAdapter.loadMoreComplete()
                        }
                        fragment.binding!!.commentListRefresh.isRefreshing = false
                    }
                } else if (state is EmptyResult) {
                    // Rows already loaded are kept; the empty view appears only when the adapter
                    // holds none.
                    if (fragment.commentAdapter.data.size == 0) {
                        fragment.statusHelper!!.showEmpty()
                    } else {
                        fragment.statusHelper!!.showContent()
                    }
                    fragment.commentAdapter.loadMoreEnd()
                    fragment.binding!!.commentListRefresh.isRefreshing = false
                } else if (state is ErrorState) {
                    // The error view replaces the list only when nothing is shown or a fresh load
                    // was requested, so a failed load-more keeps its rows.
                    if (fragment.commentAdapter.data.isEmpty() || fragment.hasMore) {
                        fragment.statusHelper!!.showError()
                    }
                    val message = android.support.v4.media.session.b_2.Y(fragment.requireContext(), state.code, state.message)
                    ToastUtils.show(fragment.context, message)
                    fragment.binding!!.commentListRefresh.isRefreshing = false
                } else if (state == LoadingState2) {
                    if (fragment.commentAdapter.data.isEmpty()) {
                        fragment.statusHelper!!.showContent()
                    }
                    fragment.binding!!.commentListRefresh.isRefreshing = false
                } else if (state == EmptyState) {
                    fragment.statusHelper!!.showEmpty()
                    fragment.binding!!.commentsSize.text =
                        fragment.requireContext().resources.getString(R.string.detail_no_comments)
                    fragment.binding!!.commentListRefresh.isRefreshing = false
                } else {
                    // Any other state type throws.
                    throw NoWhenBranchMatchedException()
                }
            }
            8 -> {
                val result = data as ComponentResource<Pair<Int, Comment>>
                val state = result.state
                val resultData = result.data
                if (state is SuccessState) {
                    if (resultData != null) {
                        // The row at that position is redrawn in place.
                        fragment.commentAdapter.notifyItemChanged(resultData.first)
                        fragment.isRefreshing = true
                    }
                } else if (state is ErrorState) {
                    val message = android.support.v4.media.session.b_2.Y(fragment.requireContext(), state.code, state.message)
                    ToastUtils.show(fragment.context, message)
                }
            }
            9 -> {
                val result = data as ComponentResource<ComplaintChapter>
                val state = result.state
                if (state is SuccessState) {
                    // On success the toast shows desc, which is null when no data came back.
                    ToastUtils.show(fragment.requireContext(), result.data?.desc)
                } else if (state is ErrorState) {
                    val message = android.support.v4.media.session.b_2.Y(fragment.requireContext(), state.code, state.message)
                    ToastUtils.show(fragment.context, message)
                }
            }
            10 -> {
                data as Unit?
                if (!fragment.binding!!.commentSortLatest.isSelected) {
                    // The latest tab uses page 0 and the liked tab uses page 1. Both write the
                    // shared page field, which branch 12 and the fallback branch reuse for their
                    // reloads.
                    fragment.page = 0
                    fragment.binding!!.commentSortLatest.isSelected = true
                    fragment.binding!!.commentSortLiked.isSelected = false
                    fragment.hasMore = true
                    fragment.viewModel.loadComments(fragment.page)
                    fragment.binding!!.commentSortLiked.typeface = Typeface.create("normal", Typeface.NORMAL)
                    fragment.binding!!.commentSortLatest.typeface = Typeface.create("sans-serif-medium", Typeface.NORMAL)
                }
            }
            11 -> {
                // This opens the reader with source "comment_all"; bookId.toInt() throws for a
                // non-numeric id.
                data as Unit?
                ReaderActivity.start(
                    fragment.requireContext(),
                    bookId = fragment.bookId.toInt(),
                    source = "comment_all"
                )
            }
            12 -> {
                // This reloads the current page. hasMore is set after the call, so it affects
                // branch 7 only if the result arrives after this line has run.
                data as Unit?
                fragment.viewModel.loadComments(fragment.page)
                fragment.hasMore = true
            }
            else -> {
                // Every type above 12, and any negative type, lands here. On success it reloads
                // the current page and toasts the desc of the third element.
                val result = data as ComponentResource<Triple<Int, Comment, Message2>>
                val state = result.state
                val resultData = result.data
                if (state is SuccessState) {
                    if (resultData != null) {
                        fragment.viewModel.loadComments(fragment.page)
                        ToastUtils.show(fragment.requireContext(), resultData.third.desc)
                    }
                } else if (state is ErrorState) {
                    val message = android.support.v4.media.session.b_2.Y(fragment.requireContext(), state.code, state.message)
                    ToastUtils.show(fragment.context, message)
                }
            }
        }
    }
}

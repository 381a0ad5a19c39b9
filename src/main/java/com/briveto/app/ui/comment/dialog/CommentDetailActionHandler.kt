/*
 * Reacts to results and events reaching the comment detail dialog. One handler object exists per
 * stream, picked by an integer type, and it updates the dialog's comment list, controller, state
 * views and toasts. For deletions it also updates the reader's cached paragraph counts. Most
 * branches receive a ComponentResource and switch on its state: success changes data, and
 * ErrorState shows a toast or error view built by b_2.Y from the error's code and message. The
 * first-page branch (type 6) fills the list and stores the reply title in paragraphRepo. The
 * delete branch reads paragraphRepo with !!, so that title must be set before a delete arrives.
 */
package com.briveto.app.ui.comment.dialog

import android.content.Context
import app.framework.common.ui.reader_group.ParagraphCommentAction as ReaderTask
import app.framework.common.ui.reader_group.SaveParagraphCommentsAction as CacheWriter
import com.briveto.app.ui.comment.CommentReplyTipsDialogFragment
import app.comment.Comment
import comment.ParagraphCommentItem
import comments.CommentsViewModel
import app.core2.AppGlobals
import app.support.ObservableHelpers.Companion as CommentsDialogs
/* waits on DialogCommentDetailBinding
import databinding.DialogCommentDetailBinding
*/
import predicates.IntMatcher as ParagraphIdFilter
import replytitle.CommentDetailReplyTitle
/* waits on ActionResult (kind 4)
import model.ActionResult
*/
import app.model.ComplaintChapter
import app.model.CommentPagination
import app.state.ComponentResource
import app.state.EmptyResult
import app.state.EmptyState
import app.state.ErrorState
import app.state.LoadingState
import app.state.SuccessState
import util.ToastUtils
import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers

/**
 * Function object whose type selects one of eight branches. Each branch casts its argument to the
 * shape it expects, so a value of another shape throws ClassCastException. Every branch returns
 * Unit.
 */
class CommentDetailActionHandler(
    val dialog: CommentListDialogFragment,
    val type: Int
) : (Any?) -> Any {

    override fun invoke(o: Any?): Any {
        val fragment = dialog
        when (type) {
            0 -> {
                val res = o as ComponentResource<*>
                val state = res.state
                // A success whose data is null is ignored, so nothing is reloaded or shown.
                val result = res.data as Triple<*, *, *>?
                when (state) {
                    is SuccessState -> {
                        if (result != null) {
                            // Success reloads the whole list instead of patching it, then toasts
                            // the message carried as the Triple's third element, which must be a
                            // Message2.
                            CommentsViewModel.reload(fragment.viewModel, false)
                            ToastUtils.show(fragment.requireContext(), (result.third as app.model.Message2).message)
                        }
                    }

                    is ErrorState -> {
                        val context: Context = fragment.requireContext()
                        // The error text comes from b_2.Y, given the state's code and message;
                        // every error branch below uses the same pattern.
                        val message = android.support.v4.media.session.b_2.Y(context, state.code, state.message)
                        ToastUtils.show(fragment.requireContext(), message)
                    }

                    else -> Unit
                }
                return Unit
            }

            1 -> {
                val res = o as ComponentResource<*>
                val state = res.state
                val result = res.data as Pair<*, *>?
                when (state) {
                    is SuccessState -> {
                        if (result != null) {
                            val second = result.second as Comment
                            val list = fragment.commentList
                            // The Pair's second element is the changed comment. When
                            // CommentIdFilter matches nothing (index -1), the list stays as is,
                            // but the controller still receives it again.
                            val index = list.indexOfFirst(CommentIdFilter(second, 3)::invoke)
                            // Stores a copy rather than the result's own object.
                            if (index >= 0) fragment.commentList[index] = second.copy()
                            fragment.controller.setComments(fragment.commentList)
                        }
                    }

                    is ErrorState -> {
                        val context: Context = fragment.requireContext()
                        val message = android.support.v4.media.session.b_2.Y(context, state.code, state.message)
                        ToastUtils.show(fragment.requireContext(), message)
                    }

                    else -> Unit
                }
                return Unit
            }

            2 -> {
                val comment = (o as Pair<*, *>).second as Comment
                val list = fragment.commentList
                val index = list.indexOfFirst(CommentIdFilter(comment, 2)::invoke)
                val list1 = fragment.commentList
                val updated = comment.copy()
                // The flag is set on the copy only, so the object received in the Pair is left
                // untouched. The controller is refreshed even when no entry matched.
                updated.likeAnimation = true
                if (index >= 0) list1[index] = updated
                fragment.controller.setComments(fragment.commentList)
                return Unit
            }

            3 -> {
                val comment = o as Comment
                // Opens a nested detail dialog for the tapped comment. commentType 2 selects the
                // chapter source label and any other value the paragraph one; a null title becomes
                // an empty string.
                CommentsDialogs.commentDialogFactory(fragment.commentType, fragment.bookId, comment.commentId, fragment.chapterId, fragment.paragraphIndex, fragment.paragraphId, fragment.isAuthor, fragment.isNightMode, fragment.commentTitle.orEmpty(), if (fragment.commentType == 2) "chapter_comment_details" else "paragraph_comment_details", true).show(fragment.childFragmentManager, "CommentListDetailDialog")
                val commentId = comment.commentId.toString()
                val bookId = fragment.bookId.toString()
                val chapterId = fragment.chapterId.toString()
                // paragraphId 0 is sent as null. Example: paragraphId 0 with commentType 2 sends
                // (commentId, bookId, null, chapterId, "chapter_comment").
                com.xm.analytics.SensorsEvents.trackViewReplyComments(commentId, bookId, if (fragment.paragraphId == 0) null else fragment.paragraphId, chapterId, if (fragment.commentType == 2) "chapter_comment" else "paragraph_comment")
                return Unit
            }

            4 -> {
                val res = o as ComponentResource<*>
                val state = res.state
                if (state is SuccessState) {
                    val context: Context = fragment.requireContext()
                    // Complaint result: success toasts desc, which is null when data is absent.
                    // States other than success and error do nothing.
                    val result = res.data as ComplaintChapter?
                    ToastUtils.show(context, result?.desc)
                } else if (state is ErrorState) {
                    val context: Context = fragment.requireContext()
                    val message = android.support.v4.media.session.b_2.Y(context, state.code, state.message)
                    ToastUtils.show(fragment.requireContext(), message)
                }
                return Unit
            }

            5 -> {
                val res = o as ComponentResource<*>
                val state = res.state
                // Delete result. If a bindingHelper is attached, the reader's paragraph counts are
                // adjusted first. Then the Triple's first element decides the dialog's outcome: 0
                // closes it, and any other number removes one reply from it.
                val result = res.data as Triple<*, *, *>?
                when (state) {
                    is SuccessState -> {
                        if (result != null) {
                            val listener = fragment.bindingHelper
                            if (listener != null) {
                                val chapterId = fragment.chapterId
                                val paragraphId = fragment.paragraphId
                                // eventType 3 reloads the chapter's paragraph comments from
                                // scratch. Any other value patches the cached counts instead, and
                                // does nothing when the chapter is not cached or no entry matches.
                                when (listener.eventType) {
                                    3 -> {
                                        val readerFragment = listener.fragment
                                        readerFragment.viewModel.loadParagraphComments(chapterId, true)
                                    }
                                    else -> {
                                        val readerFragment = listener.fragment
                                        val readerViewModel = readerFragment.viewModel
                                        val chapterData = readerViewModel.paragraphCommentCache[chapterId]
                                        if (chapterData != null) {
                                            val items = chapterData.paragraphCommentData
                                            val index = items.indexOfFirst(ParagraphIdFilter(paragraphId, 2))
                                            if (index >= 0) {
                                                // Drops the paragraph entry when its last comment is gone, otherwise lowers its count.
                                                val list: java.util.ArrayList<ParagraphCommentItem>
                                                // Example: counts [7:2, 9:1] with paragraphId 9
                                                // (count 1) become [7:2]; with paragraphId 7 (count
                                                // 2) they become [7:1, 9:1]. Every entry sharing
                                                // that paragraphId is affected, not only the one at
                                                // index.
                                                if ((items[index]).count == 1) {
                                                    val remaining = java.util.ArrayList<ParagraphCommentItem>()
                                                    for (item in items) {
                                                        if (item.paragraphId != paragraphId) {
                                                            remaining.add(item)
                                                        }
                                                    }
                                                    list = java.util.ArrayList(remaining.size)
                                                    for (item in remaining) {
                                                        list.add(item)
                                                    }
                                                } else {
                                                    list = java.util.ArrayList(items.size)
                                                    for (item in items) {
                                                        var current = item
                                                        if (current.paragraphId == paragraphId) {
                                                            val count = current.count - 1
                                                            val selected = current.isAuthor
                                                            // A new item is built instead of changing the old
                                                            // one, and it keeps isAuthor.
                                                            current = ParagraphCommentItem(current.paragraphId, count, selected)
                                                        }
                                                        list.add(current)
                                                    }
                                                }
                                                val cache = readerViewModel.commentRepository
                                                val bookId = readerViewModel.bookId
                                                val updated = chapterData.copy(paragraphCommentData = list)
                                                val userId = AppGlobals.currentUserId()
                                                val writer = CacheWriter(cache, bookId, chapterId, updated, userId)
                                                // CacheWriter writes the patched chapter on the io
                                                // scheduler. ReaderTask runs only after that write
                                                // completes, and the subscription is kept in the
                                                // reader view model's disposables.
                                                val completable = Completable.fromAction(writer).subscribeOn(Schedulers.io())
                                                val disposable = completable.doOnComplete(ReaderTask(readerViewModel, chapterId, 2)).subscribe()
                                                readerViewModel.disposables.add(disposable)
                                            }
                                        }
                                    }
                                }
                            }
                            // first is read as any Number. When it is 0 the whole dialog is
                            // dismissed, and the local list and title are left unchanged.
                            if ((result.first as kotlin.Number).toInt() == 0) {
                                fragment.dismiss()
                            } else {
                                val list = fragment.commentList
                                val index = list.indexOfFirst(CommentTripleFilter(result, 1)::invoke)
                                if (index >= 0) {
                                    fragment.commentList.removeAt(index)
                                }
                                // paragraphRepo must already hold a title, or !! throws. Example:
                                // a title count of 5 becomes 4, with the same sort.
                                val title = fragment.paragraphRepo!!
                                val count = title.count - 1
                                val sort = title.sort
                                fragment.paragraphRepo = CommentDetailReplyTitle(count, sort)
                                val controller = fragment.controller
                                val list1 = fragment.commentList
                                val replyTitle = fragment.paragraphRepo!!
                                controller.setCommentsAndReplyTitle(list1, replyTitle)
                                // An emptied list switches to the empty state only after the title
                                // has been updated.
                                if (fragment.commentList.size == 0) {
                                    fragment.mStateHelper.showEmpty()
                                }
                            }
                        }
                    }

                    is ErrorState -> {
                        val context: Context = fragment.requireContext()
                        val message = android.support.v4.media.session.b_2.Y(context, state.code, state.message)
                        ToastUtils.show(fragment.requireContext(), message)
                    }

                    else -> Unit
                }
                return Unit
            }

            6 -> {
                val res = o as ComponentResource<*>
                val state = res.state
                val page = res.data as CommentPagination<*>?
                when (state) {
                    SuccessState -> {
                        if (page != null) {
                            val comments = page.data as List<Comment>
                            if (fragment.commentType == 2) {
                                // Each reply guide shows once per stored MMKV flag, because the
                                // flag is written before show. Chapter comments (type 2) use the
                                // parent fragment manager, and paragraph comments (type 5) use the
                                // child one.
                                if (!com.tencent.mmkv.MMKV.defaultMMKV().decodeBool("chapter_comment_reply_guide", false)) {
                                    val guide = CommentReplyTipsDialogFragment()
                                    com.tencent.mmkv.MMKV.defaultMMKV().encode("chapter_comment_reply_guide", true)
                                    guide.show(fragment.parentFragmentManager, "CommentReplyGuideFragment")
                                }
                            }
                            if (fragment.commentType == 5) {
                                if (!com.tencent.mmkv.MMKV.defaultMMKV().decodeBool("paragraph_comment_reply_guide", false)) {
                                    val guide = CommentReplyTipsDialogFragment()
                                    com.tencent.mmkv.MMKV.defaultMMKV().encode("paragraph_comment_reply_guide", true)
                                    guide.show(fragment.childFragmentManager, "CommentReplyGuideFragment")
                                }
                            }
                            fragment.mStateHelper.showContent()
                            // clear then addAll replaces the whole list, so pages loaded earlier
                            // are dropped on a fresh first page.
                            fragment.commentList.clear()
                            fragment.commentList.addAll(comments)
                            val total = page.total
                            // A missing total counts as 0. The title also takes the view model's
                            // current sort and is kept in paragraphRepo for later delete updates.
                            val title = CommentDetailReplyTitle(total ?: 0, fragment.viewModel.sort).also { fragment.paragraphRepo = it }
                            fragment.controller.setAllComments(null, comments, title, false)
                            val next = page.next
                            // A negative next marks the last page: the scroll listener stops
                            // asking for more and the footer shows the end. A null next leaves
                            // paging on.
                            if (next != null && next < 0) {
                                val listener = fragment.scrollListener
                                listener.setHasMoreData(false)
                                fragment.controller.showLoadMoreEnded()
                            }
                            // binding must be non-null here. The list scrolls back to the top of
                            // the new first page.
                            fragment.binding!!.commentList.scrollToPosition(0)
                        }
                    }

                    is ErrorState -> {
                        val context: Context = fragment.requireContext()
                        val message = android.support.v4.media.session.b_2.Y(context, state.code, state.message)
                        val controller = fragment.controller
                        // With no rows on screen, the error replaces the list with the error view.
                        // With rows already shown, only a toast appears and the rows stay.
                        if (controller.adapter.itemCount == 0) {
                            fragment.mStateHelper.showErrorMessage(message)
                            fragment.mStateHelper.showError()
                        } else {
                            ToastUtils.show(fragment.requireContext(), message)
                        }
                    }

                    LoadingState, app.state.LoadingState2 -> {
                        // Loading clears any previous empty or error view.
                        fragment.mStateHelper.clearState()
                    }

                    EmptyState -> {
                        fragment.mStateHelper.showEmpty()
                    }

                    EmptyResult -> Unit
                }
                return Unit
            }

            else -> {
                val res = o as ComponentResource<*>
                val listener = fragment.scrollListener
                // The load-more flag is cleared for every result, errors included, before the
                // state is checked.
                listener.setIsLoadMore(false)
                val state = res.state
                val page = res.data as CommentPagination<*>?
                when (state) {
                    SuccessState -> {
                        fragment.mStateHelper.showContent()
                        if (page != null) {
                            val comments = page.data as List<Comment>
                            // New comments are appended to both the dialog's list and the
                            // controller, so the two stay in step.
                            fragment.commentList.addAll(comments)
                            fragment.controller.addComments(comments)
                            val next = page.next
                            if (next != null && next < 0) {
                                val listener1 = fragment.scrollListener
                                listener1.setHasMoreData(false)
                                fragment.controller.showLoadMoreEnded()
                            }
                        }
                    }

                    is ErrorState -> {
                        val context: Context = fragment.requireContext()
                        val message = android.support.v4.media.session.b_2.Y(context, state.code, state.message)
                        ToastUtils.show(fragment.requireContext(), message)
                        // On failure the footer also shows a failed state, besides the toast.
                        fragment.controller.showLoadMoreFailed()
                    }

                    LoadingState, app.state.LoadingState2, EmptyState, EmptyResult -> Unit
                }
                return Unit
            }
        }
    }
}

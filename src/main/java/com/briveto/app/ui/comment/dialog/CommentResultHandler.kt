/*
 * Delivers one result to a CommentDetailDialog, using a branch chosen by the caseIndex fixed at
 * construction. Each branch casts p1 to the payload shape that case expects, so an index must be
 * paired with the stream that produces that shape. ComponentResource errors are turned into text
 * by handleExceptionMessage and shown as a toast. Success updates the dialog's mParentComment, its
 * comments list, replyTitle and controller. Wherever comments changes, a controller call follows,
 * so the list and the shown rows stay in step. Cases 5 and the fallback handle a first page and
 * the pages after it, and they also drive the load-more listener and the state helper.
 */
package com.briveto.app.ui.comment.dialog

import android.support.v4.media.session.handleExceptionMessage
import app.comment.Comment
import app.model.CommentPagination
import app.model.ComplaintChapter
import app.model.Message2
import replytitle.CommentDetailReplyTitle
import app.state.ComponentResource
import app.state.EmptyResult
import app.state.EmptyState
import app.state.ErrorState
import app.state.LoadingState
import app.state.LoadingState2
import app.state.SuccessState
import util.ToastUtils
import com.obvevel.app.R

/**
 * Casting p1 to the wrong shape throws ClassCastException before any state is read.
 */
class CommentResultHandler(val fragment: CommentDetailDialog, val caseIndex: Int) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (caseIndex) {
            0 -> {
                // Only the third element is used here: its desc becomes the toast text.
                val result: ComponentResource<Triple<Int, Int, Message2>> =
                    p1 as ComponentResource<Triple<Int, Int, Message2>>
                when (val state = result.state) {
                    is SuccessState -> {
                        result.data?.let {
                            with(fragment) {
                                // The reload and the toast both run only when success carries
                                // non-null data.
                                viewModel.reload(true)
                                ToastUtils.showToast(requireContext(), it.third.desc)
                            }
                        }
                    }
                    is ErrorState -> {
                        val message = fragment.requireContext().handleExceptionMessage(state.code, state.desc)
                        ToastUtils.showToast(fragment.requireContext(), message)
                    }
                    else -> Unit
                }
            }

            1 -> {
                val result = p1 as ComponentResource<Pair<Int, Comment>>
                when (val state = result.state) {
                    is SuccessState -> {
                        result.data?.let {
                            with(fragment) {
                                // A first element of 0 means the parent comment changed. Any other
                                // value means a reply inside comments changed.
                                if (it.first == 0) {
                                    // The parent is copied before pageSource is set on it, so the
                                    // instance inside the result is left untouched.
                                    val parent = it.second.copy()
                                    parent.pageSource = pageSource
                                    mParentComment = parent
                                    controller.setParentComments(parent)
                                } else {
                                    val second = it.second
                                    val index: Int =
                                        comments.indexOfFirst { comment -> comment.commentId == second.commentId }
                                    if (index >= 0) comments[index] = second.copy()
                                    controller.setComments(comments)
                                }
                            }
                        }
                    }
                    is ErrorState -> {
                        val message = fragment.requireContext().handleExceptionMessage(state.code, state.desc)
                        ToastUtils.showToast(fragment.requireContext(), message)
                    }

                    else -> Unit
                }
            }

            2 -> {
                // This case receives a bare pair with no state, so it has no error branch.
                val result = p1 as Pair<Int, Comment>
                val (type, comment) = result
                with(fragment) {
                    if (type == 0) {
                        val parent = comment.copy()
                        parent.pageSource = pageSource
                        mParentComment = parent
                        controller.setParentComments(parent)
                    } else {
                        val index: Int =
                            comments.indexOfFirst { item -> item.commentId == comment.commentId }
                        // likeAnimation is set only on the copied reply. The parent path in this
                        // case sets no animation.
                        if (index >= 0) comments[index] = comment.copy().apply {
                            likeAnimation = true
                        }
                        controller.setComments(comments)
                    }
                }
            }
            3 -> {
                val result = p1 as ComponentResource<ComplaintChapter>
                when (val state = result.state) {
                    is SuccessState -> {
                        // The toast text is result.data?.desc, which is null when the resource
                        // carries no data.
                        ToastUtils.showToast(fragment.requireContext(), result.data?.desc)
                    }
                    is ErrorState -> {
                        val message = fragment.requireContext().handleExceptionMessage(state.code, state.desc)
                        ToastUtils.showToast(fragment.requireContext(), message)
                    }

                    else -> Unit
                }

            }
            4 -> {
                val result = p1 as ComponentResource<Triple<Int, Int, Message2>>
                when (val state = result.state) {
                    is SuccessState -> {
                        //根评论删除 删除整个页面
                        result.data?.let {
                            with(fragment) {
                                if (it.first == 0) {
                                    dismiss()
                                } else { //子评论删除
                                    val index: Int =
                                        comments.indexOfFirst { comment -> comment.commentId == it.second }
                                    if (index >= 0) {
                                        comments.removeAt(index)
                                    }
                                    // The title is rebuilt with its count lowered by one and its
                                    // sort kept. The list and the new title are then pushed
                                    // together in one controller call.
                                    replyTitle = CommentDetailReplyTitle(
                                        replyTitle.count - 1,
                                        replyTitle.sort
                                    )
                                    controller.setCommentsAndReplyTitle(
                                        comments,
                                        replyTitle
                                    )
                                }

                            }
                        }
                    }
                    is ErrorState -> {
                        val message = fragment.requireContext().handleExceptionMessage(state.code, state.desc)
                        ToastUtils.showToast(fragment.requireContext(), message)
                    }
                    else -> Unit
                }
            }
            5 -> {
                val result = p1 as ComponentResource<CommentPagination<Comment>>
                when (val state = result.state) {
                    SuccessState -> {
                        fragment.apply {
                            result.data?.let {
                                val reviews = it.data
                                // commentInfo is cast to Comment and becomes the dialog's parent,
                                // taking the dialog's pageSource.
                                val parent = it.commentInfo as Comment
                                parent.pageSource = pageSource
                                mParentComment = parent
                                // The input is prefilled with the reply-to text only when the
                                // parent has a positive userId and a non-empty nick.
                                if (parent.userId > 0 && parent.userNick.isNotEmpty()) {
                                    //加上 [回复给]:
                                    binding!!.input.setText(
                                        context?.getString(
                                            R.string.comment_reply_to,
                                            parent.userNick
                                        )
                                    )
                                }
                                mStateHelper.showContent()
                                // The list is cleared before adding, so this case always replaces
                                // it with exactly the first page.
                                comments.clear()
                                comments.addAll(reviews)
                                // The count comes from the pagination's total, and the sort comes
                                // from the view model.
                                replyTitle = CommentDetailReplyTitle(
                                    it.total,
                                    viewModel.sort
                                )
                                controller.setAllComments(
                                    mParentComment,
                                    reviews,
                                    replyTitle,
                                    true
                                )
                                // a negative next page means there is nothing more to load
                                val next = it.next
                                // A null next leaves load-more enabled. Only a negative next turns
                                // it off, for example next = -1.
                                if (next != null && next < 0) {
                                    loadMoreListener.setHasMoreData(false)
                                    controller.showLoadMoreEnded()
                                }
                                // The list is scrolled to the top after replacing, so the view
                                // starts at the parent.
                                binding!!.commentList.scrollToPosition(0)
                            }
                        }
                    }
                    is ErrorState -> {
                        val message = fragment.requireContext().handleExceptionMessage(state.code, state.desc)
                        // With no rows shown, the full error state replaces the content. With rows
                        // present, a toast reports the error and the list stays visible.
                        if (fragment.controller.adapter.itemCount == 0) { //如果没有数据
                            fragment.mStateHelper.showErrorMessage(message)
                            fragment.mStateHelper.showError()
                        } else {
                            ToastUtils.showToast(fragment.requireContext(), message)
                        }
                    }
                    LoadingState, LoadingState2 -> {
                        // Loading states only clear the state helper and leave the list untouched.
                        fragment.mStateHelper.clearState()
                    }
                    EmptyState, EmptyResult -> {

                    }
                }
            }
            else -> { // 加载更多评论
                val result = p1 as ComponentResource<CommentPagination<Comment>>
                // This runs before the state is checked, so every result, whether success, error,
                // loading or empty, ends the in-progress load-more flag.
                fragment.loadMoreListener.setIsLoadMore(false)
                when (val state = result.state) {
                    SuccessState -> {
                        fragment.mStateHelper.showContent()
                        fragment.apply {
                            result.data?.let {
                                val reviews = it.data
                                // The page is appended to both comments and the controller to keep
                                // them aligned. Unlike case 5, nothing is cleared and there is no
                                // scroll.
                                comments.addAll(reviews)
                                controller.addComments(reviews)
                                // a negative next page means there is nothing more to load
                                val next = it.next
                                if (next != null && next < 0) {
                                    loadMoreListener.setHasMoreData(false)
                                    controller.showLoadMoreEnded()
                                }
                            }
                        }
                    }
                    is ErrorState -> {
                        val message = fragment.requireContext().handleExceptionMessage(state.code, state.desc)
                        ToastUtils.showToast(fragment.requireContext(), message)
                        // After the toast, the load-more row is switched to its failed look.
                        fragment.controller.showLoadMoreFailed()
                    }
                    LoadingState, LoadingState2, EmptyState, EmptyResult -> {

                    }

                }
            }
        }
    }

}

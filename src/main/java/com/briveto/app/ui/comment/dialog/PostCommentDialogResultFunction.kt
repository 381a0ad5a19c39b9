/*
 * Handles the result of posting a comment from a PostCommentDialogFragment, which it holds as its
 * function-reference receiver. On ErrorState it toasts the text returned by b_2.Y. On SuccessState
 * with data, it reports the new comment to mPresenter, clears the input and the stored request in
 * the CommentsViewModel, and sends one analytics event whose form depends on commentType. Every
 * SuccessState then shows the success toast and dismisses the dialog, while other states do
 * nothing.
 */
package com.briveto.app.ui.comment.dialog

import comments.CommentsViewModel
import app.comment.PostCommentResult
import app.state.ComponentResource
import app.state.ErrorState
import app.state.SuccessState
import util.ToastUtils
import com.obvevel.app.R
import com.xm.analytics.SensorsEvents
import kotlin.jvm.internal.FunctionReferenceImpl
import org.json.JSONObject

/**
 * The superclass stores the dialog as receiver, and invoke reads it back as the fragment to act
 * on.
 */
internal class PostCommentDialogResultFunction(dialog: PostCommentDialogFragment) :
    FunctionReferenceImpl(
        1,
        dialog,
        PostCommentDialogFragment::class.java,
        "dispatchResult",
        "dispatchResult(Lcom/evbetor/app/domain/ComponentResource;)V",
        0
    ), Function1<ComponentResource<*>, Any?> {
    override fun invoke(p1: ComponentResource<*>): Any? {
        with(receiver as PostCommentDialogFragment) {
            when (val state = p1.state) {
                is ErrorState -> {
                    ToastUtils.showToast(
                        requireContext(),
                        android.support.v4.media.session.b_2.Y(requireContext(), state.code, state.message)
                    )
                }
                SuccessState -> {
                    // When the result or its data is null, the presenter call, input clearing and
                    // analytics are skipped, but the toast and dismiss below still run.
                    val data = (p1.data as PostCommentResult?)?.data
                    if (data != null) {
                        val commentId = data.commentId
                        //更新发布评论
                        mPresenter?.onCommentPosted(
                            defaultPosition,
                            submitDelayLazy as Int,
                            mBinding.input.text.toString(),
                            commentId.toString()
                        )

                        // The input is cleared only after the presenter call above has read its
                        // text.
                        mBinding.input.setText("")

                        //清除草稿箱 回复内容
                        (commentDraft as CommentsViewModel).lastRequest = Pair(0, "")
                        // Example: a defaultPosition of 12 gives "12", while 0 gives null, which
                        // leaves chapter_id out of the event.
                        val replyId = if (defaultPosition > 0) {
                            defaultPosition.toString()
                        } else {
                            null
                        }
                        // Example: a contentMaxLengthLazy of 5 gives 5, while 0 gives null, which
                        // leaves chapter_code out of the event.
                        val chapterOrder =
                            if (contentMaxLengthLazy as Int > 0) contentMaxLengthLazy as Int else null
                        // Type 4 sends a hand-built "reply_comment" event. Every other type goes
                        // through trackPostComment.
                        when (commentType as Int) {
                            4 -> {
                                // reply_comment_id takes paragraphPosition when isChapter is set,
                                // and chapterPosition otherwise.
                                val chapterValue =
                                    (if (isChapter) paragraphPosition else chapterPosition).toString()
                                val bookId = inputLimit.toString()
                                // When sdkInstance is null, the safe call skips the event
                                // entirely.
                                SensorsEvents.sdkInstance?.track(
                                    "reply_comment", JSONObject().apply {
                                        put("comment_id", commentId)
                                        put("reply_comment_id", chapterValue)
                                        put("book_id", bookId)

                                        // Each optional key is written only when its value is
                                        // non-null, so absent values never appear in the JSON.
                                        if (replyId != null) {
                                            put("chapter_id", replyId)
                                        }
                                        if (chapterOrder != null) {
                                            put("chapter_code", chapterOrder)
                                        }
                                        if (sourcePage != null) {
                                            put("page", sourcePage)
                                        }
                                        if (chapterIdLazy != null) {
                                            put("position", chapterIdLazy)
                                        }

                                    }
                                )
                            }
                            else -> {

                                // This path always passes bookScore as null.
                                SensorsEvents.trackPostComment(
                                    commentId = commentId.toString(),
                                    commentType = commentType.toString(),
                                    bookId = inputLimit.toString(),
                                    bookScore = null,
                                    chapterId = replyId,
                                    chapterCode = chapterOrder,
                                    page = sourcePage as String?

                                )
                            }
                        }
                    }
                    // This toast and the dismiss run for every SuccessState, whether or not it
                    // carried data.
                    ToastUtils.showToast(
                        requireContext(),
                        resources.getString(R.string.detail_comment_success)
                    )
                    dismiss()
                }
                else -> {}
            }
        }
        return Unit
    }
}

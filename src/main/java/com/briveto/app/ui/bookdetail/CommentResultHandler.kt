/*
 * Handles the result of posting a comment from CommentDialogFragment. An error shows a toast with
 * the text b_2.Y returns for the error's code and message. A success notifies the fragment's
 * callback, shows a success toast, records an analytics event and closes the dialog. Other states
 * are ignored.
 */
package com.briveto.app.ui.bookdetail

import android.support.v4.media.session.b_2
import com.obvevel.app.R
import com.xm.analytics.SensorsEvents
import app.comment.PostCommentResult
import app.state.ComponentResource
import app.state.ErrorState
import app.state.SuccessState
import util.ToastUtils

class CommentResultHandler(private val fragment: CommentDialogFragment) :
    (ComponentResource<*>) -> Unit {
    override fun invoke(resource: ComponentResource<*>) {
        val state = resource.state
        val data = resource.data
        when (state) {
            is ErrorState -> {
                ToastUtils.show(
                    fragment.requireContext(),
                    b_2.Y(
                        fragment.requireContext(),
                        state.code,
                        state.message
                    )
                )
            }
            SuccessState -> {
                // When the result or its id is null, commentId here is the string "null". The
                // analytics call below sends an empty string for the same case.
                val result = data as PostCommentResult?
                val commentId = result?.data?.commentId.toString()
                // The posted text is read back from the dialog's input field and trimmed. The two
                // leading arguments are always 0.
                fragment.callback?.onCommentPosted(0, 0, fragment.mBinding.input.text.toString().trim(),
                    commentId)
                ToastUtils.show(fragment.requireContext(), fragment.resources.getString(R.string.detail_comment_success))

                // A star rating of 0 counts as no score, so bookScore is sent as null rather than
                // 0.0.
                var rating: Double? = null
                if (fragment.mBinding.scoreView.starView.rating > 0) {
                    rating = fragment.mBinding.scoreView.starView.rating.toDouble()
                }

                SensorsEvents.trackPostComment(
                    commentId = result?.data?.commentId?.toString() ?: "",
                    commentType = "1",
                    bookId = fragment.bookId.toString(),
                    bookScore = rating,
                    chapterId = null,
                    chapterCode = null,
                    page = fragment.sourcePage
                )

                // Dismissal follows every read of the fragment's binding, context and resources
                // above.
                fragment.dismiss()
            }
            else -> {
            }
        }
    }
}

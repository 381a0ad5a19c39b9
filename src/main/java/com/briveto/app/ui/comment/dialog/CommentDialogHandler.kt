/*
 * Runs one of six comment-dialog actions on the dialog's views and state, picked by the index
 * fixed at construction, so each instance serves as a single callback. Index 0 reads the trimmed
 * input, 1 and 2 react to text changes, 4 validates a comment, the default branch locks the input
 * and posts it, and 3 unlocks it again. The submit and input views stay disabled, and
 * mIsInitialized stays true, from the posting branch until index 3 runs.
 */
package com.briveto.app.ui.comment.dialog

import android.graphics.Color
import com.obvevel.app.R
import app.state.ComponentResource
import com.briveto.app.ui.bookdetail.CommentPostViewModel
import ui.textevent.TextViewAfterTextChangeEvent
import util.ToastUtils

/**
 * <B>说明：</B><br>
 * 发表评论
 */
class CommentDialogHandler(val dialog: PostCommentDialog, val index: Int) :
    Function1<Any?, Any> {
    /**
     * The argument's type depends on the index and each branch casts it, so a mismatched type
     * throws ClassCastException; branches that only change views return Unit.
     */
    override fun invoke(it: Any?): Any {
        dialog.apply {
            return when (index) {
                0 -> {
                    val value = it as Unit
                    return mBinding.input.text.toString().trim()
                }
                1 -> {
                    val event = it as TextViewAfterTextChangeEvent
                    // The counter shows the raw length while submit uses the trimmed length, so
                    // whitespace-only input shows a nonzero count yet keeps submit disabled.
                    mBinding.count.text = (event.editable?.length ?: 0).toString()
                    mBinding.count.setTextColor(Color.parseColor(if ((event.editable?.length
                            ?: 0) > 0
                    ) "#03B359" else "#B0B0B0"))
                    mBinding.submit.isEnabled = (mBinding.input.text?.trim()?.length ?: 0) > 0
                    Unit
                }
                2 -> {
                    val event = it as TextViewAfterTextChangeEvent
                    mBinding.count.text = "500"
                    // Deletes from position 500 to the end, so a 620-character text keeps its
                    // first 500 characters and the counter reads 500.
                    event.editable?.delete(
                        500,
                        event.editable?.length ?: 0
                    )
                    Unit
                }
                3 -> {
                    val resource = it as ComponentResource<*>
                    // Reverses the posting branch: the flag is cleared and both views accept input
                    // again.
                    mIsInitialized = false
                    mBinding.submit.isEnabled = true
                    mBinding.input.isEnabled = true
                    Unit
                }
                4 -> {
                    val value = it as String
                    // The spam check runs first, so text matching the pattern gets the rule
                    // message even when it is also too short.
                    if (PostCommentDialog.COMMENT_SPAM_PATTERN.matches(value)) {
                        ToastUtils.showToast(requireContext(),context?.getString(R.string.message_comment_error_rule))
                        return false
                    } else if (value.length <= 6) {
                        // Six or fewer characters fail, so "abcdef" is rejected and one more
                        // character lets it pass.
                        ToastUtils.showToast(requireContext(),context?.getString(R.string.post_comments_more))
                        return false
                    }
                    return true
                }
                else -> {
                    var comment = it as String
                    mIsInitialized = true
                    // Locking submit and input keeps the text from being edited or sent again
                    // until index 3 unlocks them.
                    mBinding.submit.isEnabled = false
                    // In the call below, zero values are passed as null, and the chapter position
                    // and reply id are sent only when isChapter is false.
                    mBinding.input.isEnabled = false
                    (bookDetailViewModel as CommentPostViewModel).postComment(
                        commentType as Int,
                        inputLimit as Int,
                        defaultPosition.takeIf { it != 0 },
                        comment,
                        (submitDelayLazy as Int).takeIf { it != 0 },
                        paragraphPosition.takeIf { it != 0 },
                        chapterPosition.takeIf { it != 0 && !isChapter },
                        (replyId as Int).takeIf { !isChapter && it != 0 })
                    Unit
                }
            }
        }
    }
}

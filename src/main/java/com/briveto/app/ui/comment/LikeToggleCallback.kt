package com.briveto.app.ui.comment

import androidx.fragment.app.u0_2
import app.comment.Comment
import app.model.Message2
import app.state.ComponentResource
import app.state.ErrorState
import app.state.SuccessState
import util.ToastUtils

/**
 * Mode 0 handles a failed like request and any other mode a successful one. Both clear checked.
 */
class LikeToggleCallback(
    @JvmField val comment: Comment,
    @JvmField val viewModel: CommentViewModel,
    @JvmField val pair: Pair<*, *>,
    @JvmField val mode: Int
) : (Any?) -> Unit {

    override fun invoke(item: Any?) {
        when (mode) {
            0 -> {
                val throwable = item as Throwable
                comment.checked = false
                val refreshSubject = viewModel.refreshSubject
                // The error path first refreshes the row with its vote unchanged and then emits
                // the error.
                refreshSubject.onNext(ComponentResource(SuccessState, pair))
                val code = ToastUtils.toApiException(throwable).code
                val desc = u0_2.p("desc", throwable)
                refreshSubject.onNext(ComponentResource(ErrorState(code, desc), null))
            }
            else -> {
                item as Message2
                val comment = comment
                comment.checked = false
                // The vote changes locally only after success. Example: voted with 10 votes
                // becomes vote 0 with 9.
                if (comment.isVoted) {
                    comment.isVote = 0
                    comment.voteNum--
                } else {
                    comment.isVote = 1
                    comment.voteNum++
                }
                viewModel.refreshSubject.onNext(ComponentResource(SuccessState, pair))
            }
        }
    }
}

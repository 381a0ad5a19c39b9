/*
 * Handles the outcome of the comment like request started by BookDetailCallback3 case 7. It
 * updates the shared Comment and reports through the view model's likeResultSubject.
 */
package com.briveto.app.ui.bookdetail

import androidx.fragment.app.u0_2
import app.comment.Comment
import util.ToastUtils
import app.model.Message2
import app.state.ComponentResource
import app.state.ErrorState
import app.state.SuccessState

class LikeToggleCallback(
    val comment: Comment,
    val viewModel: BookDetailViewModel2,
    val statePair: Pair<*, *>,
    val caseIndex: Int,

    ) : (Any?) -> Any? {
    override fun invoke(o: Any?): Any? {
        return when (caseIndex) {
            0 -> {
                o as Message2
                // Clears checked, then flips the vote based on isVoted as it was before the call.
                // A voted comment with voteNum 5 becomes isVote 0 and voteNum 4; an unvoted one
                // becomes isVote 1 and voteNum 6.
                comment.checked = false
                if (comment.isVoted) {
                    comment.isVote = 0
                    comment.voteNum--
                } else {
                    comment.isVote = 1
                    comment.voteNum++
                }
                viewModel.likeResultSubject.onNext(
                    ComponentResource(
                        SuccessState, statePair
                    )
                )
                Unit
            }
            else -> {
                val it = o as Throwable
                comment.checked = false
                val subject = viewModel.likeResultSubject
                // The unchanged pair is re-sent as a success first, and the error then follows as
                // its own ErrorState item.
                subject.onNext(ComponentResource(SuccessState, statePair))
                val code = ToastUtils.parseError(it).code
                val desc = u0_2.p("desc", it)
                subject.onNext(
                    ComponentResource(
                        ErrorState(code, desc), null
                    )
                )
                Unit
            }
        }
    }
}

package com.briveto.app.ui.bookdetail

import androidx.fragment.app.Fragment
import app.state.ComponentResource
import app.state.ErrorState
import app.state.SuccessState
/* merged adapters that exist nowhere (kind 1's map and forward steps are written in place)
import com.briveto.app.ui.bookdetail.index.SingleCallbackAdapter
*/
import com.briveto.app.ui.comment.CommentFragment
/* merged adapters that exist nowhere (kind 1's map and forward steps are written in place)
import com.briveto.app.ui.comment.CommentSubjectForwarder
*/
import com.briveto.app.ui.comment.dialog.CommentDetailDialog
import com.briveto.app.ui.comment.dialog.CommentListDialogFragment
/* merged adapters that exist nowhere (kind 1's map and forward steps are written in place)
import mappers.BlockResultMapper
*/

/**
 * The mode decides which host type the fragment is cast to. Pairing a mode with the wrong fragment
 * throws ClassCastException.
 */
class BlockUserAction(
    val fragment: Fragment,
    val commentId: Int,
    val primaryCommentOffset: Int,
    val blockUserId: String,
    val mode: Int
) : () -> Unit {
    override fun invoke() {
        when (mode) {
            // For BookDetailFragment, the user is blocked through the header view model's repo.
            // The result is mapped with the comment id and offset, then forwarded to that view
            // model.
            0 -> {
                val detailViewModel =
                    (fragment as BookDetailFragment).headerViewModel
                val request = detailViewModel.repo.blockUser(blockUserId)
                val mapFunction = io.reactivex.functions.Function<Any, Any> { ComponentResource(SuccessState, Triple(commentId, primaryCommentOffset, it)) }
                val mapped = request.map(mapFunction)
                val handled = mapped.onErrorReturn { ComponentResource(ErrorState.from(it), null) }
                val consumer = io.reactivex.functions.Consumer<Any> { detailViewModel.loadingSubject.onNext(it) }
                val disposable = handled.doOnSuccess(consumer).subscribe()
                // The subscription is held by the view model rather than the fragment.
                detailViewModel.disposables.add(disposable)
            }
            // CommentFragment runs the same block flow through its own view model and forwarder.
            1 -> {
                val commentViewModel =
                    (fragment as CommentFragment).viewModel
                val request = commentViewModel.repo.blockUser(blockUserId)
                val mapFunction = io.reactivex.functions.Function<Any, Any> { ComponentResource(SuccessState, Triple(commentId, primaryCommentOffset, it)) }
                val mapped = request.map(mapFunction)
                val handled = mapped.onErrorReturn { ComponentResource(ErrorState.from(it), null) }
                val consumer = io.reactivex.functions.Consumer<Any> { commentViewModel.loadMoreSubject.onNext(it as ComponentResource<*>) }
                val disposable = handled.doOnSuccess(consumer).subscribe()
                commentViewModel.disposables.add(disposable)
            }
            // Mode 2 and every other mode do not call blockUser here. They pass both ids and
            // blockUserId to the dialog view model's blockUser.
            2 -> {
                val detailViewModel =
                    (fragment as CommentDetailDialog).viewModel
                detailViewModel.blockUser(commentId, primaryCommentOffset, blockUserId)
            }
            else -> {
                val commentListViewModel =
                    (fragment as CommentListDialogFragment).viewModel
                commentListViewModel.blockUser(commentId, primaryCommentOffset, blockUserId)
            }
        }
    }
}

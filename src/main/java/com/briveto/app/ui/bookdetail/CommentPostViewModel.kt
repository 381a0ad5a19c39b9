/*
 * Posts book comments and star scores, and publishes each outcome to commentSubject as a
 * ComponentResource. Both postComment overloads build a Single and pass it to publish. publish
 * resolves errors, emits SuccessState with the PostCommentResult or ErrorState with null data, and
 * keeps the subscription in disposables until onCleared disposes them. The three-argument overload
 * picks between a score-only post and a type-1 comment.
 */
package com.briveto.app.ui.bookdetail

import androidx.lifecycle.ViewModel
import com.elritix.data.comment.network.model.CommentPostModel
import comment.api.CommentApi
import repository.CommentRepository
import app.util.ComposeUtils
import app.comment.CommentData
import app.comment.PostCommentResult
import app.state.ComponentResource
import app.state.ErrorState
import app.state.SuccessState
import com.elritix.data.transform.ExceptionTransform
import io.reactivex.Single

class CommentPostViewModel(val commentRepo: CommentRepository) : ViewModel() {

    /**
     * Holds every post's subscription, so onCleared also disposes requests that are still in
     * flight.
     */
    val disposables = io.reactivex.disposables.CompositeDisposable()
    val commentSubject = ComposeUtils.createSubject("create(...)")

    override fun onCleared() {
        disposables.dispose()
    }

    /**
     * General post: every argument goes unchanged into one CommentPostModel, and the nullable
     * fields stay null for a plain book comment.
     */
    fun postComment(
        type: Int, bookId: Int,
        replyId: Int?, text: String, rewardImportance: Int?,
        selected: Int?, voucherCount: Int?, responded: Int?,
    ) {
        val remoteSource = commentRepo.coreStore.apiService
        val request = remoteSource.client.create(CommentApi::class.java)
            .postComment(
                CommentPostModel(
                    bookId,
                    text,
                    type,
                    replyId,
                    rewardImportance,
                    selected,
                    voucherCount,
                    responded,
                )
            )
        // The response is reduced to its code and message plus the new comment's id. That id is
        // null when the response carries no comment.
        publish(request.map { PostCommentResult(it.code, it.message, it.comment?.let { c -> CommentData(c.id) }) })
    }

    private fun publish(mapped: Single<PostCommentResult>) {
        // Any error is replaced by ExceptionTransform.resolveError's result before it reaches the
        // subscriber, so the error handler below receives that form.
        val scoped = mapped.onErrorResumeNext { e: Throwable -> Single.error(ExceptionTransform.resolveError(e)) }
        // The post's result, or the error's code and text, reach commentSubject.
        val withSuccess = scoped.doOnSuccess { commentSubject.onNext(ComponentResource(SuccessState, it)) }
        // The success handler is empty because doOnSuccess has already published. The error
        // handler builds an ErrorState from u0_2.b and u0_2.p applied to the throwable, with null
        // data.
        val disposable = withSuccess.subscribe({}, { commentSubject.onNext(ComponentResource(ErrorState(androidx.fragment.app.u0_2.b(it, it), androidx.fragment.app.u0_2.p("desc", it)), null)) })
        disposables.add(disposable)
    }

    /**
     * A book comment written in the detail's comment dialog (type 1), whose star score its ScoreView's Rate posts;
     * with stars and no text, the star score alone (v1/score.post, the story score, as Rate sends it).
     */
    fun postComment(bookId: Int, star: Int, text: String) = if (text.isEmpty() && star > 0) {
        // Example: star 4 with empty text posts only the score, as postScore(bookId, 0, 4). Star 0
        // with empty text, or any non-empty text, posts a type-1 comment, and the star value is
        // not sent.
        publish(commentRepo.coreStore.getRemote().postScore(bookId, 0, star).map { PostCommentResult(it.code, it.message, null) })
    } else postComment(1, bookId, null, text, null, null, null, null)
}

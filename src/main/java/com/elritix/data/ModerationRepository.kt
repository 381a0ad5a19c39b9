/*
 * Blocks a user and reports a comment through the remote source of coreStore, and returns each as
 * an RxJava Single. Each call maps the network model to an app model with ModelMapper2, casts the
 * result, and then composes resolveErrors. mode is read only during construction.
 */
package com.elritix.data

import com.elritix.data.network.model.MessageModel
import com.elritix.data.network.model.ComplaintChapterModel
import com.elritix.data.transform.ExceptionTransform
import java.util.concurrent.TimeUnit
import io.reactivex.Single
import io.reactivex.SingleTransformer
import app.model.ComplaintChapter
import app.model.Message

class ModerationRepository(
    coreStore: CoreStore,
    mode: Int
) {
    val coreStore: CoreStore

    init {
        when (mode) {
            1 -> {
                this.coreStore = coreStore
                TimeUnit.HOURS.toMillis(6L)
            }
            else -> this.coreStore = coreStore
        }
    }

    /**
     * Successful values pass through unchanged, and each error is replaced by the one
     * ExceptionTransform.resolveError returns.
     */
    private fun <T> resolveErrors() = SingleTransformer<T, T> { single ->
        single.onErrorResumeNext { e: Throwable -> Single.error(ExceptionTransform.resolveError(e)) }
    }

    fun blockUser(blockUserId: String): Single<Message> {
        val request: Single<MessageModel> = coreStore.getRemote().blockUser(blockUserId)
        // Maps the response first, then applies the shared error transform.
        // getComplaintChapters builds the same chain with mapper 22.
        val mapped = request.map { ModelMapper2(23).invoke(it) as Message }
        // Composing after map means mapping or cast failures are resolved too.
        return mapped.compose(resolveErrors())
    }

    /** Reports a comment (v1/comment.complaint_save) with the given complaint type. */
    fun getComplaintChapters(commentId: Int, complaintType: Int): Single<ComplaintChapter> {
        val request: Single<ComplaintChapterModel> =
            coreStore.getRemote().complainComment(commentId, complaintType)
        // A mapper result that is not a ComplaintChapter fails the cast, and that error also
        // reaches resolveErrors.
        val mapped = request.map { ModelMapper2(22).invoke(it) as ComplaintChapter }
        return mapped.compose(resolveErrors())
    }
}

/*
 * Maps each failure from a network call to a ResolvedErrorException that carries a code and a
 * message. HTTP errors are resolved from their parsed error body, IO errors become a network
 * error, and any other error keeps its own message. Server codes 5003..5999 are also pushed to a
 * subject, and subscribeLoginExpired forwards those pushes to a callback, letting through at most
 * one in each five-second window.
 */
package com.elritix.data.transform

import com.squareup.moshi.Moshi
import com.elritix.data.exception.ErrorModelJsonAdapter
import com.elritix.data.network.model.MessageModel
import com.elritix.domain.exception.ResolvedErrorException
import com.elritix.domain.model.SearchErrorResponse
import io.reactivex.subjects.PublishSubject
import retrofit2.HttpException
import java.io.IOException
import java.util.concurrent.TimeUnit

object ExceptionTransform {

    private val serializer: Moshi by lazy {
        Moshi.Builder().build()
    }

    /**
     * A PublishSubject delivers only the messages that are emitted after a subscriber joins.
     */
    val loginExpired = PublishSubject.create<MessageModel>()

    fun resolveError(e: Throwable): ResolvedErrorException {

        val error: ResolvedErrorException

        e.printStackTrace()

        error = if (e is HttpException) {
            try {
                // The `!!` throws if no response is attached, and the catch below turns that into
                // the unknown error.
                val response = e.response()!!
                val code = response.code()
                val bodyString = response.errorBody()?.string() ?: ""
                val model = ErrorModelJsonAdapter(serializer).fromJson(bodyString)
                if (model != null) {
                    val mCode = model.code
                    val mMsg = model.message
                    // Codes 5003..5999 are also published as an expired login
                    if (mCode in 5003..5999) {
                        // The lock keeps onNext calls from different threads one at a time, as a
                        // subject expects.
                        synchronized(loginExpired) {
                            loginExpired.onNext(MessageModel(mCode, message = mMsg))
                        }
                    }
                    ResolvedErrorException(mCode, mMsg)
                } else {
                    ResolvedErrorException(ResolvedErrorException.ERROR_UNKNOWN, "UNKNOWN SYSTEM ERROR")
                }
            } catch (exception: Exception) {
                ResolvedErrorException(ResolvedErrorException.ERROR_UNKNOWN, "UNKNOWN SYSTEM ERROR")
            }
        } else if (e is IOException) {
            ResolvedErrorException(ResolvedErrorException.ERROR_NETWORK, "SERVER CONNECTION FAILED")
        } else {
            ResolvedErrorException(ResolvedErrorException.ERROR_UNKNOWN, e.message ?: "UNKNOWN ERROR")
        }

        return error
    }

    /** Turns a call's failure into the resolved error of [resolveError]. */
    fun <T : Any> singleTransformer() = io.reactivex.SingleTransformer<T, T> { single ->
        single.onErrorResumeNext { e: Throwable -> io.reactivex.Single.error(resolveError(e)) }
    }

    fun subscribeLoginExpired(callback: (SearchErrorResponse) -> Unit): io.reactivex.disposables.Disposable {
        // Only the first message in each window passes: errors at 0s, 2s and 6s produce callbacks
        // at 0s and 6s.
        return loginExpired.hide()
            .throttleFirst(5L, TimeUnit.SECONDS)
            .subscribe(LoginExpiredConsumer<MessageModel>(callback))

    }
}

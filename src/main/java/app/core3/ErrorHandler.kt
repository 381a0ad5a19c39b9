/*
 * Converts any throwable into a ResolvedErrorException carrying a code and message. resolveError
 * classifies the error and, for server codes 5003 to 5999, also pushes a MessageModel onto
 * errorSubject, which observeErrorMessages delivers debounced; only observers subscribed at push
 * time see it.
 */
package app.core3

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import com.elritix.data.exception.ErrorModelJsonAdapter
import com.elritix.domain.exception.ResolvedErrorException
import com.elritix.data.network.model.MessageModel
import io.reactivex.internal.observers.LambdaObserver
import io.reactivex.subjects.PublishSubject
import java.io.IOException
import java.util.concurrent.TimeUnit
import retrofit2.HttpException

object ErrorHandler {
    /**
     * Built on first use and then shared by every error-body parse.
     */
    val moshiLazy = lazy {
        Moshi.Builder().build()
    }

    val errorSubject: PublishSubject<MessageModel> = PublishSubject.create()

    /**
     * A burst of messages yields only the last one, once five seconds pass with no newer message.
     */
    fun observeErrorMessages(action: (MessageModel) -> Unit): LambdaObserver<MessageModel> {
        // Subscribes action to the messages of errorSubject over a five-second time window.
        return errorSubject.hide().debounce(5L, TimeUnit.SECONDS).doOnNext({ message: MessageModel -> action(message) }).subscribe() as LambdaObserver<MessageModel>
    }

    fun resolveError(e: Throwable): ResolvedErrorException {
        e.printStackTrace()
        return when (e) {
            is JsonDataException -> ResolvedErrorException(-4, e.message ?: "UNKNOWN ERROR")
            is HttpException -> {
                try {
                    val response = e.response()
                    if (response != null) {
                        val responseBody = response.errorBody()?.string().orEmpty()
                        // Any failure in this block, or a null response or model, falls through to
                        // the unknown-error result below.
                        val errorModel = ErrorModelJsonAdapter(moshiLazy.value).fromJson(responseBody)
                        if (errorModel != null) {
                            // until excludes 6000, so 5003 and 5999 are pushed while 6000 is not;
                            // either way the server code is returned.
                            if (errorModel.code in 5003 until 6000) {
                                errorSubject.onNext(MessageModel(errorModel.code, message = errorModel.message))
                            }
                            // Keeps the server code and message.
                            return ResolvedErrorException(errorModel.code, errorModel.message)
                        }
                    }
                } catch (ignored: Exception) {
                }
                ResolvedErrorException(ResolvedErrorException.ERROR_UNKNOWN, "UNKNOWN SYSTEM ERROR")
            }
            is IOException -> ResolvedErrorException(ResolvedErrorException.ERROR_NETWORK, "SERVER CONNECTION FAILED")
            is ResolvedErrorException -> e
            else -> ResolvedErrorException(ResolvedErrorException.ERROR_UNKNOWN, e.message ?: "UNKNOWN ERROR")
        }
    }
}

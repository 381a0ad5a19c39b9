package kotlinx.coroutines

import app.core3.ErrorHandler
import io.reactivex.Completable
import io.reactivex.Single

/**
 * The app's merged error fallback (not a coroutines class), chosen by kind: 20 resumes a failed
 * Single, and 19 a failed Completable, with the server's error as ErrorHandler resolves it.
 */
class y0_2(val kind: Int) : (Any?) -> Any? {
    override fun invoke(throwable: Any?): Any? = when (kind) {
        19 -> Completable.error(ErrorHandler.resolveError(throwable as Throwable))
        20 -> Single.error<Any>(ErrorHandler.resolveError(throwable as Throwable))
        else -> throw IllegalArgumentException("No such kind: $kind")
    }
}

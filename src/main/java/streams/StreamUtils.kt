package streams

import android.os.Looper
import io.reactivex.Observer
import io.reactivex.disposables.Disposables

/** Helpers of the app's view event streams. */
object StreamUtils {

    /** Views are only touched on the main thread; elsewhere the observer gets an error at once. */
    @JvmStatic
    fun checkMainThread(observer: Observer<*>): Boolean {
        if (Looper.myLooper() == Looper.getMainLooper()) return true
        observer.onSubscribe(Disposables.empty())
        observer.onError(IllegalStateException("Expected to be called on the main thread but was " + Thread.currentThread().name))
        return false
    }
}

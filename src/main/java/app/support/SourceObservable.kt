/*
 * Adapts a retrofit call, a SwipeRefreshLayout or a View to an RxJava Observable, with
 * subscribeActual branching on kind. For kind 0, each subscriber runs its own copy of the call
 * synchronously, then receives the one response and completion. CallDisposable's flag is checked
 * before each step. For the other kinds, one object serves as both the subscriber's disposable and
 * the registered listener.
 */
package app.support

import android.view.View
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.view.click.ViewClickDisposable
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.exceptions.CompositeException
import io.reactivex.exceptions.Exceptions
import io.reactivex.plugins.RxJavaPlugins
import app.refresh.RefreshDisposable
import retrofit2.Call
import streams.StreamUtils

/**
 * Emits from one of three sources, selected by [kind]:
 * 0 = a retrofit call, 1 = a [SwipeRefreshLayout]'s refreshes, otherwise a [View]'s clicks.
 */
class SourceObservable(
    @JvmField val source: Any,
    @JvmField val kind: Int
) : Observable<Any>() {

    constructor(view: View) : this(view, 2)

    override fun subscribeActual(observer: Observer<in Any>) {
        when (kind) {
            0 -> {
                // Cloning gives each subscriber its own call, since a retrofit Call can be
                // executed only once.
                val call = (source as Call<*>).clone()
                val disposable = CallDisposable(call)
                observer.onSubscribe(disposable)
                // A subscriber that disposes inside onSubscribe stops the request before it is
                // sent.
                if (!disposable.disposed) {
                    // Set once onComplete is reached, so a later failure is not reported through onError
                    var completing = false
                    try {
                        val response = call.execute()
                        if (!disposable.disposed) {
                            observer.onNext(response)
                        }
                        if (!disposable.disposed) {
                            completing = true
                            observer.onComplete()
                        }
                    } catch (e: Throwable) {
                        // Fatal errors such as VirtualMachineError are rethrown instead of being
                        // delivered.
                        Exceptions.throwIfFatal(e)
                        if (completing) {
                            // An exception thrown by onComplete itself goes to the global handler,
                            // because the stream has already terminated.
                            RxJavaPlugins.onError(e)
                        } else if (!disposable.disposed) {
                            try {
                                observer.onError(e)
                            } catch (e1: Throwable) {
                                Exceptions.throwIfFatal(e1)
                                // If onError itself throws, both errors are reported together to
                                // the global handler.
                                RxJavaPlugins.onError(CompositeException(e, e1))
                            }
                        }
                    }
                }
            }
            1 -> {
                val layout = source as SwipeRefreshLayout
                // The layout gets a listener only when StreamUtils.checkMainThread returns true.
                if (StreamUtils.checkMainThread(observer)) {
                    val listener = RefreshDisposable(layout, observer)
                    observer.onSubscribe(listener)
                    layout.setOnRefreshListener(listener)
                }
            }
            else -> {
                val view = source as View
                if (StreamUtils.checkMainThread(observer)) {
                    val listener = ViewClickDisposable(view, observer)
                    observer.onSubscribe(listener)
                    view.setOnClickListener(listener)
                }
            }
        }
    }

    /** Cancels the retrofit call once disposed. */
    private class CallDisposable(val call: Call<*>) : io.reactivex.disposables.Disposable {
        /**
         * Volatile because dispose may run on another thread while execute blocks the subscribing
         * one.
         */
        @Volatile var disposed = false
        override fun dispose() {
            disposed = true
            call.cancel()
        }
        override fun isDisposed() = disposed
    }
}

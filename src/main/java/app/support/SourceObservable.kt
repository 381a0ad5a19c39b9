package app.support

import android.view.View
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.view.click.ViewClickDisposable
import errors.ErrorUtils
import io.reactivex.exceptions.CompositeException
import reactive.HomeRewardObservable
import reactive.RefreshObserver
import app.refresh.RefreshDisposable
import retrofit2.t_2
import utils.StreamUtils

/**
 * Emits from one of three sources, selected by [kind]:
 * 0 = a retrofit call, 1 = a [SwipeRefreshLayout]'s refreshes, otherwise a [View]'s clicks.
 */
class SourceObservable(
    @JvmField val source: Any,
    @JvmField val kind: Int
) : HomeRewardObservable() {

    /**
     * Kind 2 falls through to the else branch, so this constructor always subscribes to the view's
     * clicks.
     */
    constructor(view: View) : this(view, 2)

    override fun subscribeObserver(observer: RefreshObserver) {
        when (kind) {
            0 -> {
                // A clone is executed, never the stored source itself, so every subscription runs
                // its own fresh copy.
                val call = (source as t_2).clone()
                val disposable = CallDisposable(call)
                // onSubscribe comes before execution so the observer can dispose first; the check
                // below then skips the call entirely.
                observer.onSubscribe(disposable)
                if (!disposable.disposed) {
                    // Set once onComplete is reached, so a later failure is not reported through onError
                    var completing = false
                    try {
                        val response = (call as t_2).c()
                        // Disposal is rechecked before each emission, so a disposed observer
                        // receives nothing further.
                        if (!disposable.disposed) {
                            observer.onNext(response)
                        }
                        if (!disposable.disposed) {
                            completing = true
                            observer.onComplete()
                        }
                    } catch (e: Throwable) {
                        // Fatal errors are rethrown rather than delivered to the observer.
                        ErrorUtils.throwIfFatal(e)
                        if (completing) {
                            // The observer has already completed, so the error goes to c_2.w
                            // instead of a second terminal event.
                            com.bumptech.glide.c_2.w(e)
                        } else if (!disposable.disposed) {
                            try {
                                observer.onError(e)
                            } catch (e1: Throwable) {
                                ErrorUtils.throwIfFatal(e1)
                                // Both failures are bundled so neither is lost.
                                com.bumptech.glide.c_2.w(CompositeException(e, e1))
                            }
                        }
                    }
                }
            }
            1 -> {
                val layout = source as SwipeRefreshLayout
                // The listener is installed only when checkMainThread passes; otherwise this
                // branch never calls onSubscribe.
                if (StreamUtils.checkMainThread(observer)) {
                    val listener = RefreshDisposable(layout, observer)
                    observer.onSubscribe(listener)
                    // The layout holds a single refresh listener, so this replaces any earlier
                    // one.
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
}

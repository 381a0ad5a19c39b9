package app.refresh

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener
import io.reactivex.Observer
import io.reactivex.android.MainThreadDisposable

/**
 * Refresh listener that forwards refresh events of the given [SwipeRefreshLayout]
 * to the given [RefreshObserver] until it is disposed.
 */
class RefreshDisposable(
    val refreshLayout: SwipeRefreshLayout,
    val observer: Observer<in Any>
) : MainThreadDisposable(), OnRefreshListener {
    override fun onRefresh() {
        // Refresh events are dropped once disposed; onDispose also detaches this listener from the
        // layout.
        if (!isDisposed) {
            observer.onNext(Unit)
        }
    }

    override fun onDispose() {
        refreshLayout.setOnRefreshListener(null)
    }
}

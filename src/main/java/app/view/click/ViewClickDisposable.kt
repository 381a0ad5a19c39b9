/*
 * Turns a view's clicks into Unit emissions for an RxJava observer. It removes the click listener
 * when disposed, on the main thread.
 */
package app.view.click

import android.view.View
import io.reactivex.Observer
import io.reactivex.android.MainThreadDisposable
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class ViewClickDisposable(
    val view: View,
    val observer: Observer<in Any>
) : MainThreadDisposable(), View.OnClickListener {

    override fun onDispose() {
        view.setOnClickListener(null)
    }

    override fun onClick(v: View) {
        // Clicks after disposal are still tracked but not emitted.
        if (!this.isDisposed) {
            this.observer.onNext(Unit)
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}

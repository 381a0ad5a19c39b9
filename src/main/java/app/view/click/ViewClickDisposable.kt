package app.view.click

import android.view.View
import app.disposable.AbstractDisposable
import app.stream.RefreshObserver
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

/**
 * Clicks after disposal are still reported to analytics but are no longer forwarded to the
 * observer.
 */
class ViewClickDisposable(
    val view: View,
    val observer: RefreshObserver
) : AbstractDisposable(), View.OnClickListener {

    override fun onDispose() {
        view.setOnClickListener(null)
    }

    override fun onClick(v: View) {
        if (!this.disposed.get()) {
            this.observer.onNext(Unit)
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}

package app.ads

import com.xm.sdk.widget.XmAdView
import kotlinx.coroutines.delay

/**
 * Delayed attach-state check.
 *
 * Waits 5 seconds, then another 500 milliseconds.
 */
class AdAttachCheckTask(private val view: XmAdView) {
    /**
     * Total wait is 5,500 ms; cancelling the caller during either delay ends run with
     * CancellationException.
     */
    suspend fun run() {
        delay(5_000)

        delay(500)
    }
}

/*
 * Runs a block on the calling thread and completes the completer with its value or its thrown
 * exception, unless cancellation was flagged before the run began.
 */
package androidx.work

import androidx.concurrent.futures.CallbackToFutureAdapter
import java.util.concurrent.atomic.AtomicBoolean

class CompleterRunnable(
    private val cancelled: AtomicBoolean,
    private val completer: CallbackToFutureAdapter.Completer<Any?>,
    private val block: () -> Any?,
) : Runnable {
    override fun run() {
        if (cancelled.get()) return

        try {
            completer.set(block())
        } catch (e: Throwable) {
            completer.setException(e)
        }
    }
}

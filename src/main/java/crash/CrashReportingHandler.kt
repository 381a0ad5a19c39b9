/*
 * Hands uncaught exceptions on to an optional earlier handler, reporting some of them first. On a
 * crash it walks the throwable and its cause chain, and checks each stack frame with
 * AppUtils.isFacebookFrame. At the first frame that matches, it passes the top-level throwable to
 * b_2.o and r_2.q(...).b() and stops scanning. It then forwards the same thread and throwable to
 * the delegate, if there is one.
 */
package crash

import app.util3.AppUtils
import com.facebook.internal.instrument.InstrumentData
import com.google.firebase.b_2
import com.moloco.sdk.internal.publisher.r_2
import logging.CrashLogger

class CrashReportingHandler(private val delegate: Thread.UncaughtExceptionHandler?) :
    Thread.UncaughtExceptionHandler {
    @Suppress("FoldInitializerAndIfToElvis")
    override fun uncaughtException(t: Thread, e: Throwable) {
        if (e != null ) {
            var lastCause = null as Throwable?
            var cause: Throwable? = e
            // Walk the cause chain and report once when any frame matches
            outer@ while (cause != null && cause !== lastCause) {
                val stackTrace = cause.stackTrace
                val length = stackTrace.size
                var i = 0
                while (i < length) {
                    val element = stackTrace[i]
                    if (AppUtils.isFacebookFrame(element)) {
                        // The outermost throwable e is reported, not the cause whose frame
                        // matched.
                        b_2.o(e)
                        r_2.q(e, InstrumentData.Type.CrashReport).b()
                        // Leaving both loops means the crash is reported at most once, even when
                        // several frames or causes match.
                        break@outer
                    }
                    i++
                }
                lastCause = cause
                cause = cause.cause
            }
        }


        // With no delegate the exception goes no further after the optional report.
        val delegate = this.delegate ?: return

        delegate.uncaughtException(t, e)
    }
    companion object {
        @JvmField
        var installedInstance: CrashReportingHandler? = null
        @JvmField
        val crashLogger: CrashLogger = CrashLogger()
    }



}

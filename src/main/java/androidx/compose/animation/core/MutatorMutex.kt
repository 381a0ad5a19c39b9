package androidx.compose.animation.core

import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicReference

/**
 * Mutually exclusive access for a state mutation, with the ability to interrupt
 * ongoing work of lower or equal priority.
 */
public class MutatorMutex {
    @JvmField
    val a = AtomicReference<h0_2?>(null)

    @JvmField
    val b: kotlinx.coroutines.sync.d_2 = kotlinx.coroutines.sync.e_2.a()

    companion object {
        /**
         * Makes [request] the current mutation of [mutex] and cancels the job of the one it
         * replaces; throws if the current mutation has a higher priority.
         */
        @JvmStatic
        fun a(mutex: MutatorMutex, request: h0_2) {
            val current = mutex.a
            while (true) {
                val job = current.get()
                // A request of equal or higher priority replaces the current one. A lower priority
                // throws before anything changes.
                if (job != null && !(request.priority >= job.priority)) {
                    throw CancellationException("Current mutation had a higher priority")
                }
                // The swap is retried while the reference still holds the same job. If another
                // caller replaced it, the outer loop checks priority again against the new one.
                do {
                    if (current.compareAndSet(job, request)) {
                        // Acts on the replaced job only after this caller's swap has won.
                        job?.job?.b(null)
                        return
                    }
                } while (current.get() === job)
            }
        }

        /**
         * Runs [block] on [mutex] with [MutatePriority.Default].
         */
        @JvmStatic
        fun mutate(mutex: MutatorMutex, block: Function1<*, *>?, continuation: kotlin.coroutines.d_2?): Any? {
            val priority = MutatePriority.Default
            return kotlinx.coroutines.e0_2.o(`MutatorMutex$mutate$2`(priority, mutex, block, null), continuation)
        }
    }
}

/*
 * Connects a block of work to a completer from CallbackToFutureAdapter. One constructor launches a
 * suspend block as a coroutine, and the other runs a plain block on an executor. Both paths first
 * register a cancellation listener on the completer. Cancelling the future then either cancels the
 * context's Job or flags the executor task to be skipped. The work's value or thrown exception
 * completes the completer.
 */
package androidx.work

import androidx.concurrent.futures.CallbackToFutureAdapter
import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Resolves a future either by launching a coroutine (mode 0) or by running a block
 * on an executor and returning a debug tag (mode 1).
 */
class CompleterAttacher private constructor(
    private val mode: Int,
    private val context: Any?,
    private val start: Any?,
    private val block: Any?,
) : CallbackToFutureAdapter.Resolver<Any?> {

    /**
     * Mode 1 keeps the debug tag in the start slot, and attachCompleter returns it as the
     * resolver's tag.
     */
    constructor(executor: Executor, debugTag: String, block: () -> Any?) : this(1, executor, debugTag, block)

    constructor(
        context: CoroutineContext,
        start: CoroutineStart,
        block: suspend CoroutineScope.() -> Any?,
    ) : this(0, context, start, block)

    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Any?>): Any? {
        when (mode) {
            0 -> {
                val jobContext = context as CoroutineContext
                val suspendBlock = block as suspend CoroutineScope.() -> Any?
                val job = jobContext[Job]
                // If the context holds no Job, cancelling the future does not stop the coroutine.
                completer.addCancellationListener(
                    { job?.cancel() },
                    DirectExecutor.INSTANCE
                )

                // The launched Job is returned as the debug tag, and the catch below also receives
                // any CancellationException raised inside the block.
                return CoroutineScope(jobContext).launch(start = start as CoroutineStart) {
                    try {
                        completer.set(suspendBlock())
                    } catch (throwable: Throwable) {
                        completer.setException(throwable)
                    }
                }
            }
            else -> {
                val executor = context as Executor
                val cancelled = AtomicBoolean(false)
                completer.addCancellationListener(
                    { cancelled.set(true) },
                    DirectExecutor.INSTANCE
                )
                executor.execute(CompleterRunnable(cancelled, completer, block as () -> Any?))
                return start
            }
        }
    }
}

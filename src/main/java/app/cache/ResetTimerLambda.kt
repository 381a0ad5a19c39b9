package app.cache

import app.util.ActiveNotificationModel
import app.util.CallbackDispatcher
import io.reactivex.internal.functions.b_2
import io.reactivex.internal.observers.LambdaObserver
import java.util.concurrent.TimeUnit
import np.n
import qp.c_2
import wp.e_2

/**
 * Timer reset lambda.
 *
 * Returns: Unit.
 * Side effects:
 * - Removes the previous resetObserver from the shared disposables.
 * - Schedules a zero-delay timer whose tick runs ScheduleTimerLambda.
 */
object ResetTimerLambda : Function1<Long, Unit> {
    /**
     * Mirror of ScheduleTimerLambda using resetObserver; its tick re-enters ScheduleTimerLambda,
     * continuing the alternation.
     */
    override fun invoke(@Suppress("UNUSED_PARAMETER") ignored: Long) {
        ActiveNotificationModel.disposables.apply {
            // Read before the assignment below overwrites resetObserver, or the old observer could
            // no longer be reached.
            ActiveNotificationModel.resetObserver?.let { a(it) }
            n.g(
                0,
                TimeUnit.SECONDS,
            )
                .e(e_2.c)
                .a(c_2.a())
                .c(
                    CallbackDispatcher(ScheduleTimerLambda, 2),
                    b_2.e,
                    b_2.d,
                )
                .also { disposable ->
                    ActiveNotificationModel.resetObserver = disposable as LambdaObserver<Long>
                    // The cast above throws ClassCastException if c yields anything but a
                    // LambdaObserver.
                    b(disposable)
                }
        }
    }
}

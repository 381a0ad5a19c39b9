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
 * Timer scheduler lambda.
 *
 * Returns: Unit.
 * Side effects:
 * - Removes the previous timerObserver from the shared disposables.
 * - Schedules a zero-delay timer whose tick runs ResetTimerLambda.
 */
object ScheduleTimerLambda : Function1<Long, Unit> {
    /**
     * The Long tick value is unused. Each tick here starts ResetTimerLambda's timer, whose tick
     * starts this one again, so the two alternate.
     */
    override fun invoke(@Suppress("UNUSED_PARAMETER") ignored: Long) {
        ActiveNotificationModel.disposables.apply {
            // Must come before the reassignment below; after that the previous observer's
            // reference is gone.
            ActiveNotificationModel.timerObserver?.let { a(it) }
            n.g(
                0,
                TimeUnit.SECONDS,
            )
                .e(e_2.c)
                .a(c_2.a())
                .c(
                    CallbackDispatcher(ResetTimerLambda, 0),
                    b_2.e,
                    b_2.d,
                )
                .also { disposable ->
                    ActiveNotificationModel.timerObserver = disposable as LambdaObserver<Long>
                    // The cast above throws ClassCastException if c returns any other type.
                    b(disposable)
                }
        }
    }
}

package app.cache

import app.util.ActiveNotificationModel
import app.util.CallbackDispatcher
import io.reactivex.internal.observers.LambdaObserver
import java.util.concurrent.TimeUnit
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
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
            ActiveNotificationModel.resetObserver?.let { remove(it) }
            Observable.timer(
                0,
                TimeUnit.SECONDS,
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(CallbackDispatcher(ScheduleTimerLambda, 2))
                .also { disposable ->
                    ActiveNotificationModel.resetObserver = disposable as LambdaObserver<Long>
                    // The cast above throws ClassCastException if c yields anything but a
                    // LambdaObserver.
                    add(disposable)
                }
        }
    }
}

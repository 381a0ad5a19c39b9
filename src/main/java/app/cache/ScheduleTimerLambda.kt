package app.cache

import app.util.ActiveNotificationModel
import app.util.CallbackDispatcher
import io.reactivex.internal.observers.LambdaObserver
import java.util.concurrent.TimeUnit
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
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
            ActiveNotificationModel.timerObserver?.let { remove(it) }
            Observable.timer(
                0,
                TimeUnit.SECONDS,
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(CallbackDispatcher(ResetTimerLambda, 0))
                .also { disposable ->
                    ActiveNotificationModel.timerObserver = disposable as LambdaObserver<Long>
                    // The cast above throws ClassCastException if c returns any other type.
                    add(disposable)
                }
        }
    }
}

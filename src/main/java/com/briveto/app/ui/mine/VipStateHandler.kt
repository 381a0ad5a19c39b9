/*
 * Runs one of the VIP view model's reactions, chosen by mode. Mode 1 publishes a UserVipOwner and,
 * when status or expiry changed, posts the status and may schedule an expiry timer. Mode 2
 * refetches VIP details and swallows errors. Any other mode marks VIP as off and fires
 * tickSubject. The timer runs mode 3, whose tick reaches mode 2 through the view model's debounced
 * subscription, so reaching expiry triggers a reload.
 */
package com.briveto.app.ui.mine

import io.reactivex.Observable
import io.reactivex.internal.observers.LambdaObserver
import java.util.concurrent.TimeUnit
import app.model.UserVipOwner
import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers

class VipStateHandler(val viewModel: VipViewModel, val mode: Int) : Function1<Any?, Any?> {
    override fun invoke(data: Any?): Any? {
        return when (mode) {
            1 -> {
                // Throws ClassCastException if the emission is not a UserVipOwner.
                val userDetailVip = data as UserVipOwner
                viewModel.userDetailSubject.onNext(userDetailVip)
                val newStatus = userDetailVip.opening
                val newExpireTime = userDetailVip.expiryTime
                // A null vipStatus means nothing has been seen yet, so the first emission always
                // passes this check.
                if (viewModel.vipStatus == null || viewModel.vipStatus != newStatus || viewModel.expireTime != newExpireTime) {
                    viewModel.vipStatus = newStatus
                    viewModel.expireTime = newExpireTime
                    viewModel.vipLiveData.postValue(newStatus)
                    // Seconds until expiry plus one minute; a refresh is scheduled only within the next 12 hours
                    val delay = newExpireTime - System.currentTimeMillis() / 1000 + 60
                    // Example: expiry 1000 s ahead gives delay 1060, so a timer is scheduled.
                    // Expiry passed 120 s ago gives -60, and expiry 13 hours ahead exceeds 43200;
                    // neither schedules a timer.
                    if (delay > 0L && delay < 43200L) {
                        viewModel.refreshSubscription?.let {
                            // Removing the previous timer from the CompositeDisposable also
                            // disposes it, so only one expiry timer is pending at a time.
                            viewModel.disposables.remove(it)
                        }
                        val refreshTask = Observable.timer(delay, TimeUnit.SECONDS).subscribeOn(Schedulers.io()).doOnNext(FunctionConsumer(VipStateHandler(viewModel, 3))).subscribe()
                        viewModel.refreshSubscription = refreshTask as LambdaObserver<*>
                        viewModel.disposables.add(refreshTask)
                    }
                }
                Unit
            }

            2 -> {
                // Only checks the type; a non-Int tick throws here.
                data as Int
                // The returned value is the subscription's Disposable.
                Completable.fromSingle(viewModel.repo.fetchVipDetail()).onErrorComplete().subscribe()
            }

            else -> {
                viewModel.vipLiveData.postValue(false)
                viewModel.tickSubject.onNext(1)
                Unit
            }
        }
    }
}

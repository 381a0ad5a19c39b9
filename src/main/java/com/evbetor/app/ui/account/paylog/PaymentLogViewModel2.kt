/*
 * Turns each offset on loadPageSubject into a PaymentLogState pushed to paymentLog.
 */
package com.evbetor.app.ui.account.paylog

import com.elritix.data.CoreStore
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import util.ToastUtils

/**
 * The signed-in reader's top-ups (v1/user.charge), a page of 20 from the offset asked on loadPageSubject; the first
 * page shows loading first.
 */
class PaymentLogViewModel2(private val store: CoreStore) {
    val loadPageSubject: PublishSubject<Int> = PublishSubject.create()
    /**
     * A BehaviorSubject, so a late subscriber still gets the latest state.
     */
    val paymentLog: BehaviorSubject<PaymentLogState> = BehaviorSubject.create()
    val viewModelDisposables = CompositeDisposable()

    init {
        // switchMapSingle drops a pending request when a new offset arrives, and onErrorReturn
        // keeps the chain alive after a failure. Offset 0 first emits Loading; offset 20 goes
        // straight to its result.
        viewModelDisposables.add(loadPageSubject.doOnNext { if (it == 0) paymentLog.onNext(PaymentLogState.Loading) }
            .switchMapSingle { offset ->
                store.getRemote().getChargeDetails(offset, 20).subscribeOn(Schedulers.io())
                    .map<PaymentLogState> { PaymentLogState.Success(it) }
                    .onErrorReturn { PaymentLogState.Error(ToastUtils.parseError(it).desc) }
            }.subscribe { paymentLog.onNext(it) })
    }
}

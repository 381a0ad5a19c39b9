/*
 * Fetches the channel's product list on an io thread. An answer goes to products, which replays
 * the latest one to later subscribers. A failure goes to events, which reaches only the
 * subscribers present at that moment.
 */
package com.evbetor.app.ui.billing

import com.elritix.data.CoreStore
import com.elritix.data.network.model.PurchaseWithBannerModel
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject

/**
 * The coin products of a payment channel (v1/charge.list) with the page's banner; a failed request is an event.
 */
class PurchaseProductViewModel(private val channel: String, private val store: CoreStore) {
    val compositeDisposable = CompositeDisposable()
    val products: BehaviorSubject<PurchaseWithBannerModel> = BehaviorSubject.create()
    val events: PublishSubject<Throwable> = PublishSubject.create()

    fun requestProducts() {
        // Each call adds another request; disposing compositeDisposable cancels any that are still
        // running.
        compositeDisposable.add(
            store.getRemote().getPurchaseList(mapOf("channel_code" to channel))
                .subscribeOn(Schedulers.io())
                .subscribe({ products.onNext(it) }, { events.onNext(it) })
        )
    }
}

package com.evbetor.app.ui.billing

import com.android.billingclient.api.Purchase
import com.elritix.data.CoreStore
import com.elritix.data.network.model.PaymentOrderModel
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import util.ToastUtils
import java.util.Locale

/**
 * The pay page's orders: one created for the product chosen (v1/order.create), the newest unpaid one offered again
 * (v1/order.latest_query), a cancelled one (v1/order.cancel), and the store's purchases sent to the server to be
 * checked (v1/charge.google). Coins are added only when the server accepts a purchase.
 */
class GooglePurchaseViewModel(private val store: CoreStore) {
    val mOrderCreated: PublishSubject<PaymentOrderModel> = PublishSubject.create()
    val mPending: PublishSubject<PaymentOrderModel> = PublishSubject.create()
    val mError: PublishSubject<String> = PublishSubject.create()
    val mMessage: PublishSubject<String> = PublishSubject.create()
    val mPurchaseComplete: PublishSubject<Any> = PublishSubject.create()
    private val mStartBilling: PublishSubject<Pair<String, String>> = PublishSubject.create()
    private val disposables = CompositeDisposable()

    private fun error(e: Throwable) = mError.onNext(ToastUtils.parseError(e).desc)

    /** Each product chosen gets its order, one request after the other. */
    fun bindActions() {
        disposables.add(mStartBilling.concatMapSingle { (sku, channel) ->
            store.getRemote().createOrder(sku, channel, 1, null, store.preferences.sectionId(), channel,
                Locale.getDefault().country, null, null)
                .subscribeOn(Schedulers.io())
                .doOnSuccess { mOrderCreated.onNext(it) }
                .doOnError { error(it) }
                .onErrorResumeNext(Single.just(PaymentOrderModel()))
        }.subscribe())
    }

    fun startBillingFlow(skuId: String, payType: Int, coinpackName: String?) {
        mStartBilling.onNext(skuId to (coinpackName ?: "googleplay"))
    }

    fun loadPendingOrders() {
        // Answered on the main thread: the page asks before it subscribes (in the same onCreate).
        disposables.add(store.getRemote().getLatestOrder("googleplay").subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe({ if (it.id.isNotEmpty() && it.status == 0) mPending.onNext(it) }, {}))
    }

    fun cancelPendingOrder(order: PaymentOrderModel) {
        disposables.add(store.getRemote().cancelOrder(order.id).subscribeOn(Schedulers.io())
            .subscribe({ mMessage.onNext(it.message) }, { error(it) }))
    }

    /** Each purchase goes to the server; the page is told when all were accepted. */
    fun postPurchase(purchases: List<Purchase>) {
        if (purchases.isEmpty()) return
        disposables.add(Single.concat(purchases.map { p ->
            store.getRemote().verifyGoogleCharge(
                mapOf("package_name" to p.packageName, "product_id" to p.products.first(), "purchase_token" to p.purchaseToken,
                    "order_id" to (p.accountIdentifiers?.obfuscatedAccountId ?: ""))
            )
        }).toList().subscribeOn(Schedulers.io()).subscribe({ mPurchaseComplete.onNext(it) }, { error(it) }))
    }

    fun release() {
        disposables.clear()
    }
}

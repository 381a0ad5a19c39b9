/*
 * Holds the steps of MainViewModel2's purchase pipeline, chosen by type. Type 0 maps a purchase to
 * a copy carrying its local order id. Type 1 returns a Single that verifies the purchase with the
 * server. Type 2 passes a verified PaymentResult to its channel's payment client, and any other
 * value pushes a UserVipOwner onto eventSubject. Steps 0 to 2 run in that order on each purchase,
 * and step 2 finds its client through the orderInfo that step 1 sets.
 */
package com.briveto.app.ui.main

import android.database.Cursor
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import com.elritix.data.CoreStoreHandler
import com.elritix.data.DelegatingOperator
import com.elritix.data.PaymentCallback
import com.elritix.data.PaymentHandler
import com.elritix.data.RechargeVerifyCallable
import com.elritix.data.SwitchMapper
import com.elritix.data.SwitchingFunctionWrapper
import group.deny.platform_google.payment.BillingPayment
import group.deny.platform_google.payment.GooglePaymentService
import app.model.PaymentResult
import app.model.UserVipOwner
import app.order.CompleteOrder
import androidx.room.util.query as roomQuery
import com.elritix.data.transform.ExceptionTransform
import io.reactivex.SingleSource
import io.reactivex.functions.Function
import java.util.concurrent.Callable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

class PurchaseFlowFunction(
    @JvmField val viewModel: MainViewModel2,
    @JvmField val type: Int)
: Function1<Any?, Any?> {
  override fun invoke(p0: Any?): Any {

    when (type) {
      0 -> {
        // Attach the locally stored order id that matches this sku and channel
        val it = p0 as CompleteOrder
        val packageName = it.packageName
        val sku = it.sku
        val purchaseToken = it.purchaseToken
        val repository = viewModel.repository
        val channel = it.channel
        val dao = repository.coreStore.database.paymentOrderDao()
        // The cutoff for createTime is the current millisecond clock minus 86400; with a clock of
        // 1,000,000,000, only rows with createTime above 999,913,600 match.
        val createAfter = System.currentTimeMillis() - 86400
        val query = RoomSQLiteQuery.acquire("select id from payment_order where skuId=? and channel=? and createTime > ?", 3)
        query.bindString(1, sku)
        query.bindString(2, channel)
        query.bindLong(3, createAfter)
        val db = dao.database as RoomDatabase
        db.assertNotSuspendingTransaction()
        // Runs on the calling thread, which in the pipeline is an io thread from observeOn.
        val cursor: Cursor = roomQuery(db, query, false, null)
        val orderId: String? = try {
          // Only the first row is read, and the query has no ordering; with no row or a null id,
          // orderId is null and the copy gets an empty string.
          if (cursor.moveToFirst() && !cursor.isNull(0)) cursor.getString(0) else null
        } finally {
          // The cursor is closed and the pooled query released even when reading throws.
          cursor.close()
          query.release()
        }
        return CompleteOrder(packageName, sku, purchaseToken, orderId ?: "", it.channel)
      }
      1 -> {
        // Verify the purchase with the server; Huawei orders use their own verification path
        val repository = viewModel.repository
        val it = p0 as CompleteOrder
        // The match is case-sensitive: a channel of huawei_pay takes this path, while Huawei_pay
        // does not.
        val result = if (it.channel.contains("huawei", false)) {
          val packageName = it.packageName
          val sku = it.sku
          val purchaseToken = it.purchaseToken
          val orderId = it.orderId
          val channel = it.channel
          val verifyCallable = RechargeVerifyCallable(repository, packageName, sku, purchaseToken, orderId, channel)
          // defer builds the verify request only when the Single is subscribed, which happens when
          // switchMapSingle receives this purchase.
          val verifySource = Single.defer(verifyCallable as Callable<SingleSource<Any>>)
          val paymentOperator = DelegatingOperator(PaymentHandler(repository, sku, channel), 28)
          val verified = verifySource.doOnSuccess(paymentOperator)
          // Errors are converted by ExceptionTransform.resolveError and emitted again, not
          // recovered from.
          val retryFunction = Function<Throwable, SingleSource<Any>> { Single.error(ExceptionTransform.resolveError(it)) }
          val retried = verified.onErrorResumeNext(retryFunction)
          val switchOperator = DelegatingOperator(SwitchMapper(13), 29)
          val subscribed = retried.map(switchOperator)
            .subscribeOn(Schedulers.io())
          val channelSetter = SwitchingCallback(PurchaseChannelSetter(it, 0), 13)
          // On success, orderInfo is set to the purchase's channel so that branch 2 can find the
          // matching client; the success value must be a PaymentResult for that cast.
          subscribed.doOnSuccess(channelSetter)
        } else {
          val packageName = it.packageName
          val sku = it.sku
          val purchaseToken = it.purchaseToken
          val orderId = it.orderId
          // Unlike the Huawei path, no channel is passed, and the verified value goes through
          // CoreStoreHandler before mapping.
          val verifyCallable = RechargeVerifyCallable(repository, packageName, sku, purchaseToken, orderId, null)
          val verifySource = Single.defer(verifyCallable as Callable<SingleSource<Any>>)
          val paymentOperator = SwitchingFunctionWrapper(PaymentCallback(repository, sku, 0), 0)
          val verified = verifySource.doOnSuccess(paymentOperator)
          val retryFunction = Function<Throwable, SingleSource<Any>> { Single.error(ExceptionTransform.resolveError(it)) }
          val retried = verified.onErrorResumeNext(retryFunction)
          val coreStore = repository.coreStore
          val storeCallback = Function<Any, SingleSource<Any>> { CoreStoreHandler(coreStore, 5)(it) as SingleSource<Any> }
          val stored = retried.flatMap(storeCallback)
          val switchOperator = SwitchingFunctionWrapper(SwitchMapper(14), 1)
          val subscribed = stored.map(switchOperator)
            .subscribeOn(Schedulers.io())
          val channelSetter = SwitchingCallback(PurchaseChannelSetter(it, 1), 14)
          subscribed.doOnSuccess(channelSetter)
        }
        return result
      }

      2 -> {
        // Hand the verified purchase back to the payment client of its channel
        val payResult: PaymentResult = p0 as PaymentResult
        // orderInfo holds the channel set by PurchaseChannelSetter; when no client is registered
        // for it, the result is dropped.
        val paymentClient = viewModel.paymentClients[payResult.orderInfo]
        // The client must be a BillingPayment wrapping a GooglePaymentService for the cast below.
        if (paymentClient != null) {
          val purchaseToken: String = payResult.purchaseToken
          val skuId: String = payResult.skuId
          ((paymentClient as BillingPayment).delegate as GooglePaymentService)
            .queryPurchaseHistory(purchaseToken, skuId)
        }
        return Unit
      }

      else -> {
        // Reached for any type other than 0, 1 and 2; it forwards the owner to MainViewModel2's
        // eventSubject.
        val owner: UserVipOwner? = p0 as UserVipOwner?
        viewModel.eventSubject.onNext(owner as Any)
        return Unit
      }
    }
  }
}

/*
 * Runs each CompleteOrder pushed into purchaseSubject through three PurchaseFlowFunction steps on
 * the io scheduler. Branch 0 attaches a local order id, branch 1 verifies the purchase with the
 * server, and branch 2 hands the result to the payment client named by its channel. The pipeline
 * is built and subscribed in init. Its subscription and the ones from paymentTask share one
 * CompositeDisposable, which onCleared disposes.
 */
package com.briveto.app.ui.main

import androidx.lifecycle.ViewModel
import app.payment.PaymentHandler as PaymentClient
import group.deny.platform_google.payment.BillingPayment
import group.deny.platform_google.payment.GooglePaymentService
import io.reactivex.SingleSource
import io.reactivex.internal.functions.Functions
import com.elritix.data.AppInfoRepository
import com.elritix.data.StoreCacheConfig
import com.elritix.data.UserRepository2
import io.reactivex.disposables.CompositeDisposable
import app.order.CompleteOrder
import app.util.ComposeUtils
import io.reactivex.schedulers.Schedulers

/**
 * Runs completed purchases through order lookup and server verification.
 */
class MainViewModel2(
    repo: StoreCacheConfig,
    paymentClients: Map<String, @JvmSuppressWildcards PaymentClient>,
    vipRepository: UserRepository2,
    systemRepo: AppInfoRepository) : ViewModel() {
  @JvmField val repository: StoreCacheConfig
  @JvmField val paymentClients: @JvmSuppressWildcards Map<String, PaymentClient>
  @JvmField val vipRepository: UserRepository2
  @JvmField val disposables: CompositeDisposable
  @JvmField val purchaseSubject: io.reactivex.subjects.PublishSubject<CompleteOrder?>
  @JvmField val eventSubject: io.reactivex.subjects.PublishSubject<Any?>

  init {
    this.repository = repo
    this.paymentClients = paymentClients
    this.vipRepository = vipRepository
    this.disposables = CompositeDisposable()
    this.purchaseSubject = ComposeUtils.newReactiveSubject("create(...)")
    this.eventSubject = ComposeUtils.newReactiveSubject("create(...)")
    // Moves the lookup and every later step off the caller's thread, since branch 0 queries the
    // database synchronously.
    val observed = purchaseSubject.observeOn(Schedulers.io())
    val withOrderId = observed.map(SwitchingCallback(PurchaseFlowFunction(this, 0), 15) as io.reactivex.functions.Function<CompleteOrder?, Any?>)
    // switchMapSingle drops any verification still running for an earlier purchase as soon as a
    // newer one arrives, so only the latest purchase's result reaches the next step.
    val verified = withOrderId.switchMapSingle(SwitchingCallback(PurchaseFlowFunction(this, 1), 16) as io.reactivex.functions.Function<Any?, SingleSource<Any?>>)
    val resultConsumer = SwitchingCallback(PurchaseFlowFunction(this, 2), 17)
    val emptyConsumer = Functions.emptyConsumer<Any?>()
    val emptyAction = Functions.EMPTY_ACTION
    // subscribe() takes no arguments here, so results are used only by the doOnNext side effect.
    disposables.add(verified.doOnNext(resultConsumer).subscribe())
  }

  /**
   * Asks each payment client, once its store is connected, for the purchases the store still holds
   * (one-time products, then subscriptions); they come back to MainActivity as a PaymentListener.
   */
  fun paymentTask() {
    // For each client, waits for the first purchaseUpdates emission, then turns off logging and
    // auto-reconnect on its Google service; every client must be a BillingPayment wrapping a
    // GooglePaymentService.
    paymentClients.values.forEach { client ->
      disposables.add(client.purchaseUpdates().take(1).subscribe {
        ((client as BillingPayment).delegate as GooglePaymentService).apply {
          setLoggingEnabled(false)
          setAutoReconnect(false)
        }
      })
    }
  }

  public override fun onCleared() {
    // A disposed composite also disposes anything added later, so calls to paymentTask after this
    // have no effect.
    disposables.dispose()
  }

}

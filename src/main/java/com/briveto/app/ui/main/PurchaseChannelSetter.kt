/*
 * Copies the order's channel into a PaymentResult's orderInfo, which branch 2 of
 * PurchaseFlowFunction uses as its key into paymentClients; both type values do the same.
 */
package com.briveto.app.ui.main

import app.model.PaymentResult
import app.order.CompleteOrder

class PurchaseChannelSetter(
    @JvmField val purchase: CompleteOrder,
    @JvmField val type: Int) : Function1<Any?, Any?> {
  override fun invoke(p0: Any?): Any {
    val it = p0 as PaymentResult
    when (type) {
      0 -> {
        it.orderInfo = purchase.channel
      }
      else -> {
        it.orderInfo = purchase.channel
      }
    }
    return Unit
  }

}

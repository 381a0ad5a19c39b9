/*
 * Handles two payment callbacks, chosen by which constructor built it. The order path takes a
 * PaymentOrderModel and, for the googleplay channel only, stores the order in the pending-order
 * table and remembers its id. The result path takes a PaymentResultModel, asks for a balance
 * refresh and deletes the matching pending order.
 */
package com.elritix.data

import com.elritix.data.network.model.PaymentOrderModel
import com.elritix.data.network.model.PaymentResultModel
import kotlin.Unit
import kotlin.jvm.functions.Function1

class PaymentHandler : Function1<Any?, Any?>{

    private val repository: PurchaseDataRepository
    private val channel: String
    private val orderId: String?
    private var type: Int

    /**
     * Channel first: this builds the order handler (type 0).
     */
    constructor(channel: String, repository: PurchaseDataRepository, orderId: String?) {
        type = 0
        this.channel = channel
        this.repository = repository
        this.orderId = orderId
    }

    /**
     * Repository first: this builds the result handler (type 1). Any type other than 0 takes the
     * result path.
     */
    constructor(repository: PurchaseDataRepository, channel: String, orderId: String?) {
        type = 1
        this.repository = repository
        this.channel = channel
        this.orderId = orderId
    }

    override fun invoke(p1: Any?): Any {
        when (this.type) {
            0 -> {
                val model = p1 as PaymentOrderModel
                // Orders on any other channel are neither stored nor remembered.
                if (this@PaymentHandler.channel == "googleplay") {
                    this.repository.coreStore.database.paymentOrderDao().insert(model.toEntity(6))
                    this.repository.coreStore.preferences.putString("last_payment_order_id", orderId!!)
                }
            }

            else -> {
                val model2 = p1 as PaymentResultModel
                // A balance refresh fires only if a user is loaded. The payment update below runs
                // either way, with "huawei" when orderId is null.
                // The verified order (sku, channel) is no longer pending.
                this.repository.coreStore.refreshBalance()
                this.repository.coreStore.database.paymentOrderDao().delete(
                    channel,
                    orderId ?: "huawei"
                )
            }
        }
        // Both paths return Unit, so callers get no data back.
        return Unit
    }
}

package com.elritix.data

import com.elritix.data.network.model.PaymentOrderModel
import app.model.PaymentOrder
import com.elritix.data.transform.ExceptionTransform
import app.api2.ApiService

open class PurchaseDataRepository(
    val coreStore: CoreStore
) {


    /**
     * Creates an order for the stored section id, keeps it as a pending order and remembers its
     * id. Any exception is passed through ExceptionTransform.resolveError and rethrown, so
     * callers never get the raw exception.
     */
    suspend fun createOrderSync(
        sku: String, channel: String, type: Int, bookId: String?, paymentType: String, countryCode: String
    ): PaymentOrder {
        val sectionId = coreStore.preferences.sectionId()
        try {
            val model: PaymentOrderModel = (coreStore.apiService.b as ApiService).createOrderSuspend(
                sku, channel, type, bookId, sectionId, paymentType, countryCode, null, null
            )

            coreStore.database.paymentOrderDao().insert(model.toEntity(0))
            coreStore.preferences.putString("last_payment_order_id", model.id)

            return PaymentOrder(model.id, model.skuId, model.coin, model.premium, model.price, model.createTime,
                model.status, model.statusDesc, model.expiryTime, model.channel, model.paypalUrl)
        } catch (e: Exception) {
            throw ExceptionTransform.resolveError(e)
        }
    }

}

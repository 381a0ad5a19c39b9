package com.elritix.data

import com.elritix.data.network.model.PaymentOrderModel
import common.RxHelper
import app.api2.ApiService

open class PurchaseDataRepository(
    val coreStore: CoreStore
) {


    /**
     * Creates an order for the stored section id. Any exception is passed through
     * RxHelper.resolveError and rethrown, so callers never get the raw exception.
     */
    suspend fun createOrderSync(
    ): Any? {
        val sectionId = coreStore.preferences.sectionId()
        // No order id is available when the order is created here.
        val lastPaymentOrderId: String? = null
        try {
            val model: PaymentOrderModel = (coreStore.apiService.b as ApiService).createOrderSuspend(
                null, null, 0, null, sectionId, null, null, null, null
            )

            coreStore.dataStore.insertMetadata(com.facebook.appevents.i_2.W(model, 0))
            coreStore.preferences.putString("last_payment_order_id", lastPaymentOrderId!!)

            return com.facebook.appevents.l_2.W(model)
        } catch (e: Exception) {
            throw RxHelper.resolveError(e)
        }
    }

}

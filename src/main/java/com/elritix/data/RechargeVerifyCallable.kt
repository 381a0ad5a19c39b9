/*
 * Builds, when called, a purchase verification request for one purchase from the given package,
 * product, token, optional order id and optional channel code, plus the stored section id. It
 * returns that request mapped through PaymentResultMapper, which kind 26 makes DelegatingFunction
 * call as a plain function.
 */
package com.elritix.data

import app.api2.ApiService
import app.api2.PaymentResultMapper
import java.util.concurrent.Callable

class RechargeVerifyCallable(
    val owner: StoreCacheConfig,
    val packageName: String,
    val sku: String,
    val purchaseToken: String,
    val orderId: String?,
    val channelCode: String?,
) : Callable<Any> {
    override fun call(): Any {
        val sectionId = owner.coreStore.preferences.sectionId()
        val apiService = owner.coreStore.apiService
        val request = (apiService.b as ApiService)
            .verifyHuaweiCharge(
                buildMap {
                    put("package_name", packageName)
                    put("product_id", sku)
                    put("purchase_token", purchaseToken)
                    // A null order id is sent as an empty string, whereas a null channel code
                    // leaves its field out entirely.
                    put("order_id", orderId ?: "")
                    put("section", sectionId.toString())
                    if (channelCode!=null) put("channel_code", channelCode)
                }
            )
        val mapper = DelegatingFunction(PaymentResultMapper(purchaseToken, sku, 0), 26)
        return request.map(mapper)
    }
}

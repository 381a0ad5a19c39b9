/*
 * Queries subscription and consumable product details through the payment object and emits them to
 * the collector as one combined list.
 */
package group.deny.platform_google.payment

import app.payment.SkuQuery
import app.payment2.SkuItem
import group.deny.platform_api.payment.SkuType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

internal suspend fun FlowCollector<List<SkuItem>>.fetchProductListCoroutine(
    payment: PlayBillingPayment,
    skus: List<SkuQuery>
) {
    emit(
        // Subscriptions and consumables are queried in parallel on the IO dispatcher
        withContext(Dispatchers.IO) {
            val subs = async {
                // A query whose type is neither subscription nor consumable passes neither filter
                // and is dropped.
                payment.querySkuDetails(skus.filter { it.type == SkuType.SUBSCRIPTION }
                    .map { it.skuId }, SkuType.SUBSCRIPTION)
            }
            val iaps = async {
                payment.querySkuDetails(skus.filter { it.type == SkuType.CONSUMABLE }
                    .map { it.skuId }, SkuType.CONSUMABLE)
            }
            arrayListOf<SkuItem>().apply {
                // Consumables always come before subscriptions, whichever query finishes first,
                // because the results are awaited in this order.
                addAll(iaps.await())
                addAll(subs.await())
            }
        }
    )
}

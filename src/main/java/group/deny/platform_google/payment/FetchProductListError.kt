/*
 * Handles a failed product fetch by printing the stack trace and sending an empty list downstream.
 */
package group.deny.platform_google.payment

import app.payment2.SkuItem
import kotlinx.coroutines.flow.FlowCollector
import io.reactivex.ObservableEmitter

internal suspend fun FlowCollector<List<SkuItem>>.fetchProductListError(
    e: Throwable,
    ob: ObservableEmitter<List<SkuItem>>
) {
    e.printStackTrace()
    ob.onNext(emptyList())
}

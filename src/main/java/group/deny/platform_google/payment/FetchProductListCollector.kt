/*
 * Forwards an already fetched product list unchanged to an RxJava emitter.
 */
package group.deny.platform_google.payment

import app.payment2.SkuItem
import io.reactivex.ObservableEmitter

internal suspend fun fetchProductListCollector(
    list: List<SkuItem>,
    ob: ObservableEmitter<List<SkuItem>>
) {
    ob.onNext(list)
}

package group.deny.platform_google.payment

import app.payment2.SkuItem
import callback.FullScreenCallback

internal suspend fun fetchProductListCollector(
    list: List<SkuItem>,
    ob: FullScreenCallback<List<SkuItem>>
) {
    // Passes each emitted list to the callback as is.
    ob.onNext(list)
}

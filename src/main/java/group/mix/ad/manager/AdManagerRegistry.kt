package group.mix.ad.manager

import app.core3.KeyedCache
import group.deny.ad.core.AdsDataRepository

/**
 * Must be assigned before either decrement function runs, otherwise access throws.
 */
lateinit var adsRepository: AdsDataRepository

internal fun decrementAdConfigShowNum(page: String) {
    val store = adsRepository.store
    store.local.database
        .adConfigDao().decrementShowNum(System.currentTimeMillis(), page, store.userId())
    // Listeners on the "ads" key are notified only after the database write.
    KeyedCache.notifyKey("ads")
}

internal fun decrementAdConfigLastShowTime(page: String) {
    val store = adsRepository.store
    store.local.database
        .adConfigDao().decrementLastShowTime(System.currentTimeMillis(), page, store.userId())
    KeyedCache.notifyKey("ads")
}

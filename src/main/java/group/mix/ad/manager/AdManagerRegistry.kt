package group.mix.ad.manager

import android.app.Activity
import android.content.Context
import app.ads3.AdsApi
import app.core2.AppGlobals
import app.core3.KeyedCache
import ads.config.AdConfigDao
import group.deny.ad.core.AdsDataRepository
import group.mix.ad.loader.admob.AdMobLoader
import source.ApiClient

internal fun decrementAdConfigShowNum(page: String) {
    val store = MixAdManager2.adsRepository!!.store
    store.local
        .adsConfigDao().decrementShowNum(System.currentTimeMillis(), page, store.userId())
    // Listeners on the "ads" key are notified only after the database write.
    KeyedCache.notifyKey("ads")
}

internal fun decrementAdConfigLastShowTime(page: String) {
    val store = MixAdManager2.adsRepository!!.store
    store.local
        .adsConfigDao().decrementLastShowTime(System.currentTimeMillis(), page, store.userId())
    KeyedCache.notifyKey("ads")
}

/**
 * Where the app reaches its ads: [init] at start sets up the repository and the loaders and
 * follows the signed-in user (AppGlobals.adsStore), whose ad configs are then fetched and cached.
 */
object AdManagerRegistry {

    fun init(context: Context) {
        MixAdManager2.adsRepository = AdsDataRepository(AdConfigDao(AppGlobals.store, ApiClient().create(AdsApi::class.java)))
        MixAdManager2.pendingAds.add(AdMobLoader(context.applicationContext))
        val store = MixAdManager2.getStore()
        AppGlobals.adsStore.observeForever { userId -> MixAdManagerHandler(store, 1).invoke(userId ?: 0) }
        if (AppGlobals.adsStore.value == null) AppGlobals.adsStore.value = AppGlobals.store.userId()
    }

    fun getStore(): MixAdManager = MixAdManager2.getStore()

    /** Shows the page's open-screen ad; [callback] gets false at once when there is none to show. */
    fun showAd(page: String, activity: Activity, skipRatio: Boolean, callback: (Boolean) -> Unit) =
        MixAdManager2.showAppOpenAd(page, activity, skipRatio, callback)
}

package group.mix.ad.manager

import android.app.Activity
import android.content.Context
import app.ads3.AdsApi
import app.core2.AppGlobals
import app.core3.KeyedCache
import com.briveto.app.ActionDispatcher
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import ads.config.AdConfigDao
import ads.config.AdEventSink
import app.ads4.AdEventTracker
import group.deny.ad.core.AdsDataRepository
import group.mix.ad.loader.admob.AdMobLoader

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
    private var userSubscription: Disposable? = null

    /** At start; a second call (a new store) only sets the repository again. */
    fun init(context: Context) {
        // The ad events are received from now on: AdEventTracker reports them to the analytics
        // and the revenue to the attribution SDK.
        if (AdEventTracker.sink == null) AdEventTracker.sink = object : AdEventSink {}
        val store = AppGlobals.store
        // The ads API goes through the store's client, which carries the signed-in user's token.
        MixAdManager2.adsRepository = AdsDataRepository(AdConfigDao(store, store.apiService.client.create(AdsApi::class.java)))
        if (MixAdManager2.pendingAds.none { it is AdMobLoader }) {
            MixAdManager2.pendingAds.add(AdMobLoader(context.applicationContext))
            val configs = MixAdManager2.getStore()
            AppGlobals.adsStore.observeForever { userId -> MixAdManagerHandler(configs, 1).invoke(userId ?: 0) }
        }
        if (AppGlobals.adsStore.value == null) AppGlobals.adsStore.value = AppGlobals.store.userId()
        // The signed-in user, as it changes, becomes the ads' user (ActionDispatcher kind 4).
        userSubscription?.dispose()
        userSubscription = store.observeUser().map { it.uid }.distinctUntilChanged()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ ActionDispatcher(4).invoke(it) }, {})
    }

    fun getStore(): MixAdManager = MixAdManager2.getStore()

    /** Shows the page's open-screen ad; [callback] gets false at once when there is none to show. */
    fun showAd(page: String, activity: Activity, skipRatio: Boolean, callback: (Boolean) -> Unit) =
        MixAdManager2.showAppOpenAd(page, activity, skipRatio, callback)
}

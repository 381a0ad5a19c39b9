/*
 * Chooses which loaded ad a page gets, then hands it back or shows it. consumeAd is the hub: it
 * gathers candidates from a high pool, the page's basic cache and a low pool held by the lazily
 * created AdCacheManager, picks the highest-priced one, consumes it through that manager and
 * triggers refills. showBanner, consumeNativeAd and showAppOpenAd call it, then place the result,
 * wire listeners onto it or show it. Config lookups go through a second lazily created
 * MixAdManager, and mixSettings is read on each consumeAd call to decide whether the mix log is
 * sent.
 */
package group.mix.ad.manager

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import app.ad.config.BiddingConfig
import app.ad.config.MixConfig
import app.ads4.AdEventQueue
import app.ads4.AdEventTracker
import app.ads4.EventBuses
import app.ads5.AdEventHolder
import app.ads5.AdLoadState
import app.ads5.AdPoolItem
import app.ads5.AppOpenAdWrapper
import app.ads5.NativeAdWrapper
import group.mix.ad.view.CustomBannerAdView
import com.applovin.mediation.MaxAd
import com.applovin.mediation.ads.MaxAppOpenAd
import com.google.android.gms.ads.appopen.AppOpenAd
import com.google.android.gms.ads.nativead.NativeAd
import com.google.firebase.messaging.q_2
import group.deny.ad.core.AdsDataRepository
import group.mix.ad.manager.MixAdConsumeCoordinator.ConsumeSource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * 混合广告管理器：在基础广告与广告池之间比价并消耗广告
 */
object MixAdManager2 {

    // 核心依赖（按类型分离）
    var adsRepository: AdsDataRepository? = null
    var adListener: BiddingConfig? = null

    /**
     * Created on first access from LazyValueProvider and cast. manager, getPreloader, cacheManager
     * and consumeAd all delegate here, so they share one AdCacheManager.
     */
    val managerLazy: Lazy<AdCacheManager> = lazy { LazyValueProvider(1).invoke() as AdCacheManager }
    /**
     * getStore, store and getInstance all return this value, so every config lookup sees the same
     * MixAdManager.
     */
    val storeLazy: Lazy<MixAdManager> = lazy { LazyValueProvider(0).invoke() as MixAdManager }

    var mixSettings: MixConfig? = null                 // MIX 配置开关

    /** The bidding and mix switches under the names the cache manager reads them by. */
    val biddingConfig: BiddingConfig? get() = adListener
    val mixConfig: MixConfig? get() = mixSettings

    // 应用状态
    var appState: AdAppState? = null
    val pendingAds = mutableListOf<Any>()

    val adPageIds = listOf(
        "hot_openscreen",
        "chapter_ads_native",
        "new_chapter",
        "reader_rewarded_adsfree",
        "chapter_ads_merc"
    )

    val manager: AdCacheManager by managerLazy

    // 统一的懒加载核心管理器

    fun getStore(): MixAdManager {
        // The store property below reuses this body. Its getter is renamed to store on the JVM
        // because its default name would clash with this function's signature.
        return storeLazy.value
    }

    /** The configs' manager and the cache's preloading, under the names the ad functions use. */
    @get:JvmName("store")
    val store: MixAdManager get() = getStore()

    fun getInstance(): MixAdManager = getStore()

    fun getPreloader(): AdCacheManager = manager

    /** The cache of loaded ads, as the reader asks it whether a page needs loading. */
    fun cacheManager(): AdCacheManager = manager

    /**
     * Puts the page's loaded banner into [container] and returns true; with none loaded, the
     * page's banner is loaded into the container and false is returned.
     */
    fun showBanner(page: String, container: ViewGroup): Boolean {
        // Consumes with directShowEnabled false. A payload that is not a View falls into the same
        // branch as having no ad.
        val view = consumeAd(page, false)?.payload as? View
        if (view == null) {
            // The container is passed on only if it is a LinearLayout. Any other ViewGroup reaches
            // the preload as null.
            manager.preloadPageWithLayout(page, container as? LinearLayout, false)
            return false
        }
        (view.parent as? ViewGroup)?.removeView(view)
        // Android rejects adding a view that still has a parent, so it is detached first.
        // attachBannerAd runs only once the view sits in the new container.
        container.addView(view)
        (view as? CustomBannerAdView)?.attachBannerAd()
        return true
    }

    @Suppress("UNUSED")
    fun cacheAd(pageId: String, ad: AdEventHolder) {
        manager.adCache.put(pageId, ad)
    }

    @Suppress("UNUSED")
    fun addBiddingAd(ad: AdPoolItem) {
        manager.adCache.addBidding(ad)
    }

    @Suppress("UNUSED")
    fun clearPages(pages: List<String>) {
        // Each id the validity check accepts is preloaded again, and the others are skipped.
        pages.forEach { adPageId ->
            if (manager.validPageChecker.invoke(adPageId)) {
                manager.preloadPage(adPageId)
            }
        }
    }

    /**
     * Returns the consumed ad for page, or null. directShowEnabled is passed to pool lookups,
     * refills and pool consumption, while basic ads are always consumed with true.
     */
    fun consumeAd(page: String, directShowEnabled: Boolean): AdEventHolder? {
        val manager = manager
        val adTypeResolver = manager.pagesByAdTypeProvider
        LogX.e("开始消耗广告, 广告位置: $page")

        // 没有页面配置时：高价池 -> 基础配置 -> 低价池
        val pageInfo = manager.getPageInfo(page)
            ?: return manager.getAdFromPool(90, page, directShowEnabled)
                ?: manager.getAdFromBaseConfig(page)
                ?: manager.getAdFromPool(30, page, directShowEnabled)

        // Past this point a page config exists. Without one, the chain above returns its first
        // non-null result, and none of the bidding, logging or refill steps run.
        val candidateTypes = pageInfo.candidateAdTypes
        val cache = manager.adCache
        val defaultAdType = pageInfo.sourceAdType

        // 高倍广告优先
        val highPriority = manager.buildPoolRequests(candidateTypes, directShowEnabled, 90)

        // 基础广告次之
        // RewardsPopup 页面使用统一的缓存 key
        val normalizedLocation = AdsAdUnit.normalizeAdUnitPlacement(page)
        // Turns candidate types into basic-cache keys. The type that matches this page's
        // normalized placement maps to the page itself, or to the shared RewardsPopup key. Every
        // other type expands to the pages the resolver lists for it, and distinct drops any page
        // reached twice.
        val typesOfCache = candidateTypes.flatMap { adType ->
            if (adType.equals(normalizedLocation, ignoreCase = true)) {
                // 检查当前页面是否是 RewardsPopup 相关页面
                val cacheKey = if (AdsAdUnit.isRewardsPopupPage(page)) {
                    // RewardsPopup 使用统一的 key
                    "RewardsPopup"
                } else {
                    // 其他页面使用原 key
                    page
                }
                listOf(cacheKey)
            } else {
                // 其他 location 保持现状
                adTypeResolver.invoke(adType)
            }
        }.distinct()
        // Gives at most one BASIC candidate per cache key. A key yields nothing if it fails
        // validPageChecker or if its normalized placement is not a candidate type (compared
        // ignoring case).
        val fallbackPassed = typesOfCache.flatMap { adType ->
            if (!manager.validPageChecker.invoke(adType)) return@flatMap emptyList()

            // 检查 adType 是否在候选类型中
            val normalizedAdType = AdsAdUnit.normalizeAdUnitPlacement(adType)
            val isInCandidate = candidateTypes.any { it.equals(normalizedAdType, ignoreCase = true) }
            if (!isInCandidate) return@flatMap emptyList()

            val ads = cache.getBasicAds(adType).filter { it.isValid() }

            // Picks the valid ad with the highest event price. A null price sorts below any
            // number, so prices [1.2, null, 3.4] give 3.4, and an empty list gives no candidate.
            ads.maxWithOrNull(compareBy { it.event?.price })?.let {
                ConsumeCandidate(
                    source = ConsumeSource.BASIC,
                    adType = normalizedAdType,
                    adItem = it,
                    cachePage = adType
                )
            }?.let { listOf(it) } ?: emptyList()
        }

        val lowPriority = manager.buildPoolRequests(candidateTypes, directShowEnabled, 30)
        // List order matters only on a full tie, because maxWithOrNull keeps the first of equal
        // elements.
        val allCandidates = lowPriority + (fallbackPassed + highPriority)
        // The highest priceOf wins. When prices tie, the ConsumeSource ordering decides, so a
        // basic ad and a pool ad at the same price resolve by enum order, not by list order.
        val candidate = allCandidates.maxWithOrNull(
            compareBy<ConsumeCandidate>({ manager.priceOf(it) }, { it.source })
        )

        // Diagnostics only. While the manager reports isLoading, the pool and basic inventory,
        // each candidate list and the winner are sent as ad_bidding_data, and nothing here changes
        // the choice.
        if (manager.isLoading) {
            val props = JSONObject()
            props.put("src_type", defaultAdType)
            props.put("types", candidateTypes)

            val poolStrings = cache.getBiddingAds()
                .filter { candidateTypes.isNotEmpty() && candidateTypes.any { t -> t.equals(it.adType, ignoreCase = true) } }
                .map { "${it.adType},${it.priority},${it.weight},${it.ad.adId},${it.ad.event?.price}" }
            props.put("p_c", poolStrings)

            // Rebuilds the basic cache keys for the log, matching each location against
            // defaultAdType rather than the normalized page placement used above.
            val basicStrings = candidateTypes.flatMap { location ->
                if (location.equals(defaultAdType, ignoreCase = true)) {
                    // RewardsPopup 使用统一的 key，其他页面使用原 key
                    listOf(if (AdsAdUnit.isRewardsPopupPage(page)) "RewardsPopup" else page)
                } else {
                    // 其他 location 保持现状
                    adTypeResolver.invoke(location)
                }
            }.distinct().flatMap { adType ->
                cache.getBasicAds(adType).map {
                    val entry = AdsAdUnit.normalizeAdUnitPlacement(adType)
                    "${entry},$adType,${it.adId},${it.event?.price}"
                }
            }
            props.put("b_c", basicStrings)

            props.put("b", fallbackPassed.map { manager.describeConsume(it) })
            props.put("h", highPriority.map { manager.describeConsume(it) })
            props.put("l", lowPriority.map { manager.describeConsume(it) })
            candidate?.let { props.put("win", manager.describeConsume(it)) }
            AdEventTracker.report("ad_bidding_data", page, defaultAdType, props.toString())
        }

        // The mix log needs the switch on and at least two candidate types. mix_types lists every
        // candidate type except the page's own.
        if (mixSettings?.reportMixLog == true && candidateTypes.size > 1) {
            val props = JSONObject().apply {
                put("src_type", defaultAdType)
                put("mix_types", candidateTypes.filterNot { it.equals(defaultAdType, ignoreCase = true) })
                put("candidates", allCandidates.map { manager.describeConsume(it) })
                candidate?.let { put("win", manager.describeConsume(it)) }
            }
            AdEventTracker.report("ad_mix_data", page, defaultAdType, props.toString())
        }

        // With no winner, the page is preloaded and the pools refilled, then null is returned
        // without consuming anything.
        if (candidate == null) {
            manager.preloadPage(page)
            manager.refillMissingPages(directShowEnabled, candidateTypes, highPriority, lowPriority)
            LogX.e("当前消耗广告：广告位置: $page, 来源：比价逻辑，结果为空")
            return null
        }

        val selectedAd = candidate.adItem
        val candidateSource = candidate.source
        // The refill runs before consumption, using the request lists gathered above.
        manager.refillMissingPages(directShowEnabled, candidateTypes, highPriority, lowPriority)

        // Consumption is routed by source, and the caller receives the holder returned here, not
        // candidate.adItem.
        val consumed = when (candidateSource) {
            ConsumeSource.BASIC -> manager.consumeBaseAd(candidate, page, true)
            ConsumeSource.POOL_HIGH, ConsumeSource.POOL_LOW -> manager.consumePoolAd(candidate, page, directShowEnabled)
        }

        // 基础候选中没有请求类型本身的广告，且获胜者来自广告池时，补充加载当前页面
        val shouldRefill = fallbackPassed.none { it.adType.equals(defaultAdType, ignoreCase = true) } &&
            candidateSource != ConsumeSource.BASIC
        // Example: the requested type is A, the basic candidates are all of type B and a pool ad
        // wins, so the page is preloaded. If a basic A candidate existed, or if any basic ad won,
        // no preload happens here.
        if (shouldRefill) {
            manager.preloadPage(page)
        }

        // A missing price becomes 0.0, and a NaN price is also shown as 0.0 in the message.
        val price = selectedAd.event?.price ?: 0.0
        LogX.e(
            "广告比价完成：广告位置: $page, 请求类型: $defaultAdType, 获胜类型: ${candidate.adType}, 获胜来源: ${candidateSource.desc}, 价格: ${if (price.isNaN()) 0.0 else price}, 广告id: ${selectedAd.adId}"
        )
        return consumed
    }

    @Suppress("UNUSED")
    fun decrementAdConfigShowNum(page: String) {
        // Each call starts its own scope on Dispatchers.Default and returns before the store is
        // updated. The scope is not kept, so no caller can wait on or cancel the launched work.
        CoroutineScope(Dispatchers.Default + SupervisorJob()).launch {
            getStore().decrementAdConfigShowNum(page)
        }
    }

    @Suppress("UNUSED")
    fun decrementAdConfigLastShowTime(page: String) {
        // Same fire-and-forget pattern as the method above.
        CoroutineScope(Dispatchers.Default + SupervisorJob()).launch {
            getStore().decrementAdConfigLastShowTime(page)
        }
    }

    @Suppress("UNUSED")
    fun reportEvent(state: AdLoadState) {
        EventBuses.eventBus.tryEmit(state)
    }

    /**
     * 消费原生广告位
     * 只有在 AdCacheManager 中存在对应广告时才会返回
     */
    @Suppress("UNUSED")
    fun consumeNativeAd(page: String): AdEventHolder? {
        // Goes through the normal bidding with directShowEnabled false. Inventory is recorded
        // before any listener is attached.
        val ad = consumeAd(page, false)
        return if (ad != null) {
            // 原生广告位：记录广告有库存
            AdEventTracker.ad_inventory(12, page, "200")
            // 为原生广告添加 revenue listener，以便监听广告付费事件
            if (ad is NativeAdWrapper) {
                // Only NativeAdWrapper holders get revenue wiring. A Google NativeAd takes the
                // listener directly, while a MaxAd reports an impression tagged with this page and
                // puts the listener on its loader, which is skipped when the loader is null.
                when (val payload = ad.payload) {
                    is NativeAd -> {
                        payload.setOnPaidEventListener(RevenueTrackingListener(page, ad))
                    }
                    is MaxAd -> {
                        // 上报带广告位的 impression 事件
                        AdEventTracker.trackAdImpression(ad.event?.copy(page = page))
                        ad.loader?.setRevenueListener(RevenueTrackingListener(page, ad))
                    }
                }
            }
            ad
        } else {
            // 未取到广告
            AdEventTracker.ad_inventory(12, page, "402")
            null
        }
    }

    /**
     * 展示开屏广告，结果通过 callback 返回
     */
   @Suppress("UNUSED")
   fun showAppOpenAd(
       page: String,
       activity: Activity,
       skipRatio: Boolean,
       callback: (Boolean) -> Unit
   ) {
       // Each failed check records its own inventory code, calls back false once and returns. Only
       // the fully successful path leaves the callback to the ad's listener.
       if (AdEventQueue.disabled) {
           AdEventTracker.ad_inventory(12, page, "1407")
           callback.invoke(false)
           return
       }

       // 检查配置
       val manager = getStore()
       val config = manager.configsByPage[page]
       // A page without a config counts as invalid, because the null-safe let yields null, which
       // is not true.
       val isConfigValid = config?.let { manager.configValidator(it) } == true

       if (!isConfigValid) {
           // 错误：配置无效或不存在
           AdEventTracker.ad_inventory(12, page, "1404")
           callback.invoke(false)
           return
       }

       // skipRatio is passed as directShowEnabled, so it reaches pool lookups, refills and pool
       // consumption.
       val ad = consumeAd(page, skipRatio)
       if (ad == null) {
           // 错误：无库存
           AdEventTracker.ad_inventory(12, page, "402")
           callback.invoke(false)
           return
       }

       // The ad is already consumed at this point, so the type checks below decide only whether it
       // can be shown.
       if (ad is AppOpenAdWrapper) {
           val fullScreenAd = ad.payload
           if (fullScreenAd == null) {
               // 错误：广告内容为空
               AdEventTracker.ad_inventory(12, page, "1405")
               callback.invoke(false)
               return
           }

           when (fullScreenAd) {
               is AppOpenAd -> {
                   AdEventTracker.ad_inventory(12, page, "200")
                   // Both listeners are set before show, so this showing's content and paid events
                   // reach the page and the callback.
                   fullScreenAd.setFullScreenContentCallback(
                       AppOpenAdCallback(
                           placement = page,
                           callback = callback,
                           ad = fullScreenAd,
                           activity = activity
                       )
                   )
                   fullScreenAd.setOnPaidEventListener(AppOpenPaidListener(fullScreenAd, page))
                   fullScreenAd.show(activity)
               }
               is MaxAppOpenAd -> {
                   AdEventTracker.ad_inventory(12, page, "200")
                   // The listener is handed the ad, page, callback and activity before it is
                   // registered and before showAd is called.
                   val listener = q_2()
                   listener.b = fullScreenAd
                   listener.a = page
                   listener.c = callback
                   listener.d = activity
                   fullScreenAd.setListener(listener)
                   fullScreenAd.setRevenueListener(AppOpenPaidListener(fullScreenAd, page))
                   fullScreenAd.showAd()
               }
               else -> {
                   // 错误：不支持的开屏广告类型
                   AdEventTracker.ad_inventory(12, page, "1406")
                   callback.invoke(false)
               }
           }
       } else {
           // 错误：不支持的开屏广告类型
           AdEventTracker.ad_inventory(12, page, "1406")
           callback.invoke(false)
       }
   }
}

package group.mix.ad.manager

import android.os.SystemClock
import android.widget.LinearLayout
import analytics.AdAnalytics
import analytics.AdAnalyticsCallback
import cache.AdCallbackWrapper
import app.ad.config.AdConfig2
import app.ad.config.AdPoolConfig
import app.ad.config.AdTypeBiddingConfig
import app.ad.config.MixAdConfig
import app.ad.config.MixConfig
import app.ads4.AdEventQueue
import group.mix.ad.loader.admob.AdMobLoader
import kotlin.jvm.internal.Ref
import app.ads5.AdEventHolder
import app.ads5.AdPoolItem
import app.ads5.AdUnitInfo

/**
 * Keeps the shared ad cache, decides when base-config and pool ads should be loaded, and consumes
 * cached ads; each constructor provider is invoked only when a method needs its value.
 */
class AdCacheManager(
    private val needCacheAfterUsed: List<String>,
    getAdStrategies: LazyValueProvider,
    private val getAdConfigByPage: AdManagerFunction,
    private val isConfigValidPage: AdManagerFunction,
    private val hasPageConfig: AdManagerFunction,
    private val getPagesByAdType: AdManagerFunction,
    private val getAdPoolConfig: LazyValueProvider,
    getBiddingConfig: LazyValueProvider,
    getMixConfig: LazyValueProvider,
    private val getPageAdLimit: LazyValueProvider
) {

    /**
     * Shared by every preload, lookup and consume path below: poolItems holds pool entries,
     * pageCache and getPageItems hold base-config ads per page, and getAllItems is used to look
     * for cached ads by adId.
     */
    val adCache = AdCallbackWrapper(5)
    var isLoading: Boolean = false

    /** The page checks and steps as MixAdManager2 calls them. */
    val validPageChecker: (String) -> Boolean = { isConfigValidPage.invoke(it) == true }

    /**
     * The cast is unchecked, so a provider result that is not a list fails only when the returned
     * list is used.
     */
    @Suppress("UNCHECKED_CAST")
    val pagesByAdTypeProvider: (String) -> List<String> = { getPagesByAdType.invoke(it) as List<String> }

    /**
     * A new AdManagerFunction(10) is built on each call and its result is cast to Double, so a
     * non-Double result throws ClassCastException.
     */
    fun priceOf(candidate: ConsumeCandidate): Double = AdManagerFunction(10).invoke(candidate) as Double

    fun describeConsume(candidate: ConsumeCandidate): String = Companion.describeConsume(candidate)

    /**
     * The JvmName is needed because this member and the ConsumeCandidate.consumeBaseAd extension
     * both compile to a method taking (ConsumeCandidate, String, boolean).
     */
    @JvmName("consumeBaseCandidate")
    fun consumeBaseAd(candidate: ConsumeCandidate, adType: String, forceCache: Boolean) =
        candidate.consumeBaseAd(adType, forceCache)

    /**
     * Renamed for the same JVM signature clash as consumeBaseCandidate, here with the
     * consumePoolAd extension.
     */
    @JvmName("consumePoolCandidate")
    fun consumePoolAd(candidate: ConsumeCandidate, adType: String, isAppOpen: Boolean) =
        candidate.consumePoolAd(adType, isAppOpen)

    companion object {
        // A missing event or price counts as 0.0, and NaN is turned into 0.0 so the price
        // comparisons in findBestPoolAd stay ordered, since any comparison with NaN is false.
        fun getPrice(item: AdPoolItem): Double {
            val p = item.adItem.event?.price ?: 0.0
            return if (p.isNaN()) 0.0 else p
        }

        // Produces one comma-separated line; a null cachePage becomes an empty field, while a null
        // price prints as "null".
        fun describeConsume(candidate: ConsumeCandidate): String {
            return "${candidate.source},${candidate.adType},${candidate.cachePage ?: ""},${candidate.adItem.adId},${candidate.adItem.event?.price}"
        }

        // When c_2.f0 accepts the page, the type is "rewarded_video"; otherwise the result of
        // c_2.X is used as is.
        fun normalizeAdType(page: String): String {
            return when {
                androidx.compose.ui.input.key.c_2.f0(page) -> "rewarded_video"
                else -> androidx.compose.ui.input.key.c_2.X(page)
            }
        }
    }

    /**
     * Refills the pool: "unknown" and a missing pool config stop early. With isAppOpen, every
     * appopen entry from the high, middle and low levels is loaded with no cache check, and then
     * the other high and low entries are checked. Otherwise only high and low entries of adType
     * are checked, or all of them when adType is null.
     */
    fun cachePoolAds(adType: String?, isAppOpen: Boolean) {
        "开始检查广告池广告缓存, 加载类型为:${adType ?: "空, 全部类型都检查"}".let {
        }
        if (adType == "unknown") return
        val cache = adCache
        // Drops pool entries whose ad is no longer available before the cache lookup below.
        cache.poolItems.removeAll { !it.adItem.isAvailable }
        val poolConfig = getAdPoolConfig.invoke() as AdPoolConfig? ?: return
        if (isAppOpen) {
            // App-open entries are loaded from every pool level without a cache check
            val appOpenConfigs = poolConfig.high.filter { it.adType == "appopen" } +
                    poolConfig.middle.filter { it.adType == "appopen" } +
                    poolConfig.low.filter { it.adType == "appopen" }
            appOpenConfigs.forEach { config ->
                val levelName = when (config.poolLevel) {
                    30 -> "pool_bottom"
                    60 -> "pool_middle"
                    90 -> "pool_high"
                    else -> ""
                }
                dispatchLoad(
                    MixAdConfig(
                        config.adNetwork,
                        config.poolLevel,
                        levelName,
                        config.adType,
                        config.adId,
                        config.weight
                    )
                )
            }
        }
        // Example: isAppOpen false with adType "banner" keeps only banner entries; adType null
        // keeps every entry; isAppOpen true keeps every non-appopen entry, so an app-open refill
        // also tops up the other types.
        val poolItems = poolConfig.high.filterNot {
            if (isAppOpen) it.adType == "appopen" else adType != null && it.adType != adType
        } + poolConfig.low.filterNot {
            if (isAppOpen) it.adType == "appopen" else adType != null && it.adType != adType
        }
        poolItems.forEach { config ->
            val cachedItem = cache.getAllItems().firstOrNull { it.adItem.adId == config.adId }
            val adUnitId = config.adId
            val tracker = AdAnalytics.tracker
            val now = SystemClock.elapsedRealtime()
            val skipLoad = Ref.BooleanRef()
            // skipLoad starts false, and only the AdAnalyticsCallback run on this ad unit's stored
            // request time can set it; when it is set, the load below is skipped.
            tracker.lastRequestTimes.compute(adUnitId, AdAnalyticsCallback(now, tracker, skipLoad)::invoke)
            if (cachedItem == null && !skipLoad.element) {
                val levelName = when (config.poolLevel) {
                    30 -> "pool_bottom"
                    60 -> "pool_middle"
                    90 -> "pool_high"
                    else -> ""
                }
                dispatchLoad(
                    MixAdConfig(
                        config.adNetwork,
                        config.poolLevel,
                        levelName,
                        config.adType,
                        config.adId,
                        config.weight
                    )
                )
            }
        }
    }

    /**
     * Loads only when isAdMissing reports no available ad. Pages whose c_2.X type is "banner" go
     * through the layout path with no container and a forced reload. Other pages load each
     * mixAdIdList entry. An entry whose platform has no loader is skipped.
     */
    fun preloadPage(page: String) {
        if (isAdMissing(page)) {
            if (androidx.compose.ui.input.key.c_2.X(page) == "banner") {
                preloadPageWithLayout(page, null, true)
            } else {
                (getAdConfigByPage.invoke(page) as AdConfig2?)?.let {
                    it.mixAdIdList?.forEach { config ->
                        val loader = getAdLoader(config.platform)
                        "开始缓存基础配置广告：${config.page}, ${config.adId}".let {
                        }
                        loader?.loadAd(page, config)
                    }
                }
            }
        }
    }

    /**
     * Does not check isAdMissing itself, so every call loads each configured entry through
     * loadBanner into the given container, which may be null.
     */
    fun preloadPageWithLayout(
        page: String,
        container: LinearLayout?,
        needReload: Boolean
    ) {
        (getAdConfigByPage.invoke(page) as AdConfig2?)?.let {
            it.mixAdIdList?.forEach { config ->
                val loader = getAdLoader(config.platform)
                "开始缓存基础配置广告：${config.page}, ${config.adId}".let {
                }
                loader?.loadBanner(page, config, container, needReload)
            }
        }
    }

    /**
     * config.page carries the pool level name built by cachePoolAds, and the loader receives that
     * as the page.
     */
    fun dispatchLoad(config: MixAdConfig) {
        "开始缓存广告池广告：${com.bumptech.glide.c_2.B(config.poolLevel)}, ${config.adType}, ${config.weight},${config.adId}".let {

        }
        getAdLoader(config.platform)?.loadAd(config.page, config)
    }

    /**
     * Platform 0 picks the first AdMobLoader in MixAdManager2.pendingAds, 1 picks the first other
     * AdLoaderContract, and any other value yields null, so nothing is loaded.
     */
    fun getAdLoader(platform: Int): AdLoaderContract? {
        return when (platform) {
            0 -> MixAdManager2.pendingAds.firstOrNull { it is AdMobLoader } as AdLoaderContract?
            1 -> MixAdManager2.pendingAds.firstOrNull { it !is AdMobLoader && it is AdLoaderContract } as AdLoaderContract?
            else -> null
        }
    }

    /**
     * shouldPreload, preloadAd and preload are thin aliases over isAdMissing and preloadPage.
     */
    fun shouldPreload(page: String): Boolean = isAdMissing(page)

    fun preloadAd(page: String) = preloadPage(page)

    fun preload(page: String) = preloadPage(page)

    // A page counts as missing ads once none of its cached ads is available
    fun isAdMissing(page: String): Boolean = page
        .let { if (androidx.compose.ui.input.key.c_2.f0(it)) "RewardsPopup" else it }
        .let {
            // Example: a page holding two cached ads, neither available, counts 0, and 0 < 1 marks
            // it missing; pages accepted by c_2.f0 are checked under the "RewardsPopup" bucket.
            adCache.getPageItems(it).count { it.isAvailable }
                .let { p ->
                    getPageAdLimit.invoke()
                    p < 1
                }
        }

    /**
     * A type is refilled unless both poolRequests and baseRequests contain a candidate of that
     * type, compared without case. For types [banner, interstitial] with banner in both lists,
     * only interstitial is refilled. With isAppOpen, one appopen refill runs no matter how many
     * types are missing.
     */
    fun refillMissingPages(
        isAppOpen: Boolean,
        types: List<String>,
        poolRequests: ArrayList<ConsumeCandidate>,
        baseRequests: ArrayList<ConsumeCandidate>
    ) {
        val needRefills = types
            .filterNot { type ->
                poolRequests.any {
                    it.adType.equals(type, ignoreCase = true)
                } && baseRequests.any { it.adType.equals(type, ignoreCase = true) }
            }
        if (needRefills.isEmpty()) return
        if (isAppOpen) {
            cachePoolAds("appopen", true)
        } else {
            needRefills.forEach { adType ->
                if (isAppOpen) cachePoolAds("appopen", true)
                else cachePoolAds(adType, false)
            }
        }
    }

    /**
     * Picks the highest-priced available ad in the page bucket, where a missing price counts as
     * 0.0, wraps it as a BASIC candidate tied to its bucket, and consumes it under the caller's
     * homeName. When nothing qualifies, the page is preloaded.
     */
    fun getAdFromBaseConfig(homeName: String): AdEventHolder? {
        "尝试从基础配置获取广告".let {
        }
        val page = if (androidx.compose.ui.input.key.c_2.f0(homeName)) "RewardsPopup" else homeName
        val result = adCache
                .getPageItems(page)
                .filter { it.isAvailable }
                .maxByOrNull { it.event?.price ?: 0.0 }
            ?.let {
                ConsumeCandidate(
                    MixAdConsumeCoordinator.ConsumeSource.BASIC,
                    normalizeAdType(page),
                    adItem = it,
                    cachePage = page
                )
            }?.consumeBaseAd(homeName, false)
        if (result == null) {
            "当前消耗广告：广告位置: $homeName, 来源：基础配置，结果为空".let {
            }
            preloadPage(homeName)
        }
        return result
    }

    fun getAdFromPool(
        poolLevel: Int,
        adType: String,
        isAppOpen: Boolean
    ): AdEventHolder? {

        "尝试从广告池获取广告, 广告位置: $adType, 广告池等级: ${com.bumptech.glide.c_2.B(poolLevel)}".let {
        }
        // Only levels 30 and 90 map to a consume source, so any other level returns null without a
        // lookup and falls through to the refill below.
        val result = when (poolLevel) {
            30 -> MixAdConsumeCoordinator.ConsumeSource.POOL_LOW
            90 -> MixAdConsumeCoordinator.ConsumeSource.POOL_HIGH
            else -> null
        }?.let { source ->
            findBestPoolAd(poolLevel, normalizeAdType(adType), isAppOpen)?.let { item ->
                ConsumeCandidate(
                    source = source,
                    adType = item.adType,
                    adItem = item.adItem,
                    poolItem = item
                ).consumePoolAd(adType, isAppOpen)
            }
        }
        // On a miss, app-open requests refill appopen entries, and all other requests refill every
        // high and low pool type by passing null.
        if (result == null) {
            if (isAppOpen){
                cachePoolAds("appopen",true)
            }else{
                cachePoolAds(null,false)
            }
            "当前消耗广告：广告位置: ${adType}, 来源：广告池${poolLevel}，结果为空".let {

            }
        }
        return result
    }

    /**
     * The ad is removed from its page bucket before isAdMissing runs, so the consumed ad no longer
     * counts. A refill follows when forced or when the page is listed in needCacheAfterUsed. An
     * AdUnitInfo copying the event under the requesting adType is queued. The item is returned
     * even when it was not found in the bucket.
     */
    fun ConsumeCandidate.consumeBaseAd(
        adType: String,
        forceCache: Boolean
    ): AdEventHolder {
        var page = cachePage
            ?: if (androidx.compose.ui.input.key.c_2.f0(adType)) "RewardsPopup" else adType
        val item = adItem
        val adId = item.adId
        adCache.pageCache[page]?.remove(item)
        if ((forceCache || page in needCacheAfterUsed) && isAdMissing(page)) {
            preloadPage(page)
        }
        AdUnitInfo(
            pageName = adType,
            adId = adId,
            adType = item.adType,
            event = item.event?.copy(
                page = adType,
            )
        ).let {
            AdEventQueue.events.add(it)
        }
        "当前消耗广告：广告位置: ${adType}, 来源：基础配置，广告id: ${adId}".let {
        }
        return item
    }

    /**
     * Without a poolItem, the ad is returned as is, with no removal, refill or queued event.
     * Otherwise the entry is removed before the refill runs, so the refill sees the pool without
     * it.
     */
    fun ConsumeCandidate.consumePoolAd(
        adType: String,
        isAppOpen: Boolean
    ): AdEventHolder {
        val poolConfig = poolItem
        val item = adItem
        val adId = item.adId
        if (poolConfig == null) return item
        adCache.poolItems.remove(poolConfig)
        if (isAppOpen) {
            cachePoolAds("appopen", true)
        } else {
            cachePoolAds(poolConfig.adType, false)
        }
        AdUnitInfo(
            pageName = adType,
            adId = adId,
            adType = item.adType,
            event = item.event?.copy(
                page = adType,
            )
        ).let {
            AdEventQueue.events.add(it)
        }
        "当前消耗广告：广告位置: ${adType}, 来源：广告池${poolConfig.poolLevel}，广告id: ${adId}".let {

        }
        return item
    }

    /**
     * Returns null when the normalized type is "unknown", bidding is missing or disabled, or there
     * is no enabled bidding item for the type. Example: for "interstitial", enabled mix items
     * listing ["rewarded_video", "", "interstitial", "rewarded_video"] give candidates
     * ["interstitial", "rewarded_video"].
     */
    fun getPageInfo(page: String): BiddingDecision? {
        val normalizedPage = normalizeAdType(page)
        if (normalizedPage == "unknown") return null
        return MixAdManager2.biddingConfig?.takeIf { it.enabled }
            ?.items?.firstOrNull { it.adType.equals(normalizedPage, ignoreCase = true) }
            ?.takeIf { it.enabled }?.run {
                BiddingDecision(
                    sourceAdType = normalizedPage,
                    candidateAdTypes = (
                            listOf(normalizedPage) + (MixAdManager2.mixConfig?.takeIf { it.enabled }?.let {
                                it.items
                                    .filter { it.enabled && it.adType.equals(normalizedPage, ignoreCase = true) }
                                    .flatMap { it.mixAdType }
                                    .filterNot {
                                        it.isBlank() || it.equals(normalizedPage, ignoreCase = true)
                                    }
                                    .distinct()
                            } ?: emptyList())
                            )
                        .distinct()
                )
            }
    }

    /**
     * Unavailable entries are purged first. A non-app-open request returns null early when
     * getAllItems is empty. Among entries matching the level and type (compared without case), the
     * highest getPrice wins and a price tie goes to the larger weight. For example, A at price 1.2
     * weight 5 loses to B at 1.2 weight 8, and a NaN price ranks as 0.0.
     */
    fun findBestPoolAd(poolLevel: Int, adType: String, isAppOpen: Boolean): AdPoolItem? {
        adCache.poolItems.removeAll { !it.adItem.isAvailable }
        if (!isAppOpen && adCache.getAllItems().isEmpty()) {
            "广告池缓存为空, 开始加载广告池广告".let {

            }
            return null
        }
        "广告池获取广告, 类型:$adType，广告池等级:${com.bumptech.glide.c_2.B(poolLevel)}".let {
        }
        var best: AdPoolItem? = null
        for (item in adCache.poolItems) {
            if (item.poolLevel != poolLevel) continue
            if (!item.adType.equals(adType, ignoreCase = true)) continue
            if (best == null) {
                best = item
                continue
            }
            val currentPrice = getPrice(item)
            val bestPrice = getPrice(best)
            when {
                currentPrice > bestPrice -> best = item
                currentPrice == bestPrice && item.weight > best.weight -> best = item
            }
        }
        // Availability is checked again before the chosen entry is returned.
        best?.takeIf { it.adItem.isAvailable}?.let {
            "广告池获取广告类型成功:${adType},广告获取成功，广告池：${com.bumptech.glide.c_2.B(it.poolLevel)}, 价格：${getPrice(it)}, 权重：${it.weight}, 状态：${it.adItem.loadingState}".let {
            }
            return it
        }
        return null
    }

    /**
     * Builds at most one candidate per type, using the best pool ad at that level; any level other
     * than 30 or 90 gives an empty list. Unlike getAdFromPool, these candidates are only built,
     * not consumed.
     */
    fun buildPoolRequests(
        types: List<String>,
        isAppOpen: Boolean,
        poolLevel: Int
    ): ArrayList<ConsumeCandidate> {
        return types.mapNotNullTo(ArrayList()) { type ->
            when (poolLevel) {
                30 -> MixAdConsumeCoordinator.ConsumeSource.POOL_LOW
                90 -> MixAdConsumeCoordinator.ConsumeSource.POOL_HIGH
                else -> null
            }?.let { source ->
                findBestPoolAd(poolLevel, type, isAppOpen)?.let { item ->
                    ConsumeCandidate(
                        source = source,
                        adType = item.adType,
                        adItem = item.adItem,
                        poolItem = item
                    )
                }
            }
        }
    }
}

package group.mix.ad.manager

import android.text.format.DateUtils
import domain.AdConfig
import app.ad.config.AdPoolConfig
import group.deny.ad.core.AdsDataRepository
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.internal.observers.ConsumerSingleObserver
import io.reactivex.internal.subscribers.LambdaSubscriber
import io.reactivex.subjects.PublishSubject

// Keeps the ad configs per page and reloads them from the repository
class ConfigCoordinator(
    internal val repositoryProvider: LazyValueProvider,
    private val configRefreshPeriodMs: () -> Long,
    internal val checkLoadBasicAd: AdManagerFunction,
    internal val checkLoadPoolAd: DefaultConfigState,
    internal val isConfigValid: (AdConfig) -> Boolean,
) {

    /**
     * Holds the refresh chain and the current paid-data subscription.
     */
    internal val disposables = CompositeDisposable()

    private val userIdSubject =
        PublishSubject.create<Boolean>()
    private val configSubject =
        PublishSubject.create<Boolean>()

    internal var userId = 0

    internal var userIdSubscriber: LambdaSubscriber<*>? = null

    internal var configObserver: ConsumerSingleObserver<*>? = null

    internal var configs = listOf<AdConfig>()

    internal var currentConfig: AdPoolConfig? = null

    internal val pageConfigs = mutableMapOf<String, List<*>>()
    /**
     * Cleared by kind 3 on the first config list.
     */
    internal var needsInitialLoad = true
    internal val configsByPage = mutableMapOf<String, AdConfig>()

    /**
     * Each refresh signal is dropped while userId is not positive. Otherwise kind 5 fetches and
     * stores the configs.
     */
    init {
        disposables.add(
            userIdSubject
                .filter { MixAdManagerHandler(this, 4).invoke(it) as Boolean }
                .flatMapCompletable { MixAdManagerHandler(this, 5).invoke(it) as Completable }
                .subscribe(
                    {},
                    { AdManagerFunction(1).invoke(it) }
                )
        )
    }

    fun requestRefresh() {
        val lastUpdateTime = (repositoryProvider() as AdsDataRepository).getConfigUpdateTime()
        val refreshInterval = configRefreshPeriodMs()
        val today = System.currentTimeMillis()
        if (DateUtils.isToday(lastUpdateTime)) {
            today > (lastUpdateTime + refreshInterval)
        }
        // Sent on every call. Only the userId filter in init decides whether a fetch happens.
        userIdSubject.onNext(true)
        // The pools are fetched with the configs; their ads are loaded once they arrive.
        configObserver?.dispose()
        configObserver = (repositoryProvider() as AdsDataRepository).getAdPools()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ MixAdManagerHandler(this, 2).invoke(it) }, { AdManagerFunction(5).invoke(it) }) as ConsumerSingleObserver<*>
    }

    /** The check of a page's config (interval and shows left), as MixAdManager2 names it. */
    val configValidator: (AdConfig) -> Boolean get() = isConfigValid

    /** The configs under the names the ad functions use. */
    val candidatesByPage: Map<String, List<*>> get() = pageConfigs

    fun getConfigForType(page: String): AdConfig? = configsByPage[page]

    fun validateAdConfig(config: AdConfig): Boolean = isConfigValid(config)

    fun getConfiguredPages(): List<AdConfig> = configs

    /** The store as the ad screens read it: the configs by page. */
    val config: Map<String, AdConfig> get() = configsByPage

    /** Reloads the configs, as after a purchase that changes which ads a user sees. */
    fun refresh() = requestRefresh()

    /** Drops the loaded configs and pools; the next refresh brings them back. */
    fun clear() {
        configs = emptyList()
        currentConfig = null
        configsByPage.clear()
        pageConfigs.clear()
    }

    /** One show of the page is used: its stored count goes down and its last show time is now. */
    fun decrementAdConfigShowNum(page: String) = group.mix.ad.manager.decrementAdConfigShowNum(page)

    fun decrementAdConfigLastShowTime(page: String) = group.mix.ad.manager.decrementAdConfigLastShowTime(page)
}

/** The manager of the ad configs, as MixAdManager2 names it. */
typealias MixAdManager = ConfigCoordinator

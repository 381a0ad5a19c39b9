package group.mix.ad.manager

import android.text.format.DateUtils
import domain.AdConfig
import app.ad.config.AdPoolConfig
import group.deny.ad.core.CallbackAdapter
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

    internal var userIdSubscriber: LambdaSubscriber? = null

    internal var configObserver: ConsumerSingleObserver? = null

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
                .filter(CallbackAdapter(MixAdManagerHandler(this, 4), 28))
                .flatMapCompletable(CallbackAdapter(MixAdManagerHandler(this, 5), 29))
                .subscribe(
                    CompletionAction(),
                    CallbackAdapter(AdManagerFunction(1), 19)
                )
        )
    }

    fun requestRefresh() {
        val lastUpdateTime = repositoryProvider().getConfigUpdateTime()
        val refreshInterval = configRefreshPeriodMs()
        val today = System.currentTimeMillis()
        if (DateUtils.isToday(lastUpdateTime)) {
            today > (lastUpdateTime + refreshInterval)
        }
        // Sent on every call. Only the userId filter in init decides whether a fetch happens.
        userIdSubject.onNext(true)
    }
}

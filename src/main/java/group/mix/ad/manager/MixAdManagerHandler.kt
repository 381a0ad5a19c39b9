/*
 * Runs ConfigCoordinator's callbacks by kind, each reading or writing the coordinator's shared
 * state. Kind 1 takes a new user id, replaces the config-flow subscription and starts a refresh.
 * Kinds 4 and 5 (every kind from 4 up other than 4) are the filter and the reload Completable of
 * the coordinator's refresh chain. Kind 2 takes fetched pools, and kind 3 rebuilds the per-page
 * maps from each config list.
 */
package group.mix.ad.manager

import domain.AdConfig
import app.ad.config.AdPoolConfig
import app.ads4.EventBuses
import group.deny.ad.core.AdsDataRepository
import group.deny.ad.core.AdsTaskFunction
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.internal.subscribers.LambdaSubscriber

// Callbacks of ConfigCoordinator, selected by kind
class MixAdManagerHandler(
    private val owner: ConfigCoordinator,
    private val kind: Int,
) : (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> {
                owner.currentConfig = p1 as AdPoolConfig
                Unit
            }
            1 -> {
                val newUserId = p1 as Int
                // An id of 0 or below, which is what a null user becomes, changes nothing.
                if (newUserId > 0) {
                    val disposables = owner.disposables
                    val previousSubscriber = owner.userIdSubscriber
                    if (previousSubscriber != null) {
                        // Removing it from the CompositeDisposable also disposes it, so only one
                        // flow feeds kind 3 at a time.
                        disposables.remove(previousSubscriber)
                    }
                    val dataRepository = owner.repositoryProvider.invoke() as AdsDataRepository
                    val subscriber = dataRepository.getAdmobPaidDataFlow()
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnNext { MixAdManagerHandler(owner, 3).invoke(it) }
                        .subscribe(
                            { AdManagerFunction(6).invoke(it) },
                            { AdManagerFunction(7).invoke(it) }
                        )
                    owner.userIdSubscriber = subscriber as LambdaSubscriber<*>
                    disposables.add(subscriber)
                    // This is set before requestRefresh because the kind-4 filter passes the
                    // reload only when userId > 0.
                    owner.userId = newUserId
                    owner.requestRefresh()
                }
                Unit
            }
            2 -> {
                owner.currentConfig = p1 as AdPoolConfig
                owner.checkLoadPoolAd(null, true)
                Unit
            }
            3 -> {
                val list = p1 as List<AdConfig>
                owner.configs = list
                // The maps are cleared even for an empty list, so no stale pages remain.
                owner.configsByPage.clear()
                owner.pageConfigs.clear()
                if (list.isNotEmpty()) {
                    // If two configs share a page, the later one wins.
                    owner.pageConfigs.putAll(list.map { it.page to it.mixAdIdList })
                    owner.configsByPage.putAll(list.map { it.page to it })
                    EventBuses.configsLoaded.tryEmit(true)
                }
                // On the first load, pages shown early get their ads checked right away
                if (owner.needsInitialLoad) {
                    // This is cleared before the check, so even an empty first list ends the
                    // initial load.
                    owner.needsInitialLoad = false
                    if (list.isNotEmpty()) {
                        list.filter {
                            it.page == "openscreen" || it.page == "reader_bottom" || it.page == "check_in"
                        }.forEach { config ->
                            if (owner.isConfigValid(config)) {
                                owner.checkLoadBasicAd(config.page)
                            }
                        }
                    }
                }
                Unit
            }
            4 -> owner.userId > 0
            else -> {
                val dataRepository = owner.repositoryProvider.invoke() as AdsDataRepository
                val store = dataRepository.store
                val api = store.source
                // onErrorComplete below keeps a failed fetch from ending the coordinator's
                // userIdSubject chain.
                val request = if (store.userId() > 0) {
                    api.listAds(0)
                } else {
                    api.listUnloginAds()
                }
                request
                    .doOnSuccess { AdsTaskFunction(dataRepository, 3).invoke(it) }
                    .doOnError { AdsTaskFunction(dataRepository, 1).invoke(it) }
                    .ignoreElement()
                    .onErrorComplete()
            }
        }
    }
}

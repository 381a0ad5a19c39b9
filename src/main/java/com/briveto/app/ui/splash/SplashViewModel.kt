/*
 * Splash-screen view model that enqueues the background chapter job as soon as it is created and,
 * on request, fetches the app configuration and hands it to a settings dispatcher, holding that
 * subscription until the model is cleared.
 */
package com.briveto.app.ui.splash

import androidx.lifecycle.ViewModel
import androidx.work.ExistingWorkPolicy
import com.briveto.app.ui.library.StateMapper
import com.briveto.app.ui.settings.SettingsDispatcher
import com.elritix.data.AppInfoRepository
import app.core2.AppGlobals
import io.reactivex.disposables.CompositeDisposable
import jobs.WorkScheduler

class SplashViewModel(val repo: AppInfoRepository) : ViewModel() {
    /**
     * Collects the subscriptions made by loadData so that onCleared can dispose of them together.
     */
    val disposables: CompositeDisposable = CompositeDisposable()

    init {
        // Starts the unique ShieldChapterWorker job, replacing an existing one.
        WorkScheduler.enqueueUnique("ShieldChapterWorker", null, WorkScheduler.workManager, "ShieldChapterWorker", ExistingWorkPolicy.REPLACE)
    }

    override fun onCleared() {
        disposables.dispose()
    }

    fun loadData() {
        // When AppGlobals reports no items, nothing is fetched and no subscription is added.
        if (!AppGlobals.hasItems()) {
            return
        }
        val source = AppGlobals.createSyncStore().fetchAppConfig()
        val stateMapper = StateMapper(26)
        val dispatcher = SettingsDispatcher(stateMapper, 14)
        // doOnSuccess runs the dispatcher on the fetched config; the config is not kept
        // afterwards.
        val disposable = source.doOnSuccess(dispatcher).subscribe()
        disposables.add(disposable)
    }
}

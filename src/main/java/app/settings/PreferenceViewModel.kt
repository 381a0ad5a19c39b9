/*
 * Holds the stores PreferenceFragment reads and writes, each created once per ViewModel through
 * AppGlobals, and disposes its CompositeDisposable when cleared.
 */
package app.settings

import androidx.lifecycle.ViewModel
import app.core2.AppGlobals
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject

class PreferenceViewModel : ViewModel() {
    private val disposables = CompositeDisposable()

    /**
     * The fragment writes "show_preference_guide" and "gender_section" through this store's
     * coreStore.
     */
    internal val settingsRepository = AppGlobals.createSyncStore()
    val prefsStore = AppGlobals.createSearchStore()
    private val preferences = AppGlobals.createPreferences()
    private val preferenceClickSubject = BehaviorSubject.create<String>()
    private val eventSubject = PublishSubject.create<Any>()

    override fun onCleared() {
        disposables.dispose()
    }
}

package app.settings

import androidx.lifecycle.ViewModel
import app.core2.AppGlobals
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.c_2
import io.reactivex.subjects.PublishSubject

/**
 * PreferenceFragment scopes this ViewModel to the activity, so it outlives each fragment view.
 */
class PreferenceViewModel : ViewModel() {
    private val disposables = CompositeDisposable()

    internal val settingsRepository = AppGlobals.createSyncStore()
    val prefsStore = AppGlobals.createSearchStore()
    private val preferences = AppGlobals.createPreferences()
    private val preferenceClickSubject = c_2<String>()
    private val eventSubject = PublishSubject<Any>()

    override fun onCleared() {
        disposables.dispose()
    }
}

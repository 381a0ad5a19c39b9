/*
 * Fetches reading-preference sections for the current section id and publishes loading, success or
 * error resources through subject. The init block starts the first load as soon as the view model
 * is created. Because subject is a PublishSubject, a subscriber sees only values emitted after it
 * subscribes. Each request's disposable joins compositeDisposable, and onCleared clears them.
 */
package app.readpreference

import androidx.lifecycle.ViewModel
import app.preference.UserPreferenceRepository
import app.core2.AppGlobals
import app.core3.ErrorHandler
import reader.prefs.Prefer as PrefersModel
import app.state.ComponentResource
import app.state.LoadingState
import com.elritix.data.BookShelfRepository
import com.elritix.data.transform.ExceptionTransform
import com.elritix.data.CoreStore
import com.elritix.data.preference.network.model.SectionsModel
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject

class ReadingPreferenceViewModel(
    private val repo: UserPreferenceRepository
) : ViewModel() {

    private val compositeDisposable = CompositeDisposable()

    private val favoriteStore: BookShelfRepository = AppGlobals.createFavoriteStore()

    /**
     * No replay: emissions made before the fragment subscribes are lost.
     */
    val subject: PublishSubject<ComponentResource<List<PrefersModel>>> = PublishSubject.create()

    init {
        loadSections()
    }

    fun loadSections() {
        subject.onNext(ComponentResource(LoadingState, null))

        // A single-element array holding the store's current section id; the cast throws if
        // coreStore is not a CoreStore.
        val sections = intArrayOf((favoriteStore.coreStore as CoreStore).preferences.sectionId())
        // The first call sees size 0 and waits 400 ms; a retry sees size 1 and waits 0. Passing
        // true delays errors as well.
        val disposable = repo.api.getReadingPrefers(SectionsModel(sections))
            .map { it.toDomain() }
            .compose(ExceptionTransform.singleTransformer())
            // As CommentsViewModel's first page does: the first result (the init's) waits 400 ms for the screen to subscribe.
            .delay(if (compositeDisposable.size() == 0) 400L else 0L, java.util.concurrent.TimeUnit.MILLISECONDS, true)
            .doOnSuccess {
                subject.onNext(ComponentResource.success(it))
            }
            .doOnError {
                subject.onNext(ComponentResource.error(it))
            }
            .subscribe()

        // Adding here raises size(), so only the first request gets the delay.
        compositeDisposable.add(disposable)
    }

    override fun onCleared() {
        // Disposes pending requests so nothing is published after the view model is cleared.
        compositeDisposable.clear()
        super.onCleared()
    }
}

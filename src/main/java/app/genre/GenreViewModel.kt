package app.genre

import io.reactivex.subjects.PublishSubject
import androidx.lifecycle.ViewModel
import app.state.ComponentResource
import com.briveto.app.ui.rewards.RewardsDispatcher
import com.elritix.data.StoreRecommendRepository
import com.elritix.data.DelegatingOperator
import com.elritix.data.SwitchMapper
class GenreViewModel(val recommendRepository: StoreRecommendRepository) : ViewModel() {
    val disposables = io.reactivex.disposables.CompositeDisposable()
    val subject = PublishSubject.create<Any>()

    override fun onCleared() {
        disposables.dispose()
    }

    /**
     * Each call starts a new request chain. Its subscription is kept in disposables and released
     * in onCleared.
     */
    fun loadRecommend() {
        val repository = this.recommendRepository
        val preference = repository.coreStore.preferences.sectionId()
        // The preference is read once per load, and the source buffers items under backpressure.
        val source = repository.coreStore.getRemote().getNewGenreList(preference)
        val mapped = source.map(DelegatingOperator(SwitchMapper(20), 14))
        val converted = mapped.map { ComponentResource.success(it) }
        val handled = converted.onErrorReturn { ComponentResource.error(it) }
        // As CommentsViewModel's first page does: the result waits for the screen that built this model to subscribe.
        disposables.add(
            handled.delay(400L, java.util.concurrent.TimeUnit.MILLISECONDS).doOnSuccess(RewardsDispatcher(this, 11)::invoke).subscribe()
        )
    }

    /**
     * Loading starts as soon as the view model is created; its result waits 400 ms for the fragment to subscribe to
     * subject.
     */
    init {
        loadRecommend()
    }
}

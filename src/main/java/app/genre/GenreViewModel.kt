package app.genre

import androidx.fragment.app.u0_2
import androidx.lifecycle.ViewModel
import androidx.media3.exoplayer.u_2
import app.http.ResultMapper
import app.stream.ActionSubscription
import app.util.callback.CallbackWrapper
import com.briveto.app.ui.rewards.RewardsDispatcher
import com.elritix.data.BookShelfRepository
import com.elritix.data.DelegatingOperator
import com.elritix.data.SwitchMapper
import io.reactivex.BackpressureStrategy
import io.reactivex.internal.operators.flowable.f0_2
class GenreViewModel(val recommendRepository: BookShelfRepository) : ViewModel() {
    val disposables = io.reactivex.disposables.CompositeDisposable()
    val subject = u0_2.f("create(...)")

    override fun onCleared() {
        disposables.dispose()
    }

    /**
     * Each call starts a new request chain. Its subscription is kept in disposables and released
     * in onCleared.
     */
    fun loadRecommend() {
        val repository = this.recommendRepository
        val preference = repository.dataSource.settings.readPreference()
        // The preference is read once per load, and the source buffers items under backpressure.
        val source = ActionSubscription.create(u_2(repository, preference, 4), BackpressureStrategy.BUFFER)
        val mapped = source.map(DelegatingOperator(SwitchMapper(20), 14))
        val converted = mapped.map(CallbackWrapper(ResultMapper(28), 5))
        val handled = f0_2(converted, CallbackWrapper(ResultMapper(29), 6), 0)
        disposables.add(
            handled.doOnNext(CallbackWrapper(RewardsDispatcher(this, 11), 7)).subscribe()
        )
    }

    /**
     * Loading starts as soon as the view model is created, before any fragment subscribes to
     * subject.
     */
    init {
        loadRecommend()
    }
}

package app.recommend2

import io.reactivex.subjects.PublishSubject
import androidx.lifecycle.ViewModel
import app.api2.ApiService
import app.state.ComponentResource
import app.recommend.LambdaDispatcher
import com.elritix.data.DelegatingOperator
import com.elritix.data.StoreRecommendRepository
import com.elritix.data.SwitchMapper
import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.y0_2

class RecommendViewModel(
    private val categoryId: Int,
    private val repository: StoreRecommendRepository,
) : ViewModel() {
    private val disposables = CompositeDisposable()

    val subject = PublishSubject.create<Any>()

    init {
        // Kotlin runs property initialisers and init blocks in declaration order, so this sits
        // below disposables and subject. Moved higher, loadRecommend would run while they are
        // still null.
        loadRecommend()
    }

    override fun onCleared() {
        disposables.dispose()
    }

    fun loadRecommend() {
        val store = repository.coreStore
        val remote = store.apiService
        // The section is read again on every call, so a later reload uses the value stored at that
        // time.
        val section = store.preferences.sectionId()
        val request = (remote.b as ApiService).getSubRecommend(categoryId, section)
        val resolved = request.onErrorResumeNext(io.reactivex.functions.Function { e: Throwable -> io.reactivex.Single.error(com.elritix.data.transform.ExceptionTransform.resolveError(e)) })
        val mapped = resolved.map(DelegatingOperator(SwitchMapper(29), 26))
        val blocks = mapped.map { ComponentResource.success(it) }
        // a failed request yields a fallback value instead of an error
        val fallback = blocks.onErrorReturn { ComponentResource.error(it) }

        // As CommentsViewModel's first page does: the first result (the init's, with no subscription held yet) waits 400 ms
        // for the fragment that built this model to subscribe.
        disposables.add(
            fallback.delay(if (disposables.size() == 0) 400L else 0L, java.util.concurrent.TimeUnit.MILLISECONDS).doOnSuccess(LambdaDispatcher(this, 2)::invoke).subscribe()
        )
    }
}

package androidx.credentials.playservices

import com.elritix.data.CoreDataSource
import com.elritix.data.transform.ExceptionTransform
import io.reactivex.FlowableEmitter
import io.reactivex.FlowableOnSubscribe

/**
 * The app's own source behind util.CommonUtils.observePages (not a library class): it fetches
 * the recommendation of one app page (recommend.get) for the stored section and emits it once.
 * A null pageSize leaves the count to the server. Errors reach the emitter resolved, as the
 * repositories' errors do.
 */
class c_2(
    unused: Any?,
    private val repository: CoreDataSource,
    private val appPage: String,
    private val pageSize: Int?,
) : FlowableOnSubscribe<Any> {

    override fun subscribe(emitter: FlowableEmitter<Any>) {
        val store = repository.store
        try {
            val model = store.getRemote().getRecommendByPage(appPage, store.preferences.sectionId(), pageSize).blockingGet()
            emitter.onNext(model)
            emitter.onComplete()
        } catch (e: Throwable) {
            emitter.tryOnError(ExceptionTransform.resolveError(e))
        }
    }
}

package app.core3

import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.FlowableEmitter
import io.reactivex.subjects.PublishSubject
import io.reactivex.schedulers.Schedulers
/**
 * In cachedFlow, a null from callable becomes an empty list that the isNotEmpty filter drops, so
 * subscribers only ever receive non-null values.
 */
object KeyedCache {

    val lock = Any()
    val keySubject: PublishSubject<String> = PublishSubject.create()

    // Loads the value for the key on the scheduler when subscribed and again each time the key is
    // notified, drops missing results and unwraps the rest.
    fun <T> cachedFlow(key: String, callable: () -> T): Flowable<T> =
        Flowable.create({ emitter: FlowableEmitter<String> ->
            emitter.setDisposable(keySubject.filter { it == key }.subscribe { emitter.onNext(it) })
            emitter.onNext(key)
        }, BackpressureStrategy.LATEST)
            .subscribeOn(Schedulers.io())
            .map({ _: Any? -> listOfNotNull(callable()) })
            .filter({ values: List<T> -> values.isNotEmpty() })
            .map({ values: List<T> -> values.first() })

    fun <T> load(key: String, callable: () -> T): Flowable<T> = cachedFlow(key, callable)

    /**
     * Emits [key] on [keySubject]: every flow of that key loads again.
     */
    fun notifyKey(key: String) = keySubject.onNext(key)

    fun invalidate(key: String) = notifyKey(key)
}

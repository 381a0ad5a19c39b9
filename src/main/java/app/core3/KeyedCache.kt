package app.core3

import io.reactivex.BackpressureStrategy
import io.reactivex.internal.operators.flowable.d0_2
import io.reactivex.subjects.PublishSubject
import np.ActionSubscription
import io.reactivex.schedulers.Schedulers
/**
 * In cachedFlow, a null from callable becomes an empty list that the isNotEmpty filter drops, so
 * subscribers only ever receive non-null values.
 */
object KeyedCache {

    val lock = Any()
    val keySubject: PublishSubject<String> = PublishSubject.create()

    // Loads the value for the key on the scheduler, drops missing results and unwraps the rest.
    fun <T> cachedFlow(key: String, callable: () -> T) =
        d0_2(
                (ActionSubscription.b({ emitter -> emitter.onNext(key) }, BackpressureStrategy.LATEST)
                        .subscribeOn(Schedulers.io())).map({ _: Any? -> listOfNotNull(callable()) }),
                { values: List<T> -> values.isNotEmpty() },
                2,
            ).map({ values: List<T> -> values.first() })

    /**
     * Emits [key] on [keySubject].
     */
    fun notifyKey(key: String) = keySubject.onNext(key)
}

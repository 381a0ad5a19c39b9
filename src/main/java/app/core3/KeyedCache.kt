package app.core3

import io.reactivex.BackpressureStrategy
import io.reactivex.internal.operators.flowable.d0_2
import io.reactivex.internal.operators.flowable.f0_2
import io.reactivex.subjects.f_2
import np.ActionSubscription
import wp.SchedulerProvider

/**
 * In cachedFlow, a null from callable becomes an empty list that the isNotEmpty filter drops, so
 * subscribers only ever receive non-null values.
 */
object KeyedCache {

    val lock = Any()
    val keySubject: f_2<String> = f_2.create()

    // Loads the value for the key on the scheduler, drops missing results and unwraps the rest.
    fun <T> cachedFlow(key: String, callable: () -> T) =
        f0_2(
            d0_2(
                f0_2(
                    ActionSubscription.b({ emitter -> emitter.onNext(key) }, BackpressureStrategy.LATEST)
                        .c(SchedulerProvider.c),
                    { _: Any? -> listOfNotNull(callable()) },
                    1,
                ),
                { values: List<T> -> values.isNotEmpty() },
                2,
            ),
            { values: List<T> -> values.first() },
            1,
        )

    /**
     * Emits [key] on [keySubject].
     */
    fun notifyKey(key: String) = keySubject.onNext(key)
}

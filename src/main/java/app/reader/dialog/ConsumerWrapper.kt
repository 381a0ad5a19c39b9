package app.reader.dialog

import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate

/**
 * Hands a stream's items to a Kotlin function: as a Consumer (doOnNext, doOnSuccess, subscribe),
 * a Predicate (filter: the function's Boolean result) or a Function (map: its result). kind names
 * the call site, one per wrapper, as the shrunk build numbered them.
 */
class ConsumerWrapper<T : Any>(val function: Function1<*, *>, val kind: Int) : Consumer<T>, Predicate<T>, Function<T, Any?> {

    @Suppress("UNCHECKED_CAST")
    private fun call(item: T): Any? = (function as Function1<T, Any?>).invoke(item)

    override fun accept(item: T) {
        call(item)
    }

    override fun test(item: T): Boolean = call(item) as Boolean

    override fun apply(item: T): Any? = call(item)
}

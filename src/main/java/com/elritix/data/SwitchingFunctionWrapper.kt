package com.elritix.data

import io.reactivex.functions.Function
import io.reactivex.functions.Consumer
import io.reactivex.functions.Predicate

/**
 * Adapts one Kotlin function (a mapper, a callback) to the Function, Predicate and Consumer
 * interfaces. Every kind calls the delegate with the value; kind only tells the callers' uses apart.
 */
class SwitchingFunctionWrapper(
    val delegate: Function1<*, *>,
    val kind: Int
) : Function<Any, Any>, Predicate<Any>,
    Consumer<Any> {

    @Suppress("UNCHECKED_CAST")
    private val call = delegate as Function1<Any?, Any?>

    override fun apply(o: Any): Any = call(o)!!

    /**
     * The delegate's result is cast to Boolean and throws if it returns anything else.
     */
    override fun test(o: Any): Boolean = call(o) as Boolean

    /**
     * The delegate's return value is discarded.
     */
    override fun accept(o: Any) {
        call(o)
    }
}

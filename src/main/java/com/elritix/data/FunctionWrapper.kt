package com.elritix.data

import io.reactivex.functions.Function
import io.reactivex.functions.Consumer
import io.reactivex.functions.Predicate

/**
 * Adapts one Kotlin function to the Function, Consumer and Predicate interfaces. Every kind calls
 * the function with the value; kind only tells the callers' uses apart.
 */
public class FunctionWrapper(
    val function: Function1<*, *>,
    val kind: Int,
) : Function<Any, Any?>, Consumer<Any?>, Predicate<Any> {

    @Suppress("UNCHECKED_CAST")
    private val call = function as Function1<Any?, Any?>

    /**
     * The function's result is dropped.
     */
    override fun accept(t: Any?) {
        call(t)
    }

    override fun apply(t: Any): Any? = call(t)

    /**
     * The function's result must be a Boolean. Anything else throws ClassCastException.
     */
    override fun test(t: Any): Boolean = call(t) as Boolean
}

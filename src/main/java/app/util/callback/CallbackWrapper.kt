package app.util.callback

import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate

/**
 * Hands an Rx callback on to the app's function object [target]; [type] tells the call sites apart.
 * A target that is not a function of one argument fails with ClassCastException.
 */
class CallbackWrapper(
    @JvmField val target: Any?,
    @JvmField val type: Int,
) : Consumer<Any?>,
    Function<Any?, Any?>,
    Predicate<Any?> {

    @Suppress("UNCHECKED_CAST")
    private val function: (Any?) -> Any?
        get() = target as (Any?) -> Any?

    override fun accept(o: Any?) {
        function(o)
    }

    override fun apply(o: Any): Any? = function(o)

    override fun test(o: Any): Boolean = function(o) as Boolean
}

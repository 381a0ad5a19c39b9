package app.rx

import app.functions2.TriFunction
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.functions.Function3

/**
 * A Kotlin function handed to RxJava: as a Consumer (accept), a Function (apply) or, for a zip of three, a
 * Function3 over a [TriFunction]. The [kind] is the call site's number; the function's arity picks the form.
 */
class SamAdapter(private val block: Any, private val kind: Int) :
    Consumer<Any?>, Function<Any, Any?>, Function3<Any, Any, Any, Any> {

    @Suppress("UNCHECKED_CAST")
    override fun accept(t: Any?) {
        (block as (Any?) -> Any?).invoke(t)
    }

    @Suppress("UNCHECKED_CAST")
    override fun apply(t: Any): Any? = (block as (Any?) -> Any?).invoke(t)

    @Suppress("UNCHECKED_CAST")
    override fun apply(t1: Any, t2: Any, t3: Any): Any =
        (block as TriFunction).invoke(t1, t2, t3)!!
}

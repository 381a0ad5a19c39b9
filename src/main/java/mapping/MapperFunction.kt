package mapping

/** A Kotlin mapping function handed to Rx as a Function. */
class MapperFunction(val function: (Any?) -> Any?) : io.reactivex.functions.Function<Any, Any?> {
    override fun apply(t: Any): Any? = function(t)
}

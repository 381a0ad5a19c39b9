package app.util

import app.functional.Function
import app.functional.ObjectConsumer
import app.functional.ObjectPredicate

/**
 * Hands a Kotlin function to RxJava as a consumer, a mapper or a predicate; [kind] tells the call
 * sites apart.
 */
class CallbackDispatcher(
    private val function: (Any?) -> Any?,
    private val kind: Int
) :
    ObjectConsumer,
    Function,
    ObjectPredicate {
    override fun accept(o: Any?) {
        function(o)
    }

    override fun apply(o: Any?): Any? {
        return function(
            o
        )
    }

    override fun test(o: Any?): Boolean {
        return function(
            o
        ) as Boolean
    }
}

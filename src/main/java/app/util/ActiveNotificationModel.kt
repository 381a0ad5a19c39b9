package app.util

import app.functional.Function
import app.functional.ObjectConsumer
import app.functional.ObjectPredicate

/**
 * Hands a Kotlin function to RxJava as a mapper, a consumer or a predicate. [kind] tells the call
 * sites apart; every kind calls [function] with the value (a predicate's result is its Boolean).
 */
class ActiveNotificationModel(
    private val function: Function1<Any?, Any?>,
    @JvmField val kind: Int
) : Function, ObjectConsumer, ObjectPredicate {

    override fun apply(value: Any?): Any? = function.invoke(value)

    override fun accept(value: Any?) {
        function.invoke(value)
    }

    override fun test(value: Any?): Boolean = function.invoke(value) as Boolean
}

/*
 * Adapts one Kotlin lambda to both RxJava Function and Consumer; apply returns the lambda's
 * result, while accept drops it.
 */
package com.briveto.app.ui.mine

import io.reactivex.functions.Consumer
import io.reactivex.functions.Function

class FunctionConsumer(val function: Function1<Any?, Any?>) : Function<Any, Any?>, Consumer<Any?> {
    override fun apply(value: Any): Any? {
        return function.invoke(value)
    }

    override fun accept(value: Any?) {
        function.invoke(value)
    }
}

/*
 * Lets one plain function act as an RxJava Consumer, Function or Predicate; as a Predicate, the
 * function must return a Boolean.
 */
package com.briveto.app.ui.mine

import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate

class MineConsumerAdapter(val function: (Any?) -> Any?, val type: Int) :
    Consumer<Any?>, Function<Any, Any?>, Predicate<Any> {

    override fun accept(o: Any?) {
        function(o)
    }

    override fun apply(p0: Any): Any? = function(p0)

    override fun test(p0: Any): Boolean = function(p0) as Boolean
}

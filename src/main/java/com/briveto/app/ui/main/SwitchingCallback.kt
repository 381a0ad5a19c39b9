/*
 * Adapts a Function1 to RxJava's Consumer and Function interfaces, so one class can serve as an
 * onNext callback or as a mapper. accept and apply each route by kind, casting delegate to a
 * specific class before invoking it. The kind must match both the delegate's class and the
 * interface the stream uses, or the cast throws.
 */
package com.briveto.app.ui.main

import androidx.compose.runtime.p1
import com.briveto.app.ui.library.StateMapper
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function

// Forwards to the wrapped function; kind selects which function type it is.
class SwitchingCallback(
    val delegate: Function1<Any?, Any?>?,
    val kind: Int,
) : Consumer<Any?>, Function<Any, Any?> {

    /**
     * Kinds 1 to 3 go to MainFragmentCallback, 4 to 11 except 9 to MainViewModelCallback, and 13
     * and 14 to PurchaseChannelSetter; unlisted kinds fall to PurchaseFlowFunction, and the result
     * is discarded.
     */
    override fun accept(p0: Any?) {
        when (kind) {
            0 -> {
                val handler = delegate as MainActionHandler
                MainActivity.defaultIndex
                handler.invoke(p0)
            }
            1 -> (delegate as MainFragmentCallback).invoke(p0)
            2 -> (delegate as MainFragmentCallback).invoke(p0)
            3 -> (delegate as MainFragmentCallback).invoke(p0)
            4 -> (delegate as MainViewModelCallback).invoke(p0)
            5 -> (delegate as MainViewModelCallback).invoke(p0)
            6 -> (delegate as MainViewModelCallback).invoke(p0)
            7 -> (delegate as MainViewModelCallback).invoke(p0)
            8 -> (delegate as MainViewModelCallback).invoke(p0)
            10 -> (delegate as MainViewModelCallback).invoke(p0)
            11 -> (delegate as MainViewModelCallback).invoke(p0)
            13 -> (delegate as PurchaseChannelSetter).invoke(p0)
            14 -> (delegate as PurchaseChannelSetter).invoke(p0)
            17 -> (delegate as PurchaseFlowFunction).invoke(p0)
            18 -> (delegate as p1).invoke(p0)
            else -> (delegate as PurchaseFlowFunction).invoke(p0)
        }
    }

    /**
     * The delegate's result becomes the mapped value; kinds other than 9 and 12 use
     * PurchaseFlowFunction.
     */
    override fun apply(p0: Any): Any? = when (kind) {
        9 -> (delegate as StateMapper).invoke(p0)
        12 -> (delegate as MainViewModelCallback).invoke(p0)
        15 -> (delegate as PurchaseFlowFunction).invoke(p0)
        else -> (delegate as PurchaseFlowFunction).invoke(p0)
    }
}

package com.unity3d.ads.adplayer

import io.reactivex.functions.Function
import io.reactivex.functions.Consumer
import com.briveto.app.view.actiondialog.viewmodel.ResponseMapper
import com.elritix.data.CheckInHandler

// Adapts a wrapped callback to the Rx consumer and function interfaces; kind selects the wrapped callback's type.
// The window-insets kinds of the ad SDK's web views (whose classes are not in this tree) are not kept.
// AuthHandler and MigrationDataSaver (kinds 3, 4, 6, 8, 9, 11, 12, 14, 17, 19, 20) are called as the functions they are.
class a_2(@JvmField val delegate: Any?, @JvmField val kind: Int) : Function<Any, Any>, Consumer<Any?> {
    override fun accept(o: Any?) {
        // Kinds not listed here fall back to CheckInHandler, the same as 22 and 25.
        when (kind) {
            4, 9, 14, 17, 20, 11, 12 -> {
                val b = delegate as (Any?) -> Any?
                b.invoke(o)
            }
            22, 25 -> {
                val b = delegate as CheckInHandler
                b.invoke(o)
            }
            else -> {
                val b = delegate as CheckInHandler
                b.invoke(o)
            }
        }
    }

    override fun apply(o: Any): Any {
        // Kinds not listed here fall back to ResponseMapper. A delegate of another type throws a
        // ClassCastException. Rx takes no null from a mapper.
        return when (kind) {
            2, 5, 10 -> {
                val b = delegate as ResponseMapper
                b.invoke(o)
            }
            3, 6, 8, 19 -> {
                val b = delegate as (Any?) -> Any?
                b.invoke(o)
            }
            7, 13, 16, 23, 24, 26, 27 -> {
                val b = delegate as ResponseMapper
                b.invoke(o)
            }
            // Kind 15 discards the mapper's result and always returns true.
            15 -> {
                val b = delegate as ResponseMapper
                b.invoke(o)
                true
            }
            18 -> {
                val b = delegate as ResponseMapper
                b.invoke(o)
            }
            21 -> {
                val b = delegate as ResponseMapper
                b.invoke(o)
            }
            else -> {
                val b = delegate as ResponseMapper
                b.invoke(o)
            }
        } as Any
    }
}

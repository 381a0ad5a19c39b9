package com.elritix.data

import androidx.compose.runtime.snapshots.s_2
import io.reactivex.functions.Function
import io.reactivex.functions.Consumer
import io.reactivex.functions.Predicate

/**
 * Every method casts delegate by kind, so a kind that doesn't match the delegate's type throws
 * ClassCastException on call, not at construction.
 */
class SwitchingFunctionWrapper(
    val delegate: Function1<*, *>,
    val kind: Int
) : Function<Any, Any>, Predicate<Any>,
    Consumer<Any> {

    /**
     * Unlisted kinds, including 7, 9, 17 and 18, fall through to SwitchMapper.
     */
    override fun apply(o: Any): Any {
        when (kind) {
            0 -> return (delegate as BookshelfSyncFunction)(o)
            1 -> return (delegate as ModelMapper2)(o)
            2 -> return (delegate as BookshelfSyncFunction)(o)
            3 -> return (delegate as FallbackErrorMapper)(o)
            4 -> return (delegate as ModelMapper2)(o)
            5 -> return (delegate as ModelMapper2)(o)
            6 -> return (delegate as ModelMapper2)(o)
            // Kind 8 requires the input to be a Pair.
            8 -> return (delegate as BookShelfSyncMapper)(o as Pair<*, *>)
            10 -> return (delegate as SwitchMapper)(o)
            11 -> return (delegate as SwitchMapper)(o)
            12 -> return (delegate as SwitchMapper)(o)
            13 -> return (delegate as s_2)(o)
            14 -> return (delegate as BookshelfSyncFunction)(o)
            15 -> return (delegate as BookshelfSyncFunction)(o)
            16 -> return (delegate as SwitchMapper)(o)
            20 -> return (delegate as SwitchMapper)(o)
            21 -> return (delegate as SwitchMapper)(o)
            22 -> return (delegate as SwitchMapper)(o)
            23 -> return (delegate as SwitchMapper)(o)
            24 -> return (delegate as SwitchMapper)(o)
            25 -> return (delegate as SwitchMapper)(o)
            26 -> return (delegate as SwitchMapper)(o)
            27 -> return (delegate as SwitchMapper)(o)
            else -> return (delegate as SwitchMapper)(o)
        }
    }

    /**
     * The delegate's result is cast to Boolean and throws if it returns anything else.
     */
    override fun test(o: Any): Boolean {
        when (kind) {
            7 -> return (delegate as ModelMapper2)(o) as Boolean
            else -> return (delegate as SwitchMapper)(o) as Boolean
        }
    }

    /**
     * The delegate's return value is discarded.
     */
    override fun accept(o: Any) {
        when (kind) {
            9 -> (delegate as BookshelfSyncFunction)(o)
            17 -> (delegate as CoreStoreHandler)(o)
            18 -> (delegate as CoreStoreHandler)(o)
            else -> (delegate as PaymentHandler)(o)
        }
    }
}

package com.elritix.data

import callbacks.ResultCallback
import functions.Function
import io.reactivex.functions.Consumer
import io.reactivex.functions.Predicate
import app.db.tasks.ChapterCallback

/**
 * Adapts one Kotlin function to the Function, Consumer and Predicate interfaces. For apply, kind
 * chooses the cast.
 */
public class FunctionWrapper(
    val function: Function1<*, *>,
    val kind: Int,
) : Function<Any, Any?>, Consumer<Any?>, Predicate<Any> {

    /**
     * kind is ignored here: the function is always cast to ResultCallback.
     */
    override fun accept(t: Any?) {
        (function as ResultCallback).invoke(t)
    }

    /**
     * Kinds with no branch, such as 5 and 24, reach BookshelfSyncFunction.
     */
    override fun apply(t: Any): Any? = when (kind) {
        0 -> (function as ChapterCallback).invoke(t)
        1 -> (function as androidx.compose.runtime.snapshots.s_2).invoke(t)
        2, 4 -> (function as RevenueListener).invoke(t)
        3 -> (function as RevenueListener).invoke(t)
        6, 7 -> (function as RevenueListener).invoke(t)
        8 -> (function as RevenueListener).invoke(t)
        9, 20, 22, 23 -> (function as RevenueListener).invoke(t)
        10 -> (function as ReadLogMapper).invoke(t)
        11 -> (function as SingleSource).invoke(t)
        25 -> (function as SingleFactory).invoke(t)
        12, 13 -> (function as RevenueListener).invoke(t)
        14 -> (function as ActionHandler).invoke(t)
        15 -> (function as RevenueListener).invoke(t)
        16 -> (function as RevenueListener).invoke(t)
        17 -> (function as RevenueListener).invoke(t)
        18 -> (function as RevenueListener).invoke(t)
        19 -> (function as RevenueListener).invoke(t)
        21 -> (function as ResultCallback).invoke(t)
        26, 27 -> (function as BookshelfSyncFunction).invoke(t)
        28 -> (function as BookshelfSyncFunction).invoke(t)
        else -> (function as BookshelfSyncFunction).invoke(t)
    }

    /**
     * The function must be a RevenueListener whose result is a Boolean. Anything else throws
     * ClassCastException.
     */
    override fun test(t: Any): Boolean = (function as RevenueListener).invoke(t) as Boolean
}

package com.elritix.data

import com.briveto.app.ui.bookdetail.index.BookDetailIndexFunction
import com.briveto.app.ui.reader.end.ListAppender
import com.briveto.app.view.actiondialog.viewmodel.ResponseMapper

// Adapts a Kotlin function to the consumer and function interfaces; kind selects the wrapped function's type.
class DelegatingFunction(
    val function: Function1<*, *>,
    val kind: Int,
) : io.reactivex.functions.Consumer<Any>, io.reactivex.functions.Function<Any, Any> {
    /**
     * The kind picks the cast. A function whose type does not match its kind is not rejected when
     * constructed; it fails with ClassCastException on the first call here.
     */
    override fun apply(to: Any): Any? =
        when (kind) {
            2 -> (function as ResponseMapper).invoke(to)
            3 -> (function as ResponseMapper).invoke(to)
            4 -> (function as ResponseMapper).invoke(to)
            5 -> (function as ResponseMapper).invoke(to)
            6 -> (function as ResponseMapper).invoke(to)
            // Kind 7 is the only apply kind that expects AdManagerRegistry. Kinds 22 and up, and
            // any unlisted kind, expect NetworkRouting.
            7 -> (function as AdManagerRegistry).invoke(to)
            9 -> (function as ResponseMapper).invoke(to)
            10 -> (function as ResponseMapper).invoke(to)
            13 -> (function as ResponseMapper).invoke(to)
            14 -> (function as ResponseMapper).invoke(to)
            16 -> (function as ResponseMapper).invoke(to)
            18 -> (function as ResponseMapper).invoke(to)
            19 -> (function as ResponseMapper).invoke(to)
            20 -> (function as ResponseMapper).invoke(to)
            21 -> (function as ResponseMapper).invoke(to)
            22 -> (function as NetworkRouting).invoke(to)
            23 -> (function as NetworkRouting).invoke(to)
            24 -> (function as NetworkRouting).invoke(to)
            25 -> (function as NetworkRouting).invoke(to)
            26 -> (function as NetworkRouting).invoke(to)
            27 -> (function as NetworkRouting).invoke(to)
            else -> (function as NetworkRouting).invoke(to)
        }

    /**
     * Any result of the wrapped function is dropped. Kinds not listed here, including apply kinds
     * such as 2, fall through to ActionHandler.
     */
    override fun accept(result: Any) {
        when (kind) {
            0 -> (function as androidx.compose.runtime.snapshots.s_2).invoke(result)
            1 -> (function as CheckInHandler).invoke(result)
            8 -> (function as ActionHandler).invoke(result)
            11 -> (function as BookDetailIndexFunction).invoke(result)
            12 -> (function as ListAppender).invoke(result)
            15 -> (function as ClickThroughType).invoke(result)
            17 -> (function as ClickThroughType).invoke(result)
            else -> (function as ActionHandler).invoke(result)
        }
    }
}

package com.elritix.data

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
            // Kind 7 (a read-log mapper) and kinds 22 and up, and any unlisted kind (the model
            // mappers), are called as the functions they are.
            7 -> (function as (Any?) -> Any?).invoke(to)
            9 -> (function as ResponseMapper).invoke(to)
            10 -> (function as ResponseMapper).invoke(to)
            13 -> (function as ResponseMapper).invoke(to)
            14 -> (function as ResponseMapper).invoke(to)
            16 -> (function as ResponseMapper).invoke(to)
            18 -> (function as ResponseMapper).invoke(to)
            19 -> (function as ResponseMapper).invoke(to)
            20 -> (function as ResponseMapper).invoke(to)
            21 -> (function as ResponseMapper).invoke(to)
            22 -> (function as (Any?) -> Any?).invoke(to)
            23 -> (function as (Any?) -> Any?).invoke(to)
            24 -> (function as (Any?) -> Any?).invoke(to)
            25 -> (function as (Any?) -> Any?).invoke(to)
            26 -> (function as (Any?) -> Any?).invoke(to)
            27 -> (function as (Any?) -> Any?).invoke(to)
            else -> (function as (Any?) -> Any?).invoke(to)
        }

    /**
     * Any result of the wrapped function is dropped. Kinds other than 1 (CheckInHandler) and 12
     * (ListAppender) call the wrapped handler as the function it is.
     */
    override fun accept(result: Any) {
        when (kind) {
            0 -> (function as (Any?) -> Any?).invoke(result)
            1 -> (function as CheckInHandler).invoke(result)
            8 -> (function as (Any?) -> Any?).invoke(result)
            11 -> (function as (Any?) -> Any?).invoke(result)
            12 -> (function as ListAppender).invoke(result)
            15 -> (function as (Any?) -> Any?).invoke(result)
            17 -> (function as (Any?) -> Any?).invoke(result)
            else -> (function as (Any?) -> Any?).invoke(result)
        }
    }
}

/*
 * One adapter class implements four RxJava interfaces, and its behaviour comes from `target` and
 * `kind`. `subscribe` emits `LibraryViewModel2.bookLst` as a single success. `accept` runs a
 * `LibraryStateAction` for kinds 0 to 6 and otherwise calls `target` as a function. `apply` and
 * `test` call `target` and cast the result to the type RxJava expects.
 */
package com.briveto.app.ui.library

class LibraryCallbackAdapter(
    val target: Any?,
    val kind: Int,
) : io.reactivex.functions.Consumer<Any>, io.reactivex.functions.Function<Any, Any>, io.reactivex.SingleOnSubscribe<Any>, io.reactivex.functions.Predicate<Any> {

    override fun subscribe(emitter: io.reactivex.SingleEmitter<Any>) {
        // This ignores `kind`; `target` must be a `LibraryViewModel2` whenever this adapter is
        // used as a `SingleOnSubscribe`.
        emitter.onSuccess((target as LibraryViewModel2).bookLst)
    }

    override fun accept(p1: Any?) {
        when (kind) {
            0, 1, 2, 3, 4, 5, 6 -> {
                (target as LibraryStateAction).invoke(p1)
            }
            8 -> {
                (target as (Any?) -> Any?).invoke(p1)
            }
            else -> {
                (target as (Any?) -> Any?).invoke(p1)
            }
        }
    }

    override fun apply(p1: Any): Any {
        return when (kind) {
            // Kind 7 must yield a `CompletableSource`; every other kind must yield a `List`, or
            // the cast throws.
            7 -> {
                (target as (Any?) -> Any?).invoke(p1) as io.reactivex.CompletableSource
            }
            9 -> {
                (target as (Any?) -> Any?).invoke(p1) as List<*>
            }
            else -> {
                (target as (Any?) -> Any?).invoke(p1) as List<*>
            }
        }
    }

    override fun test(p1: Any): Boolean {
        // A non-Boolean result throws `ClassCastException`.
        return (target as (Any?) -> Any?).invoke(p1) as Boolean
    }
}

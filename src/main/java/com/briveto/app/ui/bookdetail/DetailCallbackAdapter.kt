/*
 * Wraps one function value so it can serve as both an RxJava Consumer and an RxJava Function. The
 * constructor's kind code decides which concrete type fn is cast to before it is invoked. accept
 * discards the result, while apply returns it. If kind does not match fn's real class, the cast
 * throws a ClassCastException at call time.
 */
package com.briveto.app.ui.bookdetail

import io.reactivex.functions.Function
import io.reactivex.functions.Consumer
import comments.TripleMapper
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.VastEventHandler
import com.briveto.app.ui.bookdetail.index.BookDetailIndexFunction
import com.briveto.app.ui.bookdetail.index.BookIndexEventMapper
import com.briveto.app.ui.bookdetail.index.BookIndexFragmentHandler

/**
 * fn accepts any one-argument lambda, and kind is fixed for the life of each instance.
 */
class DetailCallbackAdapter(
    private val fn: Function1<Any?, *>,
    private val kind: Int,   // 决定转发给哪个函数
) : Consumer<Any?>, Function<Any, Any?> {

    // ── ObjectConsumer 路 ─────────────────────────────────────
    override fun accept(t: Any?) {
        // Kinds not listed here, such as 4, 6, 8 or any value above 28, fall to the else branch
        // and are cast to BookDetailIndexFunction.
        when (kind) {
            // ── 0 或 1 : CommentDialogCallback
            0, 1 -> {
                (fn as CommentDialogCallback).invoke(t)
            }

            // ── 2 或 3 : DetailResultMapper
            2, 3 -> {
                (fn as DetailResultMapper).invoke(t)
            }

            // ── 5 或 7 或 9 : DetailEventForwarder
            5, 7, 9 -> {
                (fn as DetailEventForwarder).invoke(t)
            }

            // ── 10 或 11 或 12 : ScoreViewUpdater
            10, 11, 12 -> {
                (fn as ScoreViewUpdater).invoke(t)
            }

            // ── 13 至 16 : DetailResultForwarder
            13, 14, 15, 16 -> {
                (fn as DetailResultForwarder).invoke(t)
            }

            // ── 17 至 26 : BookIndexFragmentHandler
            17, 18, 19, 20, 21, 22, 23, 24, 25, 26 -> {
                (fn as BookIndexFragmentHandler).invoke(t)
            }

            // ── 27 或 28 : BookIndexEventMapper
            27, 28 -> {
                (fn as BookIndexEventMapper).invoke(t)
            }

            // ── 其余 : BookDetailIndexFunction
            else -> {
                (fn as BookDetailIndexFunction).invoke(t)
            }
        }
    }

    // ── Function 路 ─────────────────────────────────────────
    override fun apply(t: Any): Any? = when (kind) {
        // 4 或 6 : VastEventHandler
        4, 6 -> (fn as VastEventHandler).invoke(t)
        // 其余 : TripleMapper
        else -> (fn as TripleMapper).invoke(t)
    }

}

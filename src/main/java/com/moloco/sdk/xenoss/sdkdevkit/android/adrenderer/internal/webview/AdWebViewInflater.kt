/*
 * Builds the ad's view by handing a stored WebView, layout id, canClose flow, callbacks and
 * closeState to an AdViewFactory, in one of two modes picked at construction. The two constructors
 * take the same arguments and differ only in whether closeState comes before or after onClose, and
 * that order alone sets variant. invoke reads variant to choose the number given to CloseCallback,
 * whether onCloseOrSkipShown is wrapped, and the last Boolean passed to the factory, then casts
 * the result to View. Every invoke call reuses the same WebView.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.webview

import adview.AdViewFactory
import android.content.Context
import android.view.View
import android.webkit.WebView
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.ShelfItemPredicate
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.CallbackInvoker
import kotlinx.coroutines.flow.h2_2
import y0.d_2

internal class AdWebViewInflater : (Context) -> View {
    // 0 builds a view without skip button, 1 builds one with skip button
    private val variant: Int
    private val factory: AdViewFactory
    private val webView: WebView
    private val layoutId: Int
    private val canClose: h2_2<Boolean>
    private val onButtonRendered: (String) -> Unit
    private val closeState: ShelfItemPredicate?
    private val onClose: () -> Unit
    private val onCloseOrSkipShown: () -> Unit

    /**
     * Chosen when closeState is passed before onClose, e.g. AdWebViewInflater(f, w, id, flow,
     * rendered, state, close, shown); sets variant 1.
     */
    constructor(
        factory: AdViewFactory,
        webView: WebView,
        layoutId: Int,
        canClose: h2_2<Boolean>,
        onButtonRendered: (String) -> Unit,
        closeState: ShelfItemPredicate?,
        onClose: () -> Unit,
        onCloseOrSkipShown: () -> Unit,
    ) {
        variant = 1
        this.factory = factory
        this.webView = webView
        this.layoutId = layoutId
        this.canClose = canClose
        this.onButtonRendered = onButtonRendered
        this.closeState = closeState
        this.onClose = onClose
        this.onCloseOrSkipShown = onCloseOrSkipShown
    }

    /**
     * Chosen when onClose is passed before closeState; sets variant 0. Swapping those two
     * arguments at a call site picks the other constructor and so changes the view that is built.
     */
    constructor(
        factory: AdViewFactory,
        webView: WebView,
        layoutId: Int,
        canClose: h2_2<Boolean>,
        onButtonRendered: (String) -> Unit,
        onClose: () -> Unit,
        closeState: ShelfItemPredicate?,
        onCloseOrSkipShown: () -> Unit,
    ) {
        variant = 0
        this.factory = factory
        this.webView = webView
        this.layoutId = layoutId
        this.canClose = canClose
        this.onButtonRendered = onButtonRendered
        this.onClose = onClose
        this.closeState = closeState
        this.onCloseOrSkipShown = onCloseOrSkipShown
    }

    /**
     * Each call creates fresh CloseCallback wrappers around onClose and passes the same icon
     * padding. In variant 0, onCloseOrSkipShown goes to the factory as is and the last argument is
     * false. The cast throws ClassCastException if the factory returns something that is not a
     * View.
     */
    override fun invoke(context: Context): View {
        return if (variant == 0) {
            factory.invoke(
                context,
                webView,
                layoutId,
                canClose,
                onButtonRendered,
                CloseCallback(canClose, onClose, 2),
                onCloseOrSkipShown,
                closeState,
                d_2(AdWebViewDefaults.iconPadding),
                false
            ) as View
        } else {
            // Variant 1 gives CloseCallback the number 3, also wraps onCloseOrSkipShown in a
            // CallbackInvoker with 3, and passes true.
            factory.invoke(
                context,
                webView,
                layoutId,
                canClose,
                onButtonRendered,
                CloseCallback(canClose, onClose, 3),
                CallbackInvoker(onCloseOrSkipShown, 3),
                closeState,
                d_2(AdWebViewDefaults.iconPadding),
                true
            ) as View
        }
    }
}

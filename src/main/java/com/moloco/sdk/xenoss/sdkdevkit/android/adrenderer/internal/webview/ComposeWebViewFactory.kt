/*
 * Adapts AdViewFactory to Compose: every invoke creates a new ComposeView whose content is a
 * WebViewHost. Each argument is passed through under its own name, together with the
 * closeDelayMillis and contentRenderer fixed at construction. The result is typed Any but is
 * always that ComposeView, so callers that cast it to View succeed.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.webview

import adview.AdViewFactory
import android.content.Context
import android.webkit.WebView
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import com.moloco.sdk.R
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.ShelfItemPredicate
import kotlinx.coroutines.flow.h2_2
import y0.d_2

internal class ComposeWebViewFactory(
    private val closeDelayMillis: Long,
    private val contentRenderer: @Composable () -> Unit,
): AdViewFactory {

    override fun invoke(
        context: Context,
        webView: WebView,
        layoutId: Int,
        canClose: h2_2<Boolean>,
        onButtonRendered: (String) -> Unit,
        onClose: () -> Unit,
        onCloseOrSkipButtonShown: () -> Unit,
        closeState: ShelfItemPredicate?,
        iconPadding: d_2,
        showSkipButton: Boolean
    ): Any {
        val view = ComposeView(context)
        // Every view made by this factory gets this same id, so with two of them in one hierarchy
        // findViewById returns whichever it reaches first.
        view.id = R.id.moloco_fullscreen_ad_view_id
        // The content lambda runs only once the ComposeView is attached to a window and composes;
        // until then none of these arguments are used.
        view.setContent {
            WebViewHost(
                webView = webView,
                canClose = canClose,
                layoutId = layoutId,
                onButtonRendered = onButtonRendered,
                onClose = onClose,
                onCloseOrSkipShown = onCloseOrSkipButtonShown,
                closeDelayMillis = closeDelayMillis,
                contentRenderer = contentRenderer,
                closeState = closeState,
                iconPadding = iconPadding,
                showSkipButton = showSkipButton
            )
        }
        return view
    }
}

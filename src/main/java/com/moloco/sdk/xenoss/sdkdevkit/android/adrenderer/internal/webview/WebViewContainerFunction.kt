/*
 * Provides two function objects around one WebView. WebViewContainerFunction wraps the WebView in
 * a new FrameLayout, first making it transparent and visible and sizing it to fill that layout.
 * WebViewDisposableEffect, given a DisposableEffectScope, returns the DisposableEffectResult from
 * c_2 called with the WebView and 10.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.webview

import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.FrameLayout
import androidx.activity.compose.c_2
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope

internal class WebViewContainerFunction(
    private val webView: WebView,
): (Context) -> ViewGroup {
    override fun invoke(context: Context): ViewGroup {
        return FrameLayout(context).apply {
            // A transparent background lets whatever is drawn behind the layout show through areas
            // the page leaves unpainted.
            webView.setBackgroundColor(Color.TRANSPARENT)
            webView.visibility = View.VISIBLE
            // The WebView must have no parent when this runs, because ViewGroup.addView throws
            // IllegalStateException for a child that already has one. Calling invoke twice without
            // first removing the WebView from the earlier FrameLayout triggers this.
            addView(
                webView, ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT,
                )
            )
        }
    }
}

internal class WebViewDisposableEffect(
    private val webView: WebView,
): (DisposableEffectScope) -> DisposableEffectResult {
    override fun invoke(scope: DisposableEffectScope): DisposableEffectResult {
        // Compose calls this when the effect enters composition and calls the returned result's
        // dispose when it leaves.
        return c_2(webView, 10)
    }
}

package com.facebook.internal

import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import app.deeplink.DeepLinkRouter
import com.briveto.app.ui.web.ExternalWebFragment

/**
 * The app's web page client (not Facebook's): the app's own hosts and the hosts of
 * [ExternalWebFragment.approvedFlag] (payment pages) load in the page; any other link, an app link
 * (lmxsapp://) or another site, opens through [DeepLinkRouter]. The progress bar and the error state follow the load.
 */
class q0_2(private val fragment: ExternalWebFragment) : WebViewClient() {

    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        val uri = request.url
        val host = uri.host?.lowercase()
        if (uri.scheme.orEmpty().startsWith("http") && host != null &&
            (fragment.isAppHost(host) || ExternalWebFragment.approvedFlag.any { host.endsWith(it) })
        ) {
            return false
        }
        DeepLinkRouter.open(fragment.requireContext(), Uri.parse(uri.toString()))
        return true
    }

    override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        if (fragment.isBindingDetached()) return
        fragment.statusHelper?.clearState()
        fragment.requireBinding().progressBar.progress = 0
        fragment.requireBinding().progressBar.visibility = View.VISIBLE
    }

    override fun onPageFinished(view: WebView, url: String?) {
        super.onPageFinished(view, url)
        if (fragment.isBindingDetached()) return
        fragment.requireBinding().progressBar.visibility = View.GONE
    }

    override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
        // Only the page itself failing shows the error state; a failed image or script does not.
        if (request.isForMainFrame && !fragment.isBindingDetached()) {
            fragment.requireBinding().progressBar.visibility = View.GONE
            fragment.statusHelper?.showError()
        }
    }
}

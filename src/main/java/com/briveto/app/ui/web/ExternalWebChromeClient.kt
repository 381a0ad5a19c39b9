/*
 * Reports WebView events back to ExternalWebFragment: load progress feeds its progress bar, page
 * titles feed its toolbar and shared view model, and file-input requests open a system content
 * chooser.
 */
package com.briveto.app.ui.web

import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import android.util.Patterns
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView

class ExternalWebChromeClient(private val fragment: ExternalWebFragment) : WebChromeClient() {

    override fun onProgressChanged(view: WebView, newProgress: Int) {
        if (!fragment.isBindingDetached()) {
            // A value of 100 is skipped, so this method never draws a full bar.
            if (newProgress != 100) {
                fragment.binding!!.progressBar.progress = newProgress
            }
        }
    }

    override fun onReceivedTitle(view: WebView, title: String) {
        super.onReceivedTitle(view, title)
        // Titles matching Patterns.WEB_URL, such as a bare address, are skipped so the toolbar
        // keeps its previous text.
        if (fragment.activity != null && !Patterns.WEB_URL.matcher(title).matches()) {
            fragment.binding!!.toolbar.title = title
            fragment.viewModel.titleText.postValue(title)
        }
    }

    override fun onShowFileChooser(
        webView: WebView,
        filePathCallback: ValueCallback<Array<Uri>>?,
        fileChooserParams: FileChooserParams
    ): Boolean {
        // The callback is kept on the fragment so the chooser result for request code 1001 can
        // reach it later; returning true tells WebView the app handles the request.
        fragment.filePathCallback = filePathCallback
        val intent = Intent(Intent.ACTION_GET_CONTENT)
        intent.addCategory(Intent.CATEGORY_OPENABLE)
        intent.putExtra("data", true)
        intent.type = "*/*"
        intent.setDataAndType(
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
            "*/*"
        )
        fragment.startActivityForResult(Intent.createChooser(intent, ""), 1001)
        return true
    }

}

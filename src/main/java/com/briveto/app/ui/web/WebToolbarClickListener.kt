/*
 * Handles clicks on the web toolbar's views: action 0 reloads the WebView, and any other action
 * finishes the host activity if the fragment is still attached to one.
 */
package com.briveto.app.ui.web

import android.view.View
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class WebToolbarClickListener(
    private val fragment: ExternalWebFragment,
    private val action: Int,
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (action) {
            0 -> fragment.binding!!.webView.reload()
            else -> fragment.activity?.finish()
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }
}

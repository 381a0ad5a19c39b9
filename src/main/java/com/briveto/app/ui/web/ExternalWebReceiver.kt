/*
 * Handles broadcasts for the web screen, with the action code choosing the behaviour: 0 reloads
 * the fragment's URL, 1 answers a pending sku request through the fragment's delegate, and any
 * other code reloads the WebView.
 */
package com.briveto.app.ui.web

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper
import org.json.JSONObject

class ExternalWebReceiver(private val fragment: ExternalWebFragment, private val action: Int) : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent?) {
        PushAutoTrackHelper.onBroadcastReceiver(this, context, intent)
        when (action) {
            0 -> fragment.loadUrl(fragment.mUrl)
            1 -> {
                val dispatchRequests: MutableMap<String, String> = fragment.requestHeaders
                if (intent != null) {
                    val sku = intent.getStringExtra("sku")
                    if (sku != null) {
                        // requestHeaders maps sku to a task id; the entry is removed after
                        // dispatch, so a second broadcast for the same sku does nothing.
                        val taskId = dispatchRequests[sku]
                        if (taskId != null) {
                            fragment.mDelegate.dispatch(
                                taskId,
                                JSONObject(mapOf("sku" to sku))
                            )
                            dispatchRequests.remove(sku)
                        }
                    }
                }
            }
            else -> if (intent != null && intent.getIntExtra("sender", 0) != fragment.hashCode()) {
                fragment.binding!!.webView.reload()
            }
        }
    }
}

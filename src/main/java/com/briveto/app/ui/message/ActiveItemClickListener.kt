/*
 * Routes a click on an activity notification item by the source code fixed at construction: 0
 * calls the item's message listener and 1 its action listener with the clicked view, both then
 * tracked for analytics, and any other value goes to onExpandClick.
 */
package com.briveto.app.ui.message

import android.view.View
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class ActiveItemClickListener(
    private val item: NotificationActiveItem,
    private val source: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (source) {
            0 -> {
                item.listener?.invoke(item.message)
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            1 -> {
                item.actionListener?.invoke(item.message, v!!)
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            
            else -> NotificationActiveItem.onExpandClick(item, v!!)
        }
    }
}

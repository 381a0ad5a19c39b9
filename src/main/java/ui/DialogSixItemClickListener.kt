/*
 * Handles clicks on a DialogSixItem: it passes the clicked view, book, recommend and sensor data
 * to the item's listener, then reports the click to Sensors auto-tracking. Both kinds behave the
 * same.
 */
package ui

import android.view.View
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.briveto.app.ui.library.dialog.DialogSixItem

class DialogSixItemClickListener(
    private val item : DialogSixItem,
    private val type : Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                item.listener?.invoke(v!!, item.book, item.recommend, item.sensorData)
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            else -> {
                item.listener?.invoke(v!!, item.book, item.recommend, item.sensorData)
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
        }
    }
}

/*
 * Click listener that maps its action code to an event number for the share item's callback, then
 * reports the click to analytics.
 */
package app.gift

import android.view.View
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.briveto.app.ui.reader.end.epoxy_model.EndBookGiftShareItem

class GiftShareClickListener(
    val shareItem: EndBookGiftShareItem,
    val action: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        // Action 0 sends 18, action 1 sends 19, and any other value, such as 2 or -1, sends 20.
        when (action) {
            0 -> {
                shareItem.listener.invoke(18)
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            1 -> {
                shareItem.listener.invoke(19)
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            else -> {
                shareItem.listener.invoke(20)
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
        }
    }
}

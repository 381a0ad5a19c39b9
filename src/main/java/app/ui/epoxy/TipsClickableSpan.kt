/*
 * A clickable text span for tips that runs the tips item's listener on tap and then logs the
 * click, passing its normal and pressed colours to ClickSpan.
 */
package app.ui.epoxy

import android.view.View
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.briveto.app.ui.bookdetail.epoxy_models.DetailTopTips
import lu.ClickSpan

class TipsClickableSpan(
    private val tips: DetailTopTips,
    normalColor: Int,
    pressedColor: Int
) : ClickSpan(normalColor, pressedColor, true) {
    override fun onClick(widget: View) {
        tips.listener()
        SensorsDataAutoTrackHelper.trackViewOnClick(widget)
    }
}

/*
 * Builds a ClickSpan from the given colors and underline flag; a click only reports the widget to
 * Sensors analytics.
 */
package app.ui.clicks

import android.view.View
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import lu.ClickSpan

class NoUnderlineClickableSpan(
    defaultTextColor: Int,
    pressendTextColor: Int,
    textIsUnderline: Boolean
) : ClickSpan(defaultTextColor, pressendTextColor, textIsUnderline) {
    override fun onClick(widget: View) {
        SensorsDataAutoTrackHelper.trackViewOnClick(widget)
    }
}

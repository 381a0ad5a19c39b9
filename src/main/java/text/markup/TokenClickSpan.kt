/*
 * Clickable span that passes its token's value to the parser's current listener, then records the
 * click through the Sensors Data helper.
 */
package text.markup

import android.view.View
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import spans.ClickSpan

class TokenClickSpan(
    val owner: RichTextParser,
    val token: Token,
    color: Int,
    pressedColor: Int
) : ClickSpan(color, pressedColor, true) {

    override fun onClick(widget: View) {
        owner.listener?.onTokenClick(token.value)
        SensorsDataAutoTrackHelper.trackViewOnClick(widget)
    }
}

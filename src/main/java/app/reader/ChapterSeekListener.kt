/*
 * Shows the reader's chapter position as a 1-based count and, when a user drag ends, opens the
 * chosen chapter through the menu listener's fragment; the shared BooleanRef carries fromUser from
 * onProgressChanged to onStopTrackingTouch.
 */
package app.reader

import android.widget.SeekBar
import app.framework.common.ui.reader_group.ReaderEventListener
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.briveto.app.ui.reader.ReaderSettingView
import kotlin.jvm.internal.Ref

class ChapterSeekListener(
    val rsv: ReaderSettingView,
    val fromUserRef: Ref.BooleanRef
) : SeekBar.OnSeekBarChangeListener {
    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        // Progress and max are 0-based, so progress 4 with max 9 shows 5/10.
        rsv.progressText.text = "${progress + 1}/${rsv.progressSeekBar.max + 1}"
        fromUserRef.element = fromUser
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {}

    override fun onStopTrackingTouch(seekBar: SeekBar?) {
        if (fromUserRef.element) {
            // Reset first so one drag opens the chapter only once.
            fromUserRef.element = false
            val listener = rsv.menuListener
            if (listener != null) {
                val progress = seekBar?.progress ?: 0
                rsv.progressSeekBar.max
                val fragment = (listener as ReaderEventListener).fragment
                fragment.onChapterSelected(progress, 1)
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(seekBar)
    }
}

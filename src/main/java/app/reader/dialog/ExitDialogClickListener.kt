/*
 * Handles button clicks in an ExitRecommendDialog. Each branch first calls reportExit and ends by
 * passing the view to SensorsDataAutoTrackHelper.trackViewOnClick. Only kind 0 sends its own
 * analytics event and hands the shown book's id to stateHolder.
 */
package app.reader.dialog

import android.view.View
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.xm.analytics.SensorsEvents
import org.json.JSONObject

/**
 * kind selects the button: 0 opens the recommended book on show, 1 invokes welvaNo, and any
 * other value only reports the exit.
 */
class ExitDialogClickListener(
    val owner: ExitRecommendDialog,
    val kind: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                owner.reportExit()
                val bookId = owner.bookId
                val chapterCode = owner.chapterCode
                // currentBook must already be set before a kind 0 click, as
                // ExitRecommendPageCallback does on page selection, or the !! throws
                // NullPointerException.
                val recommendBookId = owner.currentBook!!.bookId
                val properties = JSONObject()
                properties.put("book_id", bookId.toString())
                properties.put("chapter_code", chapterCode)
                properties.put("recommend_book_id", recommendBookId.toString())
                // source is sent as the number 2, while both ids are converted to strings.
                properties.put("source", 2)
                SensorsEvents.sensorsApi?.track("stop_read_recommend_click", properties)
                // sensorsApi and stateHolder are nullable, and when either is null its call is
                // skipped.
                owner.stateHolder?.invoke(owner.currentBook!!.bookId)
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }

            1 -> {
                owner.reportExit()
                owner.onExit?.invoke()
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }

            else -> {
                owner.reportExit()
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
        }
    }
}

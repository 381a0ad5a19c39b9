/*
 * A handler for after-text-change events from IssueReportDialog's content field. Mode 0 updates
 * the character counter and its colour, and every other mode trims the text. Both modes go through
 * the owner's binding, so they must run while the dialog's view exists.
 */
package app.reader

import android.graphics.Color
import androidx.core.content.ContextCompat
import com.obvevel.app.R
import ui.textevent.TextViewAfterTextChangeEvent

class ReportInputHandler(
    val reportOwner: IssueReportDialog,
    val mode: Int
) : (TextViewAfterTextChangeEvent) -> Unit {

    override fun invoke(event: TextViewAfterTextChangeEvent) {
        when (mode) {
            0 -> {
                val editable = event.editable
                val countView = reportOwner.binding!!.editCount
                // A null editable counts as 0 characters.
                countView.text = (editable?.length ?: 0).toString()
                val len = event.editable?.length ?: 0
                // The counter is shown in the accent colour when there is any text, and in grey
                // when the field is empty.
                reportOwner.binding!!.editCount.setTextColor(
                    if (len > 0) ContextCompat.getColor(
                        reportOwner.requireContext(),
                        R.color.colorAccent
                    )
                    else Color.parseColor("#898989")
                )
            }

            else -> {
                reportOwner.binding!!.editCount.text = "500"
                val editable = event.editable
                // Removes everything from index 500 to the end, so 520 characters become 500. This
                // needs the text to be at least 500 long when this mode runs.
                editable?.delete(500, editable.length)
            }
        }
    }
}

/*
 * Drives the chapter report dialog in a Robolectric activity. open() shows it with the chapter's
 * name in its "text" argument and a dialogState callback that records each report as a type and
 * text pair. The tests then fill in the binding's views and tap its send button. Each step that
 * changes the views is followed by idling the main looper, so posted work has run before the
 * counter, the reports or isAdded are read.
 */
package reader.ui

import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import app.reader.IssueReportDialog
import com.obvevel.app.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** Reporting a chapter: the report dialog as the reader's menu opens it, with the chapter's name. */
@RunWith(RobolectricTestRunner::class)
class IssueReportTest {
    /**
     * Filled only by the dialog's callback; staying empty means nothing was sent.
     */
    private val reports = ArrayList<Pair<Int, String>>()

    private fun open(): IssueReportDialog {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).also {
            it.get().setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light)
        }.setup().get()
        val dialog = IssueReportDialog()
        dialog.arguments = bundleOf(Pair("text", "Chapter 3: The Gate"))
        dialog.dialogState = { type, content -> reports += type to content }
        dialog.show(host.supportFragmentManager, "IssueReportDialog")
        // show() commits its fragment transaction through the main looper, so the looper is idled
        // before the binding is read.
        shadowOf(Looper.getMainLooper()).idle()
        return dialog
    }

    @Test
    fun aChosenProblemIsReportedWithItsTextAndTheDialogCloses() {
        val dialog = open()
        val binding = dialog.binding!!
        assertEquals("Chapter 3: The Gate", binding.issueSelection.text.toString())
        binding.issueTypeGroup.check(R.id.report_issue_type_5)
        binding.reportIssueContent.setText("The last page repeats")
        shadowOf(Looper.getMainLooper()).idle()
        // The counter shows the typed length: "The last page repeats" has 21 characters.
        assertEquals("21", binding.editCount.text.toString())

        binding.issueButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(5 to "The last page repeats"), reports)
        assertTrue(!dialog.isAdded)
    }

    @Test
    fun withNoProblemChosenNothingIsSentAndLongTextIsCutTo500() {
        val dialog = open()
        val binding = dialog.binding!!
        binding.reportIssueContent.setText("x".repeat(600))
        shadowOf(Looper.getMainLooper()).idle()
        // Of the 600 characters typed, the field keeps 500, and the counter shows that length.
        assertEquals(500, binding.reportIssueContent.text.length)
        assertEquals("500", binding.editCount.text.toString())

        binding.issueButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(reports.isEmpty())
        assertTrue(dialog.isAdded)
        assertEquals("Please choose a problem", ShadowToast.getTextOfLatestToast())
    }
}

package app.reader.dialog

import android.text.method.PasswordTransformationMethod
import android.view.View
/* waits on the kinds below (reader_group's ReaderActionHandler is left out; WelvaNoLazy is built)
import app.framework.common.ui.reader_group.ReaderActionHandler
import app.framework.common.ui.reader_group.WelvaNoLazy
*/
import app.reader.IssueReportDialog
import util.ToastUtils
import com.obvevel.app.R
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

/**
 * One listener shared by many views. clickType picks the branch, and target must be the exact type
 * that branch casts to, or the click throws ClassCastException. An unlisted clickType does nothing
 * (the branches of the ad SDK and library copies that stay out of the build are gone).
 */
class ClickDispatcher(val target: Any, val clickType: Int) :
    View.OnClickListener {

    override fun onClick(view: View) {
        when (clickType) {
            0 -> {
                (target as LongPressGuideDialog).dismiss()
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            1 -> {
                (target as DescViewAllDialog).dismiss()
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            2 -> {
                val dialogInstance = target as IssueReportDialog
                // RadioGroup reports -1 when nothing is checked, so an id of 0 or below means no
                // issue type was picked. The dialog then stays open and shows a hint.
                if (dialogInstance.binding!!.issueTypeGroup.checkedRadioButtonId <= 0) {
                    ToastUtils.showToast(
                        dialogInstance.requireContext(),
                        dialogInstance.getString(R.string.report_issue_empty_hint)
                    )
                    SensorsDataAutoTrackHelper.trackViewOnClick(view)
                } else {
                    val action = dialogInstance.dialogState
                    if (action != null) {
                        // A checked id with no entry in reportIssueTypes is sent as type 1.
                        val issueType =
                            dialogInstance.reportIssueTypes[dialogInstance.binding!!.issueTypeGroup.checkedRadioButtonId]
                                ?: 1
                        action.invoke(
                            issueType,
                            dialogInstance.binding!!.reportIssueContent.text.toString()
                        )
                    }
                    // After a valid choice, the dialog closes whether or not a callback was set.
                    dialogInstance.dismiss()
                    SensorsDataAutoTrackHelper.trackViewOnClick(view)
                }
            }
            /* waits on reader_group's ReaderActionHandler (left out; WelvaNoLazy is built) and a caller (these kinds' makers, ReaderViewBinder's buttons, are left out)
            // Codes 3 and 4 behave identically.
            3 -> {
                (target as WelvaNoLazy).invoke()
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            4 -> {
                (target as WelvaNoLazy).invoke()
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            5, 6, 7, 8, 9 -> {
                (target as ReaderActionHandler).invoke(0)
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            */
            3, 4, 5, 6, 7, 8, 9 -> throw UnsupportedOperationException("waits on WelvaNoLazy, ReaderActionHandler")
        }
    }
}

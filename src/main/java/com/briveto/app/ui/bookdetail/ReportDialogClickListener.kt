/*
 * Handles the close and submit controls of ReportDialogFragment, with the action number choosing
 * which. Submit requires a checked radio button, looks up the reason for that id, passes it to
 * reasonCallback, and then dismisses the dialog.
 */
package com.briveto.app.ui.bookdetail

import android.view.View
import com.obvevel.app.R
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import util.ToastUtils

class ReportDialogClickListener(
    val owner: ReportDialogFragment,
    val action: Int,
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                owner.dismiss()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            else -> {
                owner.mBinding.apply {
                    // RadioGroup reports -1 when nothing is checked, so any id of 0 or less counts
                    // as no selection and the dialog stays open.
                    if (radioGroup.checkedRadioButtonId <= 0) {
                        ToastUtils.show(owner.requireContext(), "Please select your issue")
                        SensorsDataAutoTrackHelper.trackViewOnClick(v)
                        return@apply
                    }
                    if (owner.isReportChapter as Boolean) {
                        /* waits on WelvaNoActionHandler (the reader's chapter report)
                        owner.chapterCallback?.invoke(owner._reportChapterType[radioGroup.checkedRadioButtonId] ?: 1)
                        */
                    } else {
                        // An id missing from _issueType falls back to the first reason string, and
                        // a null reasonCallback skips the call.
                        owner.reasonCallback?.invoke(owner._issueType[radioGroup.checkedRadioButtonId] ?: owner.getString(R.string.book_report_content1))
                    }
                    owner.dismiss()
                    SensorsDataAutoTrackHelper.trackViewOnClick(v)
                }
            }
        }
    }
}

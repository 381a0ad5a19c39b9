/*
 * Handles clicks in InfringementReportDialogFragment: action 0 closes the dialog, and any other
 * action opens a ReportDialogFragment on the owner's child fragment manager.
 */
package com.briveto.app.ui.bookdetail

import android.os.Bundle
import android.view.View
import app.framework.common.ui.reader_group.WelvaNoStringHandler
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class InfringementReportClickListener(
    val owner: InfringementReportDialogFragment,
    val action: Int,
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                owner.dismiss()
                // Each branch reports the click to analytics after its own work is done.
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            else -> {
                ReportDialogFragment().apply {
                    arguments = Bundle().apply {
                        putBoolean("is_report_chapter", false)
                    }
                    reasonCallback = WelvaNoStringHandler(owner, 2)
                }.show(owner.childFragmentManager, null)
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
        }
    }
}

/*
 * Click handler for the report dialog. Mode 0 only dismisses it. Any other mode reports the
 * checked reason and dismisses, or shows a toast when nothing is checked. Every path records the
 * click with the Sensors Data tracker.
 */
package com.briveto.app.ui.comment.dialog

import android.view.View
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import util.ToastUtils

class ReportDialogClickListener(
    private val fragment: ReportDialogFragment,
    private val mode: Int
) : View.OnClickListener {
    @Suppress("UNCHECKED_CAST")
    override fun onClick(view: View) {
        when (mode) {
            0 -> {
                fragment.dismiss()
               SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            else -> {
                val binding = fragment.mBinding
                // checkedRadioButtonId is -1 when no button is checked, so only a real selection
                // passes.
                if (binding.rgTypes.checkedRadioButtonId > 0) {
                    // A checked button without a mapped reason reports 100.
                    fragment.reasonListener?.invoke(
                        (fragment.reasonCodes.value as Map<Int, Int>)[fragment.mBinding.rgTypes.checkedRadioButtonId]
                            ?: 100
                    )
                    fragment.dismiss()
                    SensorsDataAutoTrackHelper.trackViewOnClick(view)
                } else {
                    ToastUtils.show(fragment.requireContext(), "Please select your issue")
                    SensorsDataAutoTrackHelper.trackViewOnClick(view)
                }
            }
        }

    }
}

package com.briveto.app.ui.web

import android.view.View
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

/**
 * The web menu's controls by code: 0 back, 1 refresh, 2 forward and 3 report hand their [Action] to the
 * page (the dialog's dismissCallback) and close the menu; 4 only closes it.
 */
class MenuDialogClickListener(private val dialog: MenuDialog, private val code: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        val action = when (code) {
            0 -> Action.BACK
            1 -> Action.REFRESH
            2 -> Action.FORWARD
            3 -> Action.REPORT
            else -> null
        }
        action?.let { dialog.dismissCallback?.invoke(it) }
        dialog.dismiss()
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }
}

/*
 * Handles clicks on the rating dialog's three buttons. The action code fixed at construction picks
 * the branch, and every branch ends by reporting the click to analytics.
 */
package com.briveto.app.ui.mine

import android.content.Intent
import android.view.View
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.briveto.app.ui.feedback.user.UserFeedBackActivity
import app.core2.AppGlobals
import app.util4.AppUtils
import ads.config.AppStoreNavigator

// action: 0 = rate in the store, 1 = feedback (or login when signed out), anything else just closes
class RatingDialogClickListener(
    val dialog: RatingDialogFragment,
    val action: Int
) : android.view.View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                dialog.apply {
                    // Opens this app's own package in the store, passing the Play Store package
                    // name as the target.
                    AppStoreNavigator.openStore(requireContext(), requireContext().packageName, "com.android.vending")
                    dismiss()
                }
            }

            1 -> {
                // The feedback screen opens only while AppGlobals.getCount() is positive;
                // otherwise login opens instead. The dialog is dismissed in both cases.
                if (AppGlobals.getCount() > 0) {
                    val context = dialog.requireContext()
                    context.startActivity(Intent(context, UserFeedBackActivity::class.java))
                    dialog.dismiss()
                } else {
                    AppUtils.openLogin(dialog.requireContext())
                }
                dialog.dismiss()
            }

            else -> {
                dialog.dismiss()
            }
        }
        // Runs after every branch, including those that have already dismissed the dialog.
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}

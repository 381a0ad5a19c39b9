/*
 * Handles clicks on FeedBackActivity. Action 0 goes back, and any other action opens
 * UserFeedBackActivity when AppGlobals.getCount() is nonzero, or LoginActivity when it is zero.
 * Action 1 and the else branch run identical code.
 */
package feedback

import android.content.Intent
import android.view.View
import app.core2.AppGlobals
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.briveto.app.ui.feedback.user.UserFeedBackActivity
import com.briveto.app.ui.help.FeedBackActivity
import com.briveto.app.ui.login.LoginActivity

class FeedBackClickListener(
    val activity: FeedBackActivity,
    val action: Int,
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (action) {
            0 -> {
                activity.onBackPressedDispatcher.onBackPressed()
            }

            1 -> {
                // Only a count of exactly zero routes to LoginActivity, so any other value,
                // negative included, opens the feedback screen.
                if (AppGlobals.getCount() != 0) {
                    activity.startActivity(
                        Intent(
                            activity,
                            UserFeedBackActivity::class.java
                        )
                    )
                } else {
                    activity.startActivity(
                        Intent(
                            activity,
                            LoginActivity::class.java
                        )
                    )
                }
            }

            else -> {
                if (AppGlobals.getCount() != 0) {
                    activity.startActivity(
                        Intent(
                            activity,
                            UserFeedBackActivity::class.java
                        )
                    )
                } else {
                    activity.startActivity(
                        Intent(
                            activity,
                            LoginActivity::class.java
                        )
                    )
                }
            }
        }
        // Runs after navigation is started, for every action.
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}

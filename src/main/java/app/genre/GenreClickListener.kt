/*
 * Handles two clicks on the genre screen, chosen by type. Type 0 closes the hosting activity. Any
 * other type clears the status overlay and asks the view model to load genres again.
 */
package app.genre

import android.app.Activity
import android.view.View
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class GenreClickListener(private val fragment: GenreFragment, private val type: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when(type) {
            0 -> {
                // activity is null while the fragment is detached, and then finish is skipped.
                val activity: Activity? = fragment.activity
                if (activity != null) {
                    activity.finish()
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            else -> {
                fragment.mStateHelper.clearState()
                fragment.viewModel.loadRecommend()
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
        }
    }
}

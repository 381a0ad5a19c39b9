/*
 * Handles the fragment's two button clicks by mode: 0 retries loading after an error, and any
 * other value closes the screen with its exit transition.
 */
package app.recommend2

import android.view.View
import androidx.core.app.ActivityCompat
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class SubRecommendClickListener(val fragment: SubRecommendFragment, val mode: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (mode) {
            0 -> {
                // Clearing the status layout first hides the error view before the reload starts;
                // both branches then report the click to the analytics helper.
                fragment.mStateHelper.clearState()
                (fragment.viewModelLazy.value as RecommendViewModel).loadRecommend()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }

            else -> {
                ActivityCompat.finishAfterTransition(fragment.requireActivity())
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
        }
    }
}

/*
 * Handles the recommend fragment's clicks by index: 0 retries the recommend load from a cleared
 * state, and any other index closes the hosting activity after its transition; both then report
 * the click to analytics.
 */
package app.channel.recommend

import android.view.View
import androidx.core.app.ActivityCompat
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class ChannelRecommendClickListener(val fragment: ChannelRecommendFragment, val index: Int) : View.OnClickListener {


    override fun onClick(view: View?) {
        when (index) {
            0 -> {
                fragment.mStateHelper.clearState()
                // Paging is switched back on because an earlier empty load-more result turns it
                // off.
                fragment.scrollListener.setHasMoreData(true)
                fragment.channelViewModel.loadRecommend()
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            else -> {
                ActivityCompat.finishAfterTransition(fragment.requireActivity())
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
        }
    }
}

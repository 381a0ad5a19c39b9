/*
 * Handles clicks on the download management screen, and the n given at construction picks what
 * happens. When n is 0, the screen shows its loading state and the view model loads again. Any
 * other n sends a back press through the hosting activity.
 */
package app.download

import android.view.View
import androidx.activity.ComponentActivity
import androidx.activity.OnBackPressedDispatcher
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class ClickDispatcher(val fragment: DownloadManageFragment, val n: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (n) {
            0 -> {
                val downloadManageFragment = this.fragment
                val stateHelper = downloadManageFragment.mStateHelper
                // The loading state is shown before load() so it covers the time until the view
                // model delivers data.
                stateHelper.showLoading()
                downloadManageFragment.viewModel.load()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
                return
            }
            else -> {
                val downloadManageFragment2 = this.fragment
                val activity: ComponentActivity? = downloadManageFragment2.getActivity()
                // If the fragment has no activity, the back press is skipped, but the click is
                // still tracked below.
                if (activity != null) {
                    val onBackPressedDispatcher: OnBackPressedDispatcher = activity.getOnBackPressedDispatcher()
                    if (onBackPressedDispatcher != null) {
                        onBackPressedDispatcher.onBackPressed()
                    }
                }
                // Both branches report the click to SensorsDataAutoTrackHelper just before
                // returning.
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
                return
            }
        }
    }
}

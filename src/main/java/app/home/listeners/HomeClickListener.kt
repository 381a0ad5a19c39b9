/*
 * Routes clicks on the genre list screen by mode: mode 0 reloads the first page, mode 1 acts like
 * the system back button, and any other mode opens the filter panel. Each branch does its action
 * first and only then reports the click to the analytics tracker.
 */
package app.home.listeners

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class HomeClickListener(
    val fragment: GenreListFragment,
    val mode: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (mode) {
            0 -> {
                fragment.viewModel.loadFirstPage()
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }

            1 -> {
                fragment.requireActivity().onBackPressedDispatcher.onBackPressed()
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }

            else -> {
                // Shows the filter panel, attaching it to the activity content on first use
                val filterLayout = fragment.pageLoader.value
                // A panel with no parent has never been shown, so it is attached to the activity's
                // content frame.
                if (filterLayout.parent == null) {
                    val parentLayout =
                        fragment.requireActivity().window.decorView as ViewGroup
                    val content = parentLayout
                        .findViewById<FrameLayout>(android.R.id.content)
                    content.addView(filterLayout)
                } else {
                    filterLayout.visibility = View.VISIBLE
                    // When the panel is reopened, its pending choices are reset to the confirmed
                    // ones, so changes left unsubmitted last time are dropped.
                    filterLayout.pendingStatus = filterLayout.confirmedStatus
                    filterLayout.pendingSort = filterLayout.confirmedSort
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
        }
    }
}

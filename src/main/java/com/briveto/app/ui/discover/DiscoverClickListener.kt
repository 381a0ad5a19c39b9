/*
 * Handles discover header clicks: the action code picks where the tap leads, then the click is
 * reported to the tracking helper after navigation starts.
 */
package com.briveto.app.ui.discover

import android.view.View
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.briveto.app.ui.search.SearchActivity

class DiscoverClickListener(val fragment: DiscoverFragment, val action: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (action) {
            0 -> SearchActivity.start(fragment.requireContext())
            // Code 1 passes 1 to DiscoverOpenAction, and any other code passes 0. Both go through
            // the login check with source page home.
            1 -> fragment.launchLoginIfNeeded(sourcePage = "home", starter = DiscoverOpenAction(fragment, 1))
            else -> fragment.launchLoginIfNeeded(sourcePage = "home", starter = DiscoverOpenAction(fragment, 0))
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }
}

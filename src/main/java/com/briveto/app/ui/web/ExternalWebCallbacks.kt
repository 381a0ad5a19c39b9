/*
 * Handles the web screen's toolbar menu taps and pull-to-refresh by acting directly on the
 * fragment's view binding. Both refresh paths reset the progress bar to 0 and show it before
 * reloading, so the chrome client's progress updates start from an empty bar. The more action
 * opens a MenuDialog with callbacks built from the fragment.
 */
package com.briveto.app.ui.web

import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.compose.runtime.p1
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.obvevel.app.R
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.briveto.app.ui.rewards.RewardsDispatcher

class ExternalWebCallbacks(private val fragment: ExternalWebFragment) : Toolbar.OnMenuItemClickListener, SwipeRefreshLayout.OnRefreshListener {

    override fun onRefresh() {
        fragment.binding!!.apply {
            progressBar.progress = 0
            progressBar.visibility = View.VISIBLE
            webView.reload()
            // The swipe spinner is cleared at once; load progress is shown by the progress bar
            // instead.
            refreshLayout.isRefreshing = false
        }
    }

    override fun onMenuItemClick(item: MenuItem): Boolean {
        if (item.itemId == R.id.web_action_refresh) {
            fragment.binding!!.apply {
                progressBar.progress = 0
                progressBar.visibility = View.VISIBLE
                webView.reload()
            }

        } else if (item.itemId == R.id.web_action_more) {
            MenuDialog().apply {
                saveStateCallback = p1(23, fragment, this)
                dismissCallback = RewardsDispatcher(fragment, 3)
            }.show(fragment.childFragmentManager, null)
        }
        SensorsDataAutoTrackHelper.trackMenuItem(item)
        return true
    }
}

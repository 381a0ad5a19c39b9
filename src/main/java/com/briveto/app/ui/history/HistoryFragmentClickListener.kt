/*
 * Click listener bound to a HistoryFragment, with one instance per view and its behaviour picked
 * by kind.
 */
package com.briveto.app.ui.history

import android.view.View
import androidx.core.app.ActivityCompat
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class HistoryFragmentClickListener(
    private val fragment: HistoryFragment,
    private val kind: Int
) : View.OnClickListener {

    // kind 0 reloads the history, any other value closes the screen
    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                // The previous state view is cleared before loadHistory starts a new read-log
                // query. New results arrive later through historySubject.
                fragment.mStateHelper.clearState()
                (fragment.viewModel.value as HistoryViewModel).loadHistory()
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            else -> {
                // Lets a return transition play before finishing, where the platform supports it.
                ActivityCompat.finishAfterTransition(fragment.requireActivity())
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
        }
    }
}

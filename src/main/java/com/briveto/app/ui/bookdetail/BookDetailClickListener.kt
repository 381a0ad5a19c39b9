/*
 * Handles two clicks on the book detail screen. Id 0 reloads the book by id and clears the state
 * helper; any other id triggers back navigation. Both report the click to Sensors auto-tracking.
 */
package com.briveto.app.ui.bookdetail

import android.view.View
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class BookDetailClickListener(val fragment: BookDetailFragment, val clickId: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (clickId) {
            0 -> {
                // Retry loading the book
                fragment.detailViewModel.loadBookById(fragment.bookId)
                fragment.mStateHelper.clearState()
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            else -> {
                fragment.requireActivity().onBackPressedDispatcher.onBackPressed()
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
        }
    }
}

/*
 * Handles clicks on the read-end page: type 0 leaves the page through the activity's back press,
 * any other type asks the view model to fetch the book again and clears the status state, and both
 * paths report the click for tracking.
 */
package com.briveto.app.ui.reader.end

import android.view.View
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class EndPageClickListener(val fragment: ReadEndFragment, val type: Int) : View.OnClickListener {

  override fun onClick(v: View) {
    when (type) {
      0 -> {
        (fragment.requireActivity() as EndActivity).onBackPressed()
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
      }
      else -> {
        fragment.viewModel().fetchBook()
        fragment.statusHelper.clearState()
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
      }
    }
  }
}

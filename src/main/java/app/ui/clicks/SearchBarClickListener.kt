/*
 * Handles two search-bar buttons on a SearchActivity, chosen by the type fixed at construction.
 * Cancel empties and refocuses the search field and shows the keyboard, while any other type goes
 * back through the activity's back-press dispatcher; both then report the click to Sensors
 * analytics.
 */
package app.ui.clicks

import android.view.View
import ads.config.AppStoreNavigator
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.briveto.app.ui.search.SearchActivity

class SearchBarClickListener(val activity: SearchActivity, val type: Int) :
    View.OnClickListener {
    companion object {
        const val Cancel = 0
    }

    override fun onClick(v: View?) {
        when (type) {
            Cancel -> {
                with(activity.binding) {
                    searchView.setText("")
                    searchView.requestFocus()
                    AppStoreNavigator.setSoftInputVisible(searchView, true)
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            else -> {
                activity.onBackPressedDispatcher.onBackPressed()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
        }
    }

}

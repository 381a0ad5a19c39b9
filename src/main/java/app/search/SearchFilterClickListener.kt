/*
 * Click handler for the search filter panel: type 0 confirms the panel, and any other type hands
 * the click to SearchFilterLayout.onResetClick. Confirming hides the panel, commits the pending
 * tag, status and sort filters as the current selections, clears the pending ones, and tells
 * submitListener whether anything changed.
 */
package app.search

import android.view.View
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.briveto.app.ui.search.result.SearchFilterLayout

class SearchFilterClickListener(
    private val filterLayout: SearchFilterLayout,
    private val type: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (type) {
            0 -> {
                filterLayout.visibility = View.GONE
                // This has to be computed before the copy below, which makes each pair equal; a
                // pending tag that differs from the committed tag gives true.
                val isTriggered = filterLayout.mTagSelection != filterLayout.tagFilter ||
                        filterLayout.mStatusSelection != filterLayout.statusFilter ||
                        filterLayout.mSortSelection != filterLayout.sortFilter
                filterLayout.mTagSelection = filterLayout.tagFilter
                filterLayout.mStatusSelection = filterLayout.statusFilter
                filterLayout.mSortSelection = filterLayout.sortFilter
                // The pending values are cleared here because SearchToolbarClickListener reloads
                // them from the selections the next time the panel opens.
                filterLayout.tagFilter = null
                filterLayout.statusFilter = null
                filterLayout.sortFilter = null
                filterLayout.submitListener?.invoke(
                    isTriggered,
                    filterLayout.mTagSelection,
                    filterLayout.mStatusSelection,
                    filterLayout.mSortSelection
                )
                // Reports the click to the analytics tracker once the confirm has run.
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            else -> SearchFilterLayout.onResetClick(filterLayout, view)
        }
    }
}

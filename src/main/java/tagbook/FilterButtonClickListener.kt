package tagbook

import android.view.View
import com.briveto.app.ui.home.tag.FilterLayout
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

/**
 * The genre filter panel's buttons: kind 0 submits (the chosen status and sort become the confirmed ones, the panel
 * hides and its listener hears whether either changed), any other kind (a tap beside the panel) drops the choices.
 */
class FilterButtonClickListener(private val layout: FilterLayout, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        if (kind != 0) return FilterLayout.onResetClick(layout, view)
        layout.visibility = View.GONE
        val changed = layout.pendingStatus != layout.confirmedStatus || layout.pendingSort != layout.confirmedSort
        layout.confirmedStatus = layout.pendingStatus
        layout.confirmedSort = layout.pendingSort
        layout.submitListener?.invoke(changed, null, layout.confirmedStatus, layout.confirmedSort)
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }
}

/*
 * Handles toolbar clicks on the search result page. Type 0 opens the filter panel, types 1 and 2
 * both clear the search when the host is SearchActivity, and any other type repeats the search for
 * the current keyword. Each click is reported to analytics after its action runs.
 */
package app.search

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.briveto.app.ui.search.SearchActivity

class SearchToolbarClickListener(
    private val fragment: SearchResultFragment,
    private val type: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (type) {
            0 -> {
                val filter = fragment.filterLayout
                // On first open, the panel is attached full size over the
                // activity content. Later opens reuse the attached view.
                if (filter.value.parent == null) {
                    val decor =
                        fragment.requireActivity().window.decorView as ViewGroup
                    // android.R.id.content is the activity's content FrameLayout, so the panel
                    // covers the whole content area.
                    val content = decor.findViewById<FrameLayout>(android.R.id.content)
                    content.addView(filter.value, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
                } else {
                    filter.value.apply {
                        visibility = View.VISIBLE
                        // Copies the committed selections into the pending fields, so the panel
                        // opens on the current filters and a confirm with no change reports
                        // nothing changed.
                        tagFilter = mTagSelection
                        statusFilter = mStatusSelection
                        sortFilter = mSortSelection
                    }
                }
            }
            1 -> {
                val activity = fragment.requireActivity()
                // Under any other host activity, the click only gets tracked.
                if (activity is SearchActivity) {
                    activity.clearSearch()
                }
            }
            2 -> {
                val activity = fragment.requireActivity()
                if (activity is SearchActivity) {
                    activity.clearSearch()
                }
            }
            else -> fragment.viewModel.search(fragment.keyword)
        }
        // Runs after every branch, including the plain search.
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

}

package app.ui.sameauthor

import android.view.View
import androidx.core.app.ActivityCompat
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

/**
 * Click handler for the same-author screen: kind 0 closes the screen, any other kind reloads the list.
 */
class FragmentClickListener(
    private val fragment: SameAuthorFragment,
    private val kind: Int,
) : View.OnClickListener {
    /**
     * Both kinds report the click to analytics after the action has run.
     */
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                ActivityCompat.finishAfterTransition(fragment.requireActivity())
            }

            else -> {
                // Reload first, then show loading. binding!! throws if the view has already been
                // destroyed.
                fragment.viewModel.loadBooks()
                fragment.binding!!.statusLayout.showLoading()
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }
}

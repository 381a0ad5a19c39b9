/*
 * A two-argument callback for SearchResultFragment whose type picks the action: type 0 reports an
 * item's exposure to the home view model under the "search" source, and any other type opens the
 * tag book list.
 */
package app.search

import com.briveto.app.ui.home.ItemSensorData
import com.briveto.app.ui.home.tag.TagBookListActivity

class SearchActionHandler (private val fragment: SearchResultFragment, private val type: Int) : (Any?, Any?) -> Unit {
    override fun invoke(t1: Any?, t2: Any?) {
        // The casts throw ClassCastException if a caller passes arguments of other types.
        when (type) {
            0 -> {
                fragment.homeViewModel.updateSensorExposure(
                    t1 as Boolean,
                    "search",
                    t2 as ItemSensorData
                )
            }
            else -> TagBookListActivity.start(
                fragment.requireContext(),
                t1 as String,
                t2 as String
            )
        }
    }
}

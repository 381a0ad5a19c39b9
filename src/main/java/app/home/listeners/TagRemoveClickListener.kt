/*
 * Handles the clear icon on a filter chip. Kind 0 removes the min cursor chip and any other kind
 * removes the max cursor chip, matching the indices 0 and 1 that FilterCallback assigns. Each
 * branch removes its own chip, hides the group when it becomes empty, resets the matching panel
 * selection, clears the cursor and reloads the first page.
 */
package app.home.listeners

import android.view.View
import app.binding.SearchWordBinding
import com.briveto.app.ui.home.tag.FilterLayout

// Removes a filter chip and clears the matching filter before reloading
class TagRemoveClickListener(
    val fragment: GenreListFragment,
    val itemBinding: SearchWordBinding,
    val filterLayout: FilterLayout,
    val kind: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val binding = fragment.binding!!
                    binding.filterGroup.removeView(itemBinding.root)
                    if (binding.filterGroup.childCount == 0) {
                        binding.filterGroup.visibility = View.GONE
                    }
                    // Selection index 2 pairs with the min cursor here, and index 3 pairs with the
                    // max cursor below.
                    filterLayout.resetSelection(2, true)
                    fragment.viewModel.minCursor = null
                    fragment.viewModel.loadFirstPage()
            } else -> {
                val binding = fragment.binding!!
                binding.filterGroup.removeView(itemBinding.root)
                if (binding.filterGroup.childCount == 0) {
                    binding.filterGroup.visibility = View.GONE
                }
                filterLayout.resetSelection(3, true)
                fragment.viewModel.maxCursor = null
                fragment.viewModel.loadFirstPage()
            }
        }
    }
}

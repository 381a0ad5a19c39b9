/*
 * Lets the user drag shelf cells in any direction: each onMove step reorders the adapter's list at
 * once, and when the drag ends clearView saves the whole list order through the fragment's view
 * model.
 */
package com.briveto.app.ui.library

import android.view.View
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter

class ShelfTouchCallback(
    private val adapter: BaseQuickAdapter<*, *>,
    private val fragment: LibraryFragment,
) : ItemTouchHelper.Callback() {
    private var fromPosition = 0
    private var toPosition = 0
    private var scrollOffset = 0
    private var targetView: View? = null
    var tag = ""

    // Drag in all four directions, no swipe
    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) =
        makeMovementFlags(ItemTouchHelper.UP or ItemTouchHelper.DOWN or ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT, 0)

    /** The dragged row takes the target's place; the rows between shift by one. */
    override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
        // Returning true tells ItemTouchHelper the move happened, so the next step is measured
        // from the target's slot.
        toPosition = target.bindingAdapterPosition
        // Only the two known adapter types move their data.
        when (adapter) {
            is LibrarySelectAdapter -> adapter.moveItem(viewHolder.bindingAdapterPosition, toPosition)
            is LibraryFolderBookAdapter -> adapter.moveItem(viewHolder.bindingAdapterPosition, toPosition)
        }
        return true
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
    }

    /** A drop keeps the new order on the shelf. */
    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        // ItemTouchHelper calls this at the end of every drag, so saveOrder runs even when the
        // order didn't change.
        super.clearView(recyclerView, viewHolder)
        @Suppress("UNCHECKED_CAST")
        fragment.viewModel.saveOrder(adapter.data as List<app.model.ExtendBookShelf>)
    }
}

/*
 * Acts only when the genre grid becomes idle. It first completes a pending jump; otherwise it
 * moves the tab row to match the grid's first visible row.
 */
package app.genre

import androidx.recyclerview.widget.RecyclerView
import app.binding.GenreBinding
import com.airbnb.epoxy.EpoxyRecyclerView

// Finishes pending scrolls of the genre list and keeps the top tabs in sync with it
class GenreScrollListener(private val fragment: GenreFragment) : RecyclerView.OnScrollListener() {

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        // This is the tab index to select, and it stays 0 unless set below.
        var position = 0

        // A jump that scrollToPosition started toward an off-screen row ends here
        // and is followed by a second, aligning scroll.
        if (fragment.scrollPending && newState == RecyclerView.SCROLL_STATE_IDLE) {
            fragment.scrollPending = false
            val genrePageList: EpoxyRecyclerView = (fragment.binding!! as GenreBinding).genrePageList
            fragment.scrollToPosition(genrePageList, fragment.pendingPosition)
        }
        else if (newState == RecyclerView.SCROLL_STATE_IDLE && fragment.scrollIdle) {
            val childLayoutPosition: Int = recyclerView.getChildLayoutPosition(recyclerView.getChildAt(0))
            val childLayoutPosition2: Int = recyclerView.getChildLayoutPosition(recyclerView.getChildAt(recyclerView.getChildCount() - 1))
            // Tabs change only when the first visible row is a key in topMap2.
            if (fragment.getGenreController().topMap2.keys.contains(childLayoutPosition)) {
                // Example: with 40 grid items and row 39 visible, the last tab is selected
                // whatever topMap2 maps.
                if (childLayoutPosition2 == fragment.getGenreController().getAdapter().itemCount - 1) {
                    position = fragment.topController.getAdapter().itemCount - 1
                } else {
                    // A missing mapping leaves position at 0, so the first tab is selected.
                    val num: Int? = fragment.getGenreController().topMap2.get(childLayoutPosition)
                    if (num != null) {
                        position = num
                    }
                }
                val genreTopList: RecyclerView = (fragment.binding!! as GenreBinding).genreTopList
                genreTopList.smoothScrollToPosition(position)
                fragment.topController.setSelect(position)
            }
        }
        else if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            // An idle stop with scrollIdle false only restores the flag, so tab syncing resumes on
            // the next stop.
            fragment.scrollIdle = true
        }
    }
}

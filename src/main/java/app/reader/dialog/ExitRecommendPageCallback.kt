/*
 * Keeps the two carousels of the exit dialog in step. Kind 0 watches the cover pager and moves the
 * info pager, and any other kind watches the info pager and moves the cover pager, also recording
 * a view event. Both update currentBook by position modulo the list size and set the shared
 * exposed flag around setCurrentItem.
 */
package app.reader.dialog

import androidx.viewpager2.widget.ViewPager2
import com.xm.analytics.SensorsEvents

class ExitRecommendPageCallback(
    val owner: ExitRecommendDialog,
    val kind: Int
) : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        when (kind) {
            0 -> {
                owner.currentBook = owner.exitRecommendBooks.list[position % owner.exitRecommendBooks.list.size]
                // The flag keeps the two pagers from moving each other back and forth
                if (!owner.exposed) {
                    owner.exposed = true
                    // The info pager jumps without animation so it follows the covers at once.
                    owner.binding!!.bookInfoPager.setCurrentItem(position, false)
                    owner.exposed = false
                }
            }

            else -> {
                owner.currentBook =
                    owner.exitRecommendBooks.list[position % owner.exitRecommendBooks.list.size]
                // The event fires on every info-page selection, including those caused by the
                // cover pager moving the info pager.
                SensorsEvents.trackStopReadRecommendView(
                    owner.bookId,
                    owner.chapterCode,
                    owner.currentBook!!.bookId
                )
                if (!owner.exposed) {
                    owner.exposed = true
                    // The cover pager scrolls with animation, unlike the jump in the kind 0
                    // branch.
                    owner.binding!!.bookPager.setCurrentItem(position, true)
                    owner.exposed = false
                }
            }
        }
    }
}

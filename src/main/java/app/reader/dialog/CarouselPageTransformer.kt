/*
 * Scales and shifts ViewPager2 pages for the exit-recommend carousel when kind is 0, and otherwise
 * passes the page to DetailTopViewPagerItem.transformPage with owner cast to that item.
 */
package app.reader.dialog

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import com.briveto.app.ui.bookdetail.epoxy_models.DetailTopViewPagerItem

class CarouselPageTransformer(
    val owner: Any,
    val kind: Int
) :
    ViewPager2.PageTransformer {
    override fun transformPage(page: View, position: Float) {
        when (kind) {
            0 -> {
                val spacing = (owner as ExitRecommendDialog).pageSpacing
                // Pages shrink the further they are from the current one
                val transform = when {
                    // Example: position 0.5 or -0.5 gives 0.95, 1.5 gives 0.85, and from 2 onward
                    // the scale stays at 0.8.
                    position >= 2 -> 0.8f
                    position > 1 -> 1 - 0.1f * position
                    position == 1f -> 0.9f
                    position < 0 -> 1 + 0.1f * position
                    else -> 1 - 0.1f * position
                }
                page.scaleX = transform
                page.scaleY = transform
                // A page one or more steps to the right moves left by spacing times position, so
                // at 2 it moves by -2×spacing; every other page moves by one spacing.
                page.translationX =
                    if (position >= 1) -spacing * position else -spacing
            }

            else -> DetailTopViewPagerItem.transformPage(owner as DetailTopViewPagerItem, page, position)
        }
    }
}

/*
 * Repaints the activity's indicator dots whenever the ViewPager selects a page; the scroll
 * callbacks do nothing.
 */
package app.preview

import android.widget.ImageView
import androidx.viewpager.widget.ViewPager
import com.briveto.app.ui.feedback.preview.PreviewActivity

class PreviewPageListener(val activity: PreviewActivity) : ViewPager.OnPageChangeListener {
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) = Unit

    override fun onPageScrollStateChanged(state: Int) = Unit

    override fun onPageSelected(position: Int) {
        activity.indicatorContainer.run {
            if (childCount != 0) {
                // Dot i stands for page i: with 3 dots and position 1, dot 1 gets selectedDot and
                // dots 0 and 2 get defaultDot. Each child must be an ImageView, or the cast
                // throws.
                repeat(childCount) {
                    (getChildAt(it) as ImageView).setImageDrawable(
                        if (it == position) {
                            activity.selectedDot
                        } else {
                            activity.defaultDot
                        }
                    )
                }
            }
        }
    }
}

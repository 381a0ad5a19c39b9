/*
 * Fills the ranking item's tag flow layout with four 100x40 px tags, measures it at an exact 250
 * px width and checks that only the first row takes space.
 */
package com.briveto.app.widgets

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import app.binding.RankingItemBinding
import com.obvevel.app.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class LineLimitFlowLayoutTest {
    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun tagsWrapButOnlyTheFirstRowShows() {
        // The FrameLayout only supplies layout params; attachToRoot is false, so the item is not
        // added to it.
        val tags = RankingItemBinding.inflate(LayoutInflater.from(context), FrameLayout(context), false).rankingItemBookFl
        repeat(4) {
            tags.addView(TextView(context).apply { text = "tag" }, 100, 40)
        }
        // 250px holds two 100px tags with the 8px gap, so two rows would be needed.
        tags.measure(View.MeasureSpec.makeMeasureSpec(250, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED)
        tags.layout(0, 0, 250, tags.measuredHeight)
        // One row of 40 px: the second row adds no height.
        assertEquals(40, tags.measuredHeight)
        // 108 = the first tag's 100 px plus the 8 px gap.
        assertEquals(108, tags.getChildAt(1).left)
        // The tags that would start a second row are laid out with no width.
        assertEquals(0, tags.getChildAt(2).width)
        assertEquals(0, tags.getChildAt(3).width)
    }
}

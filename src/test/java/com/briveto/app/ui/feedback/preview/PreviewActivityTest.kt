/*
 * Opens PreviewActivity the way the app does. A plain AppCompatActivity calls
 * CommonUtils.startPreviewActivity with two images and index 1, and the intent that the shadow
 * records is used to build the preview. The test then checks the starting page, the page count,
 * and that the selected dot follows the page.
 */
package com.briveto.app.ui.feedback.preview

import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import util.CommonUtils

/** The image preview as a screen opens it (CommonUtils.startPreviewActivity): pages and their dots. */
@RunWith(RobolectricTestRunner::class)
class PreviewActivityTest {

    @Test
    fun opensAtTheChosenImageAndTheDotFollowsThePage() {
        val screen = Robolectric.buildActivity(AppCompatActivity::class.java).also {
            // The theme is set before setup, because AppCompat views fail to inflate without an
            // AppCompat theme.
            it.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat)
        }.setup().get()
        CommonUtils.startPreviewActivity(screen, arrayOf("http://127.0.0.1/a.png", "http://127.0.0.1/b.png"), 1)
        val intent = shadowOf(screen).nextStartedActivity
        val activity = Robolectric.buildActivity(PreviewActivity::class.java, intent).setup().get()

        // Index 1 picks the second image.
        assertEquals(1, activity.previewPager.currentItem)
        assertEquals(2, activity.previewPager.adapter!!.count)
        activity.previewPager.currentItem = 0
        val dots = (0 until activity.indicatorContainer.childCount).map { (activity.indicatorContainer.getChildAt(it) as ImageView).drawable }
        // assertSame checks identity, so the dots must hold the activity's own selectedDot and
        // defaultDot drawables. After moving to page 0, the first dot holds the selected one.
        assertSame(activity.selectedDot, dots[0])
        assertSame(activity.defaultDot, dots[1])
    }
}

/*
 * Inflates the mission group layout under Robolectric and checks how DailyListBinding maps its
 * views: the included title card binds as a nested binding rooted at the view with that id, and
 * binding an empty frame fails with an error naming the missing id.
 */
package app.binding

import android.view.LayoutInflater
import android.widget.FrameLayout
import com.obvevel.app.R
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class BindingInflateTest {
    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun missionGroupBindsItsIncludedTitleCard() {
        // The frame only supplies layout params; attachToRoot false leaves the inflated view
        // unattached.
        val view = LayoutInflater.from(context).inflate(R.layout.item_mission_daily_group_layout, FrameLayout(context), false)
        val binding = DailyListBinding.bind(view)
        assertSame(view.findViewById(R.id.title_layout), binding.titleLayout.root)
        assertSame(view.findViewById(R.id.rv_daily), binding.dailyList)
    }

    @Test
    fun bindNamesTheFirstMissingView() {
        val error = runCatching { DailyListBinding.bind(FrameLayout(context)) }.exceptionOrNull()
        assertTrue(error is NullPointerException && error.message!!.endsWith("id/rv_daily"))
    }
}

package elritix.io.component.widget

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.obvevel.app.R
import databinding.NotificationActiveBinding
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ExpandableTextViewTest {
    private val context = RuntimeEnvironment.getApplication()

    private fun layOut(view: View) {
        view.measure(View.MeasureSpec.makeMeasureSpec(120, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED)
        view.layout(0, 0, 120, view.measuredHeight)
    }

    @Test
    fun onlyFoldedTextThatOverflowsCanExpand() {
        val root = LayoutInflater.from(context).inflate(R.layout.notification_active_list_item, FrameLayout(context), false)
        val desc = NotificationActiveBinding.bind(root).itemMessageDesc
        desc.text = "short"
        layOut(desc)
        assertFalse(desc.canExpand())

        desc.text = "a long message ".repeat(40)
        layOut(desc)
        assertTrue(desc.canExpand())

        desc.setExpand(true)
        layOut(desc)
        assertFalse(desc.canExpand())
    }
}

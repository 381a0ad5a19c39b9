/*
 * Inflates the mission screen's layout and drives its StatusLayout through loading, error and
 * content. setState shows the view for one state and hides the others, clearState returns to
 * CONTENT with every state view hidden, and a state view keeps its contents between uses.
 */
package group.deny.app.widgets

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import app.binding.MissionListBinding
import com.obvevel.app.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class StatusLayoutTest {
    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun showsOneStateViewAtATimeAndNoneForContent() {
        // Inflated against a parent for its layout params but not attached to it.
        val view = LayoutInflater.from(context).inflate(R.layout.mission_frag, FrameLayout(context), false)
        val status = MissionListBinding.bind(view).missionStatus
        // A screen starts loading until its data comes.
        assertEquals(StatusLayout.State.LOADING, status.state)
        // Returns the child with that id inside the loading state's view.
        val loading = status.findStateView(StatusLayout.State.LOADING, R.id.state_loading_view)
        assertEquals(View.VISIBLE, loading.visibility)

        // The description's parent is the error state's view, which is what gets shown and hidden.
        val desc = status.findStateView(StatusLayout.State.ERROR, R.id.state_error_desc) as TextView
        desc.text = "Network error"
        status.setState(StatusLayout.State.ERROR, false)
        assertEquals(View.GONE, loading.visibility)
        assertEquals(View.VISIBLE, (desc.parent as View).visibility)

        status.clearState()
        assertEquals(StatusLayout.State.CONTENT, status.state)
        assertEquals(View.GONE, (desc.parent as View).visibility)
        // The error view is kept, so a later error shows the text set before.
        status.setState(StatusLayout.State.ERROR, false)
        // getStateView returns the same error view kept from before, with its text.
        assertEquals("Network error", (status.getStateView(StatusLayout.State.ERROR, R.id.state_error_desc) as TextView).text)
    }
}

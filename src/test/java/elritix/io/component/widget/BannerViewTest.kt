/*
 * Builds a BannerView with two operation pages, lays it out at a fixed size so its RecyclerView
 * creates page views, then clicks the first page and checks that the click listener receives
 * position 0 and that page's operation.
 */
package elritix.io.component.widget

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.listener.OperationListener
import com.briveto.app.ui.library.ActOperationHolder
import com.elritix.domain.model.ActOperation
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class BannerViewTest {
    private val context = RuntimeEnvironment.getApplication()

    /**
     * Only the id varies; the final assertion compares against a new operation(7), so it passes
     * only if ActOperation's equals matches on these values.
     */
    private fun operation(id: Int) = ActOperation(id, "t", "d", "app://book/$id", 1, 0L, 0L, 0f, 0, 0, 0, "", emptyList(), emptyList(), 0, "e")

    @Test
    fun aClickOnThePageHandsOnItsOperation() {
        val banner = BannerView(context, null)
        val clicked = mutableListOf<Pair<Int, Any?>>()
        banner.setOnItemClickListener(object : OperationListener {
            override fun onOperationClick(position: Int, data: Any?) {
                clicked.add(position to data)
            }
        })
        banner.setData(listOf(ActOperationHolder(operation(7), 0), ActOperationHolder(operation(8), 0)))
        // One indicator child per item.
        assertEquals(2, banner.indicatorView.childCount)

        // A RecyclerView creates no child views until it is measured and laid out.
        banner.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY))
        banner.layout(0, 0, 300, 100)
        // The pages list is the first child of the banner's first child.
        val pages = (banner.getChildAt(0) as ViewGroup).getChildAt(0) as RecyclerView
        pages.getChildAt(0).performClick()
        assertEquals(listOf(0 to operation(7)), clicked)
    }
}

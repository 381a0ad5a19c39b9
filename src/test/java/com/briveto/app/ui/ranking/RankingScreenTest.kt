package com.briveto.app.ui.ranking

import android.content.Intent
import android.widget.TextView
import app.deeplink.DeepLinkRouter
import app.ranking.BookRankingItemModel
import app.ranking.RankingEmptyItemModel
import com.briveto.app.ui.main.MainActivity
import com.elritix.data.appStore
import com.elritix.data.mainScreen
import com.elritix.data.texts
import com.elritix.data.until
import group.deny.app.widgets.StatusLayout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The rankings as the link /ranking/{id} opens them: the group's rankings down the side, that ranking selected, the books of the selected one. */
@RunWith(RobolectricTestRunner::class)
class RankingScreenTest {
    private val env = appStore()

    @After
    fun stop() = env.close()

    /** The screen the router opens for the link from the main screen (a ranking row's link), and its ranking page. */
    private fun openRanking(): RankingFragment2? {
        val app = RuntimeEnvironment.getApplication()
        val main = mainScreen().get()
        DeepLinkRouter().openUrlFromSource(main, "lmxsapp://navigator/ranking/2", "home")
        val sent = shadowOf(main).nextStartedActivity
        val target = app.packageManager.resolveActivity(sent, 0)!!.activityInfo.name
        assertEquals(RankingMoreActivity::class.java.name, target)
        val activity = Robolectric.buildActivity(RankingMoreActivity::class.java, Intent(sent).setClassName(app, target)).setup().get()
        assertEquals(2, activity.rankId)
        return until {
            activity.supportFragmentManager.fragments.filterIsInstance<RankingMoreFragment>().firstOrNull()
                ?.childFragmentManager?.fragments?.filterIsInstance<RankingFragment2>()?.firstOrNull()
        }
    }

    private fun RankingFragment2.books(): List<Int>? =
        mController.adapter.copyOfModels.filterIsInstance<BookRankingItemModel>().map { it.book.bookId }.takeIf { it.isNotEmpty() }

    @Test
    fun theRankingsListTheirBooksAndATapOnARankingShowsItsOwn() {
        val page = openRanking()!!
        // The link's ranking (2, "New releases") is the one selected and shown, not the group's first.
        assertEquals(listOf(103, 102, 101), until { page.books() })
        assertEquals("New releases", page.tabAdapter.selectedItem().rankTitle)
        // The screen's header names the ranking shown.
        val title = (page.parentFragment as RankingMoreFragment).binding!!.tvTitle
        assertEquals("New releases", until { title.text.toString().takeIf { it == "New releases" } })
        val tabs = page.binding!!.rankingTabList
        assertEquals(listOf("Most read", "New releases", "Coming soon"),
            (0 until tabs.childCount).map { tabs.getChildAt(it).findViewById<TextView>(com.obvevel.app.R.id.ranking_item_tab_tv).text.toString() })

        tabs.getChildAt(0).performClick()
        assertEquals(listOf(104, 101, 103, 102), until { page.books()?.takeIf { it[0] == 104 } })
        assertEquals("Most read", page.tabAdapter.selectedItem().rankTitle)
        assertEquals("Most read", until { title.text.toString().takeIf { it == "Most read" } })

        // A ranking with no books shows the empty row and its text.
        tabs.getChildAt(2).performClick()
        assertNotNull(until { page.mController.adapter.copyOfModels.singleOrNull { it is RankingEmptyItemModel } })
        assertEquals(listOf("Nothing here yet"), until { texts(page.binding!!.rankingList).takeIf { it == listOf("Nothing here yet") } })
    }

    @Test
    fun aRankingTheServerCannotGiveShowsTheBooksError() {
        val page = openRanking()!!
        assertEquals(listOf(103, 102, 101), until { page.books() })
        env.server.stop()
        page.binding!!.rankingTabList.getChildAt(0).performClick()
        assertNotNull(until { page.binding!!.rankingState.state.takeIf { it == StatusLayout.State.ERROR } })
    }
}

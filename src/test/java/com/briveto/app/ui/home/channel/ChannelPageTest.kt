package com.briveto.app.ui.home.channel

import app.channel.recommend.ChannelRecommendFragment
import app.home.epoxy.BookGridSmallItemModel
import app.home.epoxy.BookLikeItemModel
import app.home.epoxy.LoadMoreEndedItemModel
import com.elritix.data.appStore
import com.elritix.data.openThroughRouter
import com.elritix.data.until
import group.deny.app.widgets.StatusLayout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A channel page (/channel/{id}) as the app's router opens it: the channel's rows under its name, then the guess-you-like books a page at a time until none are left, and a pull starts them over; an unknown channel shows the error. */
@RunWith(RobolectricTestRunner::class)
class ChannelPageTest {
    private val env = appStore()

    @After
    fun tearDown() = env.close()

    private fun open(link: String): ChannelRecommendFragment = openThroughRouter<ChannelRecommendActivity, ChannelRecommendFragment>(link)

    @Test
    fun aChannelListsItsRowsThenMoreBooks() {
        val fragment = open("lmxsapp://navigator/channel/101")
        val models = { fragment.homeController.adapter.copyOfModels }
        val books = until { models().filterIsInstance<BookGridSmallItemModel>().map { it.book_Book.id }.takeIf { it.isNotEmpty() } }
        assertEquals(listOf(101, 104), books)
        assertEquals("Fantasy", fragment.binding!!.toolbar.title)
        assertEquals(StatusLayout.State.CONTENT, fragment.binding!!.status.state)
        // A row whose book is shown whole for a second is reported as a recommendation shown (recommend_show, DialogLambda kind 8), once.
        val row = models().filterIsInstance<BookGridSmallItemModel>().first().recommend_StoreRecommend!!.id.toString()
        assertNotNull(until { synchronized(fragment.homeViewModel) { fragment.homeViewModel.recommendKeys.toSet() }.takeIf { row in it } })
        val list = fragment.binding!!.recyclerView
        // A book tap opens the book in the reader.
        // Each cell takes its share of the row (the whole row, or a column of four), not one of the grid's twelve spans.
        assertTrue((0 until list.childCount).all { list.getChildAt(it).width > list.width / 6 })
        until { (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { it is com.briveto.app.ui.home.epoxy_models.BookGridSmallItem } }!!.performClick()
        val reader = shadowOf(fragment.requireActivity()).nextStartedActivity
        assertEquals(com.briveto.app.ui.reader.ReaderActivity::class.java.name to "101", reader.component!!.className to reader.getStringExtra("book_id"))
        for (page in 1..3) {
            fragment.scrollListener.onScrolled(list, 0, 10)
            until { if (fragment.homeController.isLoadingMore()) null else true }
        }
        assertNotNull(until { models().filterIsInstance<LoadMoreEndedItemModel>().firstOrNull() })
        assertEquals(4, models().filterIsInstance<BookLikeItemModel>().size)
    }

    @Test
    fun aPullAfterTheLastPageStartsTheBooksOver() {
        val fragment = open("lmxsapp://navigator/channel/101")
        val models = { fragment.homeController.adapter.copyOfModels }
        until { models().filterIsInstance<BookGridSmallItemModel>().takeIf { it.isNotEmpty() } }
        val list = fragment.binding!!.recyclerView
        // On a loaded machine paging to the end can outlast one wait: up to three.
        fun ended(books: Int) = (1..3).firstNotNullOfOrNull { until {
            if (!fragment.homeController.isLoadingMore()) fragment.scrollListener.onScrolled(list, 0, 10)
            models().filterIsInstance<LoadMoreEndedItemModel>().firstOrNull()?.takeIf { fragment.homeController.moreBooksSize == books }
        } }
        assertNotNull(ended(4))
        // The server gains a book after the last page; the pull (the refresh layout's own listener, CallbackAdapter kind 22) starts the books over, and they page in again to the new end.
        synchronized(env.server.state) { env.server.state.books[950] = stub.server.StubState.Book(950, "New Shelf", "A", "", 1, "", 1, listOf(stub.server.StubState.Chapter(950_000, 950, 1, "One", "Text.", 0))) }
        val pull = androidx.swiperefreshlayout.widget.SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        (pull.get(fragment.binding!!.refresh) as androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener).onRefresh()
        assertEquals(0, fragment.homeController.moreBooksSize)
        assertNotNull(ended(5))
    }

    @Test
    fun anUnknownChannelShowsTheError() {
        val fragment = open("lmxsapp://navigator/channel/99")
        assertNotNull(until { fragment.binding!!.status.state.takeIf { it == StatusLayout.State.ERROR } })
    }
}

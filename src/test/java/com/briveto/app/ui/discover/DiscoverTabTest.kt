package com.briveto.app.ui.discover

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import app.channel.recommend.ChannelRecommendFragment
import app.home.epoxy.BookGridSmallItemModel
import app.home.epoxy.FooterChangeItemModel
import app.home.epoxy.LoadMoreEndedItemModel
import app.home.epoxy.RankCatalogItemModel
import app.home.epoxy.RankErrorItemModel
import app.home.epoxy.RankTitleItemModel
import app.home.epoxy.TitleItemModel
import com.briveto.app.ui.home.HomeFragment
import com.briveto.app.ui.home.epoxy_models.HomeBannerItem
import com.briveto.app.ui.home.epoxy_models.RankCatalogItem
import com.briveto.app.ui.home.epoxy_models.RankTitleItem
import com.briveto.app.ui.ranking.RankingMoreActivity
import com.briveto.app.ui.main.MainActivity
import app.core2.AppGlobals
import com.elritix.data.OnStandInServer
import com.elritix.data.ServerStore
import com.elritix.data.mainScreen
import com.elritix.data.until
import com.elritix.data.WAIT_MS
import com.obvevel.app.R
import group.deny.app.widgets.StatusLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import source.ApiClient
import java.time.Duration

/** The discover tab as MainActivity shows it: its first page, the store front, lists the server's rows, and a channel's tab its page; a row's title opens its link (the rankings' row its ranking, its tags their books: none the empty item, a failed one its retry), a row's change footer brings other books, a book tap is reported; the guess-you-like books page in below; with no server it shows the error. */
@RunWith(RobolectricTestRunner::class)
class DiscoverTabTest : OnStandInServer() {
    private val opened = ArrayList<org.robolectric.android.controller.ActivityController<MainActivity>>()

    /** The main screen on the discover tab; it is destroyed after the test, so that no banner's auto-play outlives it. */
    private fun open(): MainActivity = mainScreen().also { opened += it }.get()

    /** The discover tab's store front in [activity], once it is there. */
    private fun homeOf(activity: MainActivity) = activity.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
        .filterIsInstance<DiscoverFragment>().firstOrNull()?.childFragmentManager?.fragments?.filterIsInstance<HomeFragment>()?.firstOrNull()

    /** The store front once its list holds a model that [has]. */
    private fun homeShowing(activity: MainActivity, has: (Any) -> Boolean) =
        until { homeOf(activity)?.takeIf { h -> h.homeController.adapter.copyOfModels.any(has) } }!!

    @org.junit.After
    fun close() = opened.forEach { it.pause().stop().destroy() }

    @Test
    fun theDiscoverTabListsTheStoreRows() {
        val app = RuntimeEnvironment.getApplication()
        val controller = mainScreen()
        val activity = controller.get()
        var home: HomeFragment? = null
        val end = System.currentTimeMillis() + WAIT_MS
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(50)
            val discover = activity.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
                .filterIsInstance<DiscoverFragment>().firstOrNull()
            home = discover?.childFragmentManager?.fragments?.filterIsInstance<HomeFragment>()?.firstOrNull()
            if (home != null && home.homeController.adapter.copyOfModels.any { it is TitleItemModel }) break
        }
        val titles = home!!.homeController.adapter.copyOfModels.filterIsInstance<TitleItemModel>().map { it.recommend!!.name }
        assertEquals(listOf("Editor's picks", "Light reads"), titles.take(2))
        val list = home.binding!!.list
        assertTrue(list.adapter!!.itemCount > 2)

        // A row's title opens its "more" list through the app's link router.
        (until { (0 until list.childCount).firstNotNullOfOrNull { list.getChildAt(it).findViewById<View>(R.id.store_item_title_name) } }!!.parent as View).performClick()
        val sent = shadowOf(activity).nextStartedActivity
        assertEquals("elritix.intent.action.NAVIGATION", sent.action)
        assertEquals("/more/1", sent.data!!.path)
        // The rankings' row title opens its ranking's screen.
        list.scrollToPosition(home.homeController.adapter.copyOfModels.indexOfFirst { it is RankTitleItemModel } + 1)
        val rankTitle = until { (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { it is RankTitleItem } }!!
        rankTitle.findViewById<View>(R.id.title_click_area).performClick()
        val ranking = shadowOf(activity).nextStartedActivity
        assertEquals(RankingMoreActivity::class.java.name, app.packageManager.resolveActivity(ranking, 0)!!.activityInfo.name)
        assertEquals("/ranking/1", ranking.data!!.path)
        // Its "New releases" tag shows that ranking's books in the row.
        val tags = (0 until list.childCount).map { list.getChildAt(it) }.first { it is RankCatalogItem }.findViewById<ViewGroup>(R.id.home_ranking_container)
        tags.getChildAt(1).performClick()
        val rankingRow = until { home.homeController.adapter.copyOfModels.filterIsInstance<BookGridSmallItemModel>()
            .filter { it.recommend_StoreRecommend!!.name == "Rankings" }.map { it.book_Book.id }.takeIf { it.firstOrNull() == 103 } }
        assertEquals(listOf(103, 102, 101), rankingRow)

        // Below the rows, the guess-you-like books come a page at a time as the list scrolls, until the server has no more.
        val ended = until {
            list.scrollToPosition(list.adapter!!.itemCount - 1)
            home.homeController.adapter.copyOfModels.lastOrNull() as? LoadMoreEndedItemModel
        }
        assertNotNull(ended)
        assertEquals(4, home.homeController.moreBooksSize)
        controller.pause().stop().destroy()
    }

    @Test
    fun aRankingTagWithNoBooksShowsTheEmptyItemAndAFailedOneItsRetry() {
        val activity = open()
        val home = homeShowing(activity) { it is RankCatalogItemModel }
        val list = home.binding!!.list
        fun models() = home.homeController.adapter.copyOfModels
        fun view(model: Any) = until { list.scrollToPosition(models().indexOf(model)); list.findViewHolderForAdapterPosition(models().indexOf(model))?.itemView as ViewGroup? }!!
        fun tag(i: Int) = view(models().first { it is RankCatalogItemModel }).findViewById<ViewGroup>(R.id.home_ranking_container).getChildAt(i).performClick()
        fun rankingBooks() = models().filterIsInstance<BookGridSmallItemModel>().filter { it.recommend_StoreRecommend!!.name == "Rankings" }.map { it.book_Book.id }
        // "Coming soon" has no books: the row's books give way to the empty item, which says so.
        tag(2)
        val empty = until { models().filterIsInstance<RankErrorItemModel>().singleOrNull() }!!
        assertEquals("Nothing here yet", view(empty).findViewById<android.widget.TextView>(R.id.state_error_desc).text.toString())
        assertEquals(emptyList<Int>(), rankingBooks())
        // "New releases" fails while the server has lost it: the item says so, and its tap, once the ranking is back, loads its books.
        val rankings = server.state.rankings as MutableList<Any?>
        val lost = synchronized(server.state) { rankings.removeAt(1) }
        val failed = try {
            tag(1)
            until { models().filterIsInstance<RankErrorItemModel>().singleOrNull { it.errorText_Int == R.string.state_error } }!!
        } finally {
            synchronized(server.state) { rankings.add(1, lost) }
        }
        view(failed).getChildAt(0).performClick()
        assertEquals(listOf(103, 102, 101), until { rankingBooks().takeIf { it.isNotEmpty() } })
    }

    @Test
    fun aRowsChangeFooterBringsOtherBooksFromTheServer() {
        val activity = open()
        val home = homeShowing(activity) { it is FooterChangeItemModel }
        val list = home.binding!!.list
        fun picks() = home.homeController.adapter.copyOfModels.filterIsInstance<BookGridSmallItemModel>().filter { it.recommend_StoreRecommend!!.name == "Editor's picks" }.map { it.book_Book.id }
        assertEquals(listOf(101, 103), picks())
        // The first row's footer (Editor's picks), tapped: the row shows the server's next books (recommend.get_more).
        val footer = home.homeController.adapter.copyOfModels.indexOfFirst { it is FooterChangeItemModel }
        until { list.scrollToPosition(footer); list.findViewHolderForAdapterPosition(footer)?.itemView }!!.findViewById<View>(R.id.store_item_change).performClick()
        assertEquals(listOf(102, 104), until { picks().takeIf { it != listOf(101, 103) } })
    }

    @Test
    fun aPullAfterTheLastPageStartsTheGuessYouLikeBooksOver() {
        val activity = open()
        val home = homeShowing(activity) { it is TitleItemModel }
        val list = home.binding!!.list
        fun ended(books: Int) = until {
            list.scrollToPosition(list.adapter!!.itemCount - 1)
            (home.homeController.adapter.copyOfModels.lastOrNull() as? LoadMoreEndedItemModel)?.takeIf { home.homeController.moreBooksSize == books }
        }
        assertNotNull(ended(4))
        // The server gains a book after the last page; the pull (the refresh layout's own listener) starts the books over, and they page in again to the new end.
        synchronized(server.state) { server.state.books[950] = stub.server.StubState.Book(950, "New Shelf", "A", "", 1, "", 1, listOf(stub.server.StubState.Chapter(950_000, 950, 1, "One", "Text.", 0))) }
        try {
            val pull = androidx.swiperefreshlayout.widget.SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
            (pull.get(home.binding!!.refresh) as androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener).onRefresh()
            assertEquals(0, home.homeController.moreBooksSize)
            assertNotNull(ended(5))
        } finally {
            synchronized(server.state) { server.state.books.remove(950) }
        }
    }

    @Test
    fun aBookTapInARowIsReported() {
        val app = RuntimeEnvironment.getApplication()
        val activity = open()
        val home = homeShowing(activity) { it is BookGridSmallItemModel }
        val list = home.binding!!.list
        val book = until { (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { it is com.briveto.app.ui.home.epoxy_models.BookGridSmallItem } }!!
        book.performClick()
        val reader = shadowOf(activity).nextStartedActivity
        assertEquals(com.briveto.app.ui.reader.ReaderActivity::class.java.name to "101", reader.component!!.className to reader.getStringExtra("book_id"))
        // The tap opens the book in the reader and goes to the server as a book click, with the row's trace id (BookClickWorker).
        val click = until { synchronized(server.state) { server.state.reports["v1/cr/report/bookClick"]?.firstOrNull() } }!!
        assertEquals("101" to "home", click["book_id"] to click["page"])
        assertEquals("t1-101", click["trace_id"])
    }

    @Test
    fun aBookShownForASecondIsReportedAsShown() {
        val activity = open()
        val home = homeShowing(activity) { it is BookGridSmallItemModel }
        // A row's book that stays in view a second goes to the analytics as shown (item_show) and is not timed again.
        assertNotNull(until { synchronized(home.bookHelper.value) { home.bookHelper.value.sensorKeys.toSet() }.takeIf { "101" in it } })
        assertEquals(null, home.bookHelper.value.sensorTimers["101"])
    }

    @Test
    fun theBannerShowsTheServersBannersAndATapOpensItsLink() {
        val activity = open()
        val home = until { homeOf(activity)?.takeIf { it.view != null } }!!
        val list = home.binding!!.list
        // The banner row heads the store front, shown at its top, with the server's banners (v1/banner.indexV2).
        val item = until { (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { it is HomeBannerItem } as HomeBannerItem? }!!
        assertEquals(listOf("Map the moving forest", "A dragon owes taxes"), item.banners.map { it.title })
        // A tap on the banner's page opens its link through the router: the book's detail.
        fun page(v: View): View? = if (v is android.widget.ImageView && v.hasOnClickListeners()) v else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { page(g.getChildAt(it)) } }
        until { page(item) }!!.performClick()
        val sent = shadowOf(activity).nextStartedActivity
        assertEquals("/novel/detail/101", sent.data!!.path)
    }

    @Test
    fun aChannelTabShowsTheChannelsPage() {
        val activity = open()
        val discover = until { activity.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.filterIsInstance<DiscoverFragment>().firstOrNull() }!!
        // The channels' tabs follow the store front's: "Fantasy" opens that channel's page.
        fun find(v: View): View? = if (v is android.widget.TextView && v.text == "Fantasy") v else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        until { find(discover.requireView()) }!!.performClick()
        val page = until { discover.childFragmentManager.fragments.filterIsInstance<ChannelRecommendFragment>().firstOrNull() }!!
        val books = until { page.homeController.adapter.copyOfModels.filterIsInstance<BookGridSmallItemModel>().map { it.book_Book.id }.takeIf { it.isNotEmpty() } }
        assertEquals(listOf(101, 104), books)
    }

    @Test
    fun anUnreachableServerShowsTheStoreError() {
        // The app's store on a server that answers nothing, with no rows kept from an earlier test: an earlier store front's
        // answer stays in MMKV (the shadow's maps outlive a test), and StoreRecommendSource serves it when the server fails.
        com.elritix.data.cache.ShadowMMKV.reset()
        val env = ServerStore().also { it.server.stop(); AppGlobals.store = it.store }
        try {
            val activity = open()
            val shown = until {
                activity.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
                    .filterIsInstance<DiscoverFragment>().firstOrNull()?.childFragmentManager?.fragments
                    ?.filterIsInstance<HomeFragment>()?.firstOrNull()?.binding?.state?.state?.takeIf { it == StatusLayout.State.ERROR }
            }
            assertNotNull(shown)
        } finally {
            env.close()
            System.setProperty(ApiClient.BASE_URL_PROPERTY, "http://127.0.0.1:${server.port}/")
        }
    }
}

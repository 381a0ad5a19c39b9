/*
 * Starts one server for the whole class from its seed and appends five sections, with the card,
 * rank, carousel, genres and channels templates. The app is pointed at that server before any test
 * runs. Each test opens MainActivity with the "first" extra set to false and waits for the home
 * controller's models to include the type under test. It then scrolls the list until that row's
 * view is laid out, taps it, and reads the intent the activity started. After each test, every
 * opened activity is destroyed and ShadowMMKV is reset; the server stops once, after all tests.
 */
package com.briveto.app.ui.home

import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import android.view.View
import app.home.epoxy.BookGridSmallItemModel
import app.home.epoxy.BookListLiteItemModel
import app.home.epoxy.BookListSmallItemModel
import app.home.epoxy.BookRankingSmallItemModel
import app.home.epoxy.CarouselNoSnapModel
import app.home.epoxy.ChannelsItemModel
import app.home.epoxy.GenresItemModel
import com.briveto.app.ui.discover.DiscoverFragment
import com.briveto.app.ui.home.epoxy_models.BookGridSmallItem
import com.briveto.app.ui.home.epoxy_models.BookListLiteItem
import com.briveto.app.ui.home.epoxy_models.BookListSmallItem
import com.briveto.app.ui.home.epoxy_models.BookRankingSmallItem
import com.briveto.app.ui.home.epoxy_models.CarouselNoSnap
import com.briveto.app.ui.home.epoxy_models.ChannelsItem
import com.briveto.app.ui.home.channel.ChannelRecommendActivity
import com.briveto.app.ui.home.epoxy_models.GenresItem
import com.briveto.app.ui.genre.more.GenreMoreActivity
import com.briveto.app.ui.main.MainActivity
import com.briveto.app.ui.reader.ReaderActivity
import com.elritix.data.cache.ShadowMMKV
import com.elritix.data.serveTheApp
import com.elritix.data.tapAt
import com.elritix.data.until
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stub.server.StubServer

/** The store front draws each row in its style (the server's template; the seed's "Light reads" is a list): "list" a book a line, "card" two columns, "rank" ranked lines, "carousel" one scrolling line; a book tapped in any opens it; a "genres" row shows the genres, a tap opens that genre's books; a "channels" row shows the channels, a tap opens that channel's page. */
@RunWith(RobolectricTestRunner::class)
class StoreRowsTest {
    companion object {
        /**
         * Held in the companion so that every test shares one server; set in start.
         */
        private lateinit var server: StubServer

        @BeforeClass
        @JvmStatic
        fun start() {
            // The cast lets the extra sections be appended to the seed's sections in place. The
            // genres and channels sections carry empty book_ids, since they show genres and
            // channels instead of books.
            server = StubServer.fromSeed()
            (server.state.sections as MutableList<Any?>).addAll(listOf(
                mapOf("id" to 6, "title" to "Staff cards", "book_ids" to listOf(103, 101), "template" to "card"),
                mapOf("id" to 7, "title" to "Top this week", "book_ids" to listOf(104, 101, 103), "template" to "rank"),
                mapOf("id" to 8, "title" to "Swipe through", "book_ids" to listOf(101, 102, 103, 104), "template" to "carousel"),
                mapOf("id" to 10, "title" to "Browse genres", "book_ids" to emptyList<Int>(), "template" to "genres"),
                mapOf("id" to 11, "title" to "Channels", "book_ids" to emptyList<Int>(), "template" to "channels")))
            // The app is pointed at this server once, for all tests in the class.
            serveTheApp(server)
        }

        @AfterClass
        @JvmStatic
        fun stop() {
            server.stop()
        }
    }

    /**
     * Every controller that open builds is kept here, so close can tear each one down.
     */
    private val opened = ArrayList<org.robolectric.android.controller.ActivityController<MainActivity>>()

    /** The screens go, and so does the store front's cached answer (MMKV outlives a test), which holds these rows. */
    @After
    fun close() {
        opened.forEach { it.pause().stop().destroy() }
        ShadowMMKV.reset()
    }

    /**
     * The block yields null until a HomeFragment exists two managers deep and ready accepts its
     * controller's current models, so each test waits for the row it needs.
     */
    private fun home(activity: MainActivity, ready: (List<Any>) -> Boolean) = until { activity.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
        .filterIsInstance<DiscoverFragment>().firstOrNull()?.childFragmentManager?.fragments?.filterIsInstance<HomeFragment>()?.firstOrNull()
        ?.takeIf { h -> ready(h.homeController.adapter.copyOfModels) } }!!

    /** The row that [model] draws: the store front's list scrolled to it, its view. */
    private inline fun <reified V : View> HomeFragment.rowOf(model: Any) = until {
        val list = binding!!.list
        // Scrolling to the model's index makes the list lay that row out; the first attached child
        // of type V is returned, with reified V allowing the runtime is check.
        list.scrollToPosition(homeController.adapter.copyOfModels.indexOf(model))
        (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { it is V } as V?
    }!!

    /**
     * The "first" extra is set to false, and the controller goes into opened before setup runs the
     * lifecycle.
     */
    private fun open() = Robolectric.buildActivity(MainActivity::class.java,
        Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java).putExtra("first", false)).also { opened += it }.setup().get()

    @Test
    fun listCardAndRankRowsShowTheirBooksAndATapOpensTheBook() {
        val activity = open()
        // The wait is only for a ranking model; the list and card rows are read from the same
        // model list.
        val home = home(activity) { models -> models.any { it is BookRankingSmallItemModel } }
        val models = home.homeController.adapter.copyOfModels
        assertEquals(listOf(104, 102), models.filterIsInstance<BookListSmallItemModel>().map { it.book_Book.id })
        // "Staff cards", with the card template, becomes BookListLiteItemModel and keeps its
        // book_ids order: 103, 101.
        assertEquals(listOf(103, 101), models.filterIsInstance<BookListLiteItemModel>().map { it.book.id })
        // "Top this week", with the rank template, keeps its order: 104, 101, 103.
        assertEquals(listOf(104, 101, 103), models.filterIsInstance<BookRankingSmallItemModel>().map { it.book_Book.id })

        // A tap on a book of each row opens that book (the reader's detail page), as the grid's books do.
        val list = home.binding!!.list
        // tap scrolls to the first model of the given class, waits for a view of the matching
        // class, clicks it and returns the book_id of the started intent. Each tap therefore hits
        // its row's first book: 104, 103 and 104.
        fun tap(type: Class<out View>, model: Class<*>): String {
            val item = until {
                list.scrollToPosition(home.homeController.adapter.copyOfModels.indexOfFirst { model.isInstance(it) })
                (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { type.isInstance(it) }
            }!!
            item.performClick()
            // nextStartedActivity removes the intent it returns, so each tap reads only its own.
            val sent = shadowOf(activity).nextStartedActivity
            assertEquals(ReaderActivity::class.java.name, sent.component!!.className)
            return sent.getStringExtra("book_id")!!
        }
        assertEquals("104", tap(BookListSmallItem::class.java, BookListSmallItemModel::class.java))
        assertEquals("103", tap(BookListLiteItem::class.java, BookListLiteItemModel::class.java))
        assertEquals("104", tap(BookRankingSmallItem::class.java, BookRankingSmallItemModel::class.java))
    }

    @Test
    fun aCarouselRowScrollsItsBooksSideBySideAndATapOpensTheBook() {
        val activity = open()
        val home = home(activity) { models -> models.any { it is CarouselNoSnapModel } }
        val carousel = home.homeController.adapter.copyOfModels.filterIsInstance<CarouselNoSnapModel>().single()
        // The carousel's nested models keep the section's order: 101, 102, 103, 104.
        assertEquals(listOf(101, 102, 103, 104), carousel.models!!.map { (it as BookGridSmallItemModel).book_Book.id })
        val row = home.rowOf<CarouselNoSnap>(carousel)
        // The row's first book, tapped, opens it.
        until { row.getChildAt(0) as? BookGridSmallItem }!!.performClick()
        val sent = shadowOf(activity).nextStartedActivity
        assertEquals(ReaderActivity::class.java.name to "101", sent.component!!.className to sent.getStringExtra("book_id"))
    }

    @Test
    fun aGenresRowListsTheGenresAndATapOpensThatGenresBooks() {
        val activity = open()
        val home = home(activity) { models -> models.any { it is GenresItemModel } }
        val model = home.homeController.adapter.copyOfModels.filterIsInstance<GenresItemModel>().single()
        assertEquals(listOf("Fantasy", "Romance", "Mystery"), model.recommend!!.genres.map { it.name })
        val row = home.rowOf<GenresItem>(model)
        // A tap (down and up) on the first genre opens that genre's books.
        val genres = row.getChildAt(0) as RecyclerView
        val genre = until { genres.getChildAt(0) }!!
        // tapAt gets the centre of the first genre cell in the inner list's coordinates: left plus
        // half the width, top plus half the height.
        tapAt(genres, genre.left + genre.width / 2f, genre.top + genre.height / 2f)
        // The started intent is polled for instead of read once.
        val sent = until { shadowOf(activity).nextStartedActivity }!!
        // The first genre, Fantasy, is expected to open GenreMoreActivity with group_id "1".
        assertEquals(GenreMoreActivity::class.java.name to "1", sent.component!!.className to sent.getStringExtra("group_id"))
    }

    @Test
    fun aChannelsRowListsTheChannelsAndATapOpensThatChannelsPage() {
        val activity = open()
        val home = home(activity) { models -> models.any { it is ChannelsItemModel } }
        val model = home.homeController.adapter.copyOfModels.filterIsInstance<ChannelsItemModel>().single()
        assertEquals(listOf("Fantasy", "Romance", "Mystery"), model.recommend!!.channels.map { it.channelName })
        val row = home.rowOf<ChannelsItem>(model)
        // A tap (down and up) on the first channel opens its page (its link through the router).
        val channels = row.findViewById<RecyclerView>(com.obvevel.app.R.id.recycler_view)
        val channel = until { channels.getChildAt(0) }!!
        tapAt(channels, channel.left + channel.width / 2f, channel.top + channel.height / 2f)
        val sent = until { shadowOf(activity).nextStartedActivity }!!
        // The intent carries a link rather than a class, so the package manager resolves which
        // activity handles it; the link's path names channel 101.
        val target = RuntimeEnvironment.getApplication().packageManager.resolveActivity(sent, 0)!!.activityInfo.name
        assertEquals(ChannelRecommendActivity::class.java.name to "/channel/101", target to sent.data!!.path)
    }
}

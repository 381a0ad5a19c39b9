package com.briveto.app.ui.genre

import app.genre.GenreFragment
import app.genre.models.GenreItemModel
import app.genre.models.GenreTopItemModel
import app.util6.dpToPixelsFloat
import app.home.listeners.GenreListFragment
import com.briveto.app.ui.genre.epoxy_models.GenreItem
import com.briveto.app.ui.genre.more.BookGenreListItem
import com.briveto.app.ui.genre.more.GenreMoreActivity
import com.briveto.app.ui.reader.ReaderActivity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.elritix.data.openThroughRouter
import com.obvevel.app.R
import com.briveto.app.ui.genre.epoxy_models.GenreTitleItem_
import com.elritix.data.appStore
import com.elritix.data.assertOpensTheForestTagsBooks
import com.elritix.data.until
import group.deny.app.widgets.StatusLayout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The genres (/genre) as the app's router opens them: the groups as tabs over their genres; none gives the empty state, no server the error;
 * a genre's tap opens its books (GenreMoreActivity), where a book opens the reader, a genre with none shows the empty state and no server the error. */
@RunWith(RobolectricTestRunner::class)
class GenreScreenTest {
    private val env = appStore()

    @After
    fun tearDown() = env.close()

    private fun open(): GenreFragment = openThroughRouter<GenreActivity, GenreFragment>("lmxsapp://navigator/genre")

    @Test
    fun theGenresShowUnderTheirGroups() {
        val fragment = open()
        val models = until { fragment.getGenreController().adapter.copyOfModels.takeIf { it.isNotEmpty() } }!!
        assertEquals(listOf("Adventure", "Drama"), models.filterIsInstance<GenreTitleItem_>().map { it.group.title })
        assertEquals(listOf("Fantasy", "Romance", "Mystery"), models.filterIsInstance<GenreItemModel>().map { it.genre_NewGenreItem.group_name })
        assertEquals(listOf("Adventure", "Drama"), fragment.topController.adapter.copyOfModels.filterIsInstance<GenreTopItemModel>().map { it.group.title })
        assertEquals(StatusLayout.State.CONTENT, fragment.binding!!.genreStatusLayout.state)
        // The genres stand in two columns (MultiTypeItemDecoration kind 5): 20 dp outside, 7 dp inside, by their place in the
        // group (Fantasy first of Adventure, Romance and Mystery first and second of Drama).
        val list = fragment.binding!!.genrePageList
        val cells = until { children(list).filterIsInstance<GenreItem>().takeIf { it.size == 3 } }!!
        val (outside, inside) = 20f.dpToPixelsFloat().toInt() to 7f.dpToPixelsFloat().toInt()
        assertEquals(listOf(outside to inside, outside to inside, inside to outside),
            cells.map { list.layoutManager!!.getLeftDecorationWidth(it) to list.layoutManager!!.getRightDecorationWidth(it) })
    }

    @Test
    fun aTopTabSelectsItsGroupAndScrollsTheGenresToIt() {
        // Adventure gets 20 genres more, so Drama's title starts below the screen.
        for (i in 1..20) (env.server.state.genres as MutableList<Any?>).add(mapOf("id" to 10 + i, "name" to "Quest $i", "group" to "Adventure"))
        val fragment = open()
        val top = fragment.binding!!.genreTopList
        val tabs = { children(top).filterIsInstance<com.briveto.app.ui.genre.epoxy_models.GenreTopItem>() }
        val dramaTab = until { tabs().firstOrNull { it.group.title == "Drama" } }!!
        val drama = fragment.getGenreController().topMap[1]!!
        val rows = fragment.binding!!.genrePageList.layoutManager as androidx.recyclerview.widget.GridLayoutManager
        assertNotNull(until { rows.findLastVisibleItemPosition().takeIf { it in 1 until drama } })
        dramaTab.performClick()
        // The tab is marked and the list is sent to the group's title (SwitchedFunction kind 2 through GenreFactory).
        assertEquals(listOf(false, true), until { tabs().map { it.findViewById<TextView>(R.id.genre_top_text).isSelected }.takeIf { it == listOf(false, true) } })
        assertNotNull(until { drama.takeIf { it in rows.findFirstVisibleItemPosition()..rows.findLastVisibleItemPosition() } })
    }

    /** Taps the genre [name] on the genres page (the server stopped first when [offline]) and opens the screen its tap starts. */
    private fun openGenre(name: String, offline: Boolean = false): GenreListFragment {
        val fragment = open()
        val list = fragment.binding!!.genrePageList
        val genre = until { children(list).filterIsInstance<GenreItem>().firstOrNull { it.genre.group_name == name } }!!
        if (offline) env.server.stop()
        genre.performClick()
        val sent = shadowOf(fragment.requireActivity()).nextStartedActivity
        assertEquals(GenreMoreActivity::class.java.name, sent.component!!.className)
        val activity = Robolectric.buildActivity(GenreMoreActivity::class.java, sent).setup().get()
        return activity.supportFragmentManager.fragments.filterIsInstance<GenreListFragment>().single()
    }

    private fun children(list: ViewGroup) = (0 until list.childCount).map { list.getChildAt(it) }

    @Test
    fun aGenreListsItsBooksAndABookOpensTheReader() {
        val fragment = openGenre("Fantasy")
        val list = fragment.binding!!.genreListList
        val items = until { children(list).filterIsInstance<BookGenreListItem>().takeIf { it.isNotEmpty() } }!!
        assertEquals(listOf(101, 104), items.map { it.book.id })
        assertEquals("Fantasy", fragment.binding!!.toolbar.title)
        assertEquals(StatusLayout.State.CONTENT, fragment.binding!!.statusLayout.state)
        items.first().performClick()
        val reader = shadowOf(fragment.requireActivity()).nextStartedActivity
        assertEquals(ReaderActivity::class.java.name to "101", reader.component!!.className to reader.getStringExtra("book_id"))
    }

    @Test
    fun aTagInABooksRowOpensTheTagsBooks() {
        val fragment = openGenre("Fantasy")
        val item = until { children(fragment.binding!!.genreListList).filterIsInstance<BookGenreListItem>().firstOrNull { it.book.id == 101 } }!!
        children(item.findViewById(R.id.search_item_book_fl)).first { (it as TextView).text == "forest" }.performClick()
        // The tag's books of the book's section, as the app's own link opens them.
        assertOpensTheForestTagsBooks(fragment.requireActivity())
    }

    @Test
    fun aGenresBooksPageInAsTheListScrollsUntilTheLastPage() {
        // Fantasy (genre 1) gets 20 more books: 22 in all, a first page of 20 and a second of 2.
        for (i in 1..20) env.server.state.books[900 + i] = stub.server.StubState.Book(900 + i, "Extra $i", "A", "", 1, "", 1,
            listOf(stub.server.StubState.Chapter(900_000 + i, 900 + i, 1, "One", "Text.", 0)))
        val fragment = openGenre("Fantasy")
        val list = fragment.binding!!.genreListList
        assertNotNull(until { fragment.getController().adapter.copyOfModels.takeIf { it.size == 20 } })
        assertNotNull(until {
            list.scrollToPosition(list.adapter!!.itemCount - 1)
            fragment.getController().adapter.copyOfModels.filterIsInstance<app.home.listeners.BookGenreListItemModel>().takeIf { it.size == 22 }
        })
        // The page after the last is empty: the list ends with the "no more" footer and asks for nothing more.
        val ended = until {
            list.scrollToPosition(list.adapter!!.itemCount - 1)
            fragment.getController().adapter.copyOfModels.lastOrNull() as? app.home.epoxy.LoadMoreEndedItemModel
        }
        assertNotNull(ended)
        assertEquals(false, fragment.scrollListener.value.hasMoreToLoad())
        assertEquals(20, fragment.viewModel.pageOffset)
    }

    @Test
    fun aGenresFilterNarrowsItsBooksAndRemovingItsTagRestoresThem() {
        val fragment = openGenre("Fantasy")
        val list = fragment.binding!!.genreListList
        fun shown() = children(list).filterIsInstance<BookGenreListItem>().map { it.book.id }
        assertNotNull(until { shown().takeIf { it == listOf(101, 104) } })
        // The filter button opens the panel over the screen's content, with the statuses the genre's books have.
        fragment.binding!!.searchFilter.performClick()
        val panel = fragment.pageLoader.value
        assertEquals(android.R.id.content, (panel.parent as View).id)
        val statuses = panel.findViewById<ViewGroup>(R.id.filter_status)
        val completed = until { children(statuses).map { it as TextView }.firstOrNull { it.text == "Completed" } }!!
        completed.performClick()
        panel.findViewById<View>(R.id.filter_submit).performClick()
        assertEquals(View.GONE, panel.visibility)
        assertNotNull(until { shown().takeIf { it == listOf(104) } })
        val chip = fragment.binding!!.filterGroup.getChildAt(0)
        assertEquals("Completed", chip.findViewById<TextView>(R.id.item_word).text.toString())
        // Removing the tag drops the filter: the genre's books come back and the tag row hides.
        chip.findViewById<View>(R.id.item_clear).performClick()
        assertNotNull(until { shown().takeIf { it == listOf(101, 104) } })
        assertEquals(View.GONE, fragment.binding!!.filterGroup.visibility)
    }

    @Test
    fun aGenreWithNoBooksShowsTheEmptyState() {
        (env.server.state.genres as MutableList<Any?>).add(mapOf("id" to 9, "name" to "Poetry", "group" to "Drama"))
        val fragment = openGenre("Poetry")
        assertNotNull(until { fragment.binding!!.statusLayout.state.takeIf { it == StatusLayout.State.EMPTY } })
        assertEquals(0, fragment.getController().adapter.itemCount)
    }

    @Test
    fun aPullThatFindsNoBooksStopsTheSpinner() {
        (env.server.state.genres as MutableList<Any?>).add(mapOf("id" to 9, "name" to "Poetry", "group" to "Drama"))
        val fragment = openGenre("Poetry")
        assertNotNull(until { fragment.binding!!.statusLayout.state.takeIf { it == StatusLayout.State.EMPTY } })
        // A pull shows the spinner and calls the refresh layout's own listener; the empty first page it gets stops it.
        val refresh = fragment.binding!!.refreshLayout.apply { isRefreshing = true }
        val pull = androidx.swiperefreshlayout.widget.SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        (pull.get(refresh) as androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener).onRefresh()
        assertEquals(false, until { refresh.isRefreshing.takeIf { !it } })
    }

    @Test
    fun aGenreWhoseBooksCannotLoadShowsTheError() {
        val fragment = openGenre("Fantasy", offline = true)
        assertNotNull(until { fragment.binding!!.statusLayout.state.takeIf { it == StatusLayout.State.ERROR } })
    }

    @Test
    fun noGenresShowTheEmptyState() {
        (env.server.state.genres as MutableList<Any?>).clear()
        val fragment = open()
        assertNotNull(until { fragment.binding!!.genreStatusLayout.state.takeIf { it == StatusLayout.State.EMPTY } })
    }

    @Test
    fun anUnreachableServerShowsTheError() {
        env.server.stop()
        val fragment = open()
        assertNotNull(until { fragment.binding!!.genreStatusLayout.state.takeIf { it == StatusLayout.State.ERROR } })
    }
}

package com.briveto.app.ui.search

import com.elritix.data.tapAt
import com.elritix.data.texts
import com.elritix.data.until
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import app.core2.AppGlobals
import app.search.SearchResultFragment
import com.elritix.data.appStore
import com.obvevel.app.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import androidx.appcompat.app.AlertDialog
import android.content.DialogInterface
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import app.home.epoxy.LoadMoreEndedItemModel
import org.junit.Assert.assertTrue
import androidx.recyclerview.widget.RecyclerView
import com.briveto.app.ui.reader.ReaderActivity
import com.briveto.app.ui.home.tag.TagBookListActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode
import java.time.Duration

/** The search screen as the discover tab's search bar opens it, on the stand-in server. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class SearchActivityTest {
    private val env = appStore()

    @After
    fun stop() = env.close()

    // Opened at first use, so that a test can set the server up before the hints load.
    private val activity by lazy { Robolectric.buildActivity(SearchActivity::class.java).setup().get() }


    private fun submit(text: String) {
        activity.binding.searchView.setText(text)
        activity.binding.searchView.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun searchingAWordListsOnlyItsBooksAndKeepsItInHistory() {
        submit("dragon")
        val results = activity.supportFragmentManager.findFragmentByTag("SearchResultFragment") as SearchResultFragment
        val names = until { texts(results.requireView(), R.id.title).takeIf { it.isNotEmpty() } }
        assertEquals(listOf("Dragon Tax"), names)

        // Back to the hints: the word heads the search history.
        activity.onBackPressedDispatcher.onBackPressed()
        val history = until {
            activity.supportFragmentManager.findFragmentByTag("SearchHintFragment")?.view
                ?.let { texts(it, R.id.history_word) }?.takeIf { it.isNotEmpty() }
        }
        assertEquals("dragon", history?.first())
    }

    @Test
    fun aTrendingWordIsListedAndATapSearchesIt() {
        // Readers searched "glass" before: the server's trending words name it, after the seed's more searched ones.
        env.server.state.search("glass")
        val hints = activity.supportFragmentManager.findFragmentByTag("SearchHintFragment")!!
        val trending = hints.requireView().findViewById<ViewGroup>(R.id.search_hot_container)
        assertEquals("glass", until { texts(trending, R.id.item_hot_word).takeIf { it.isNotEmpty() } }!!.last())
        trending.getChildAt(trending.childCount - 1).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("glass", activity.binding.searchView.text.toString())
        assertEquals(listOf("The Glass Forest"), titlesWhen { it.isNotEmpty() })
    }

    @Test
    fun anEmptySearchIsRefused() {
        submit("")
        assertNull(activity.supportFragmentManager.findFragmentByTag("SearchResultFragment"))
        assertEquals(emptyList<String>(), env.io { AppGlobals.store.database.searchHistoryDao().getSearchList(5).blockingFirst() })
    }

    @Test
    fun typingAWordSuggestsTheBooksNamedLikeIt() {
        activity.binding.searchView.setText("drag")
        val names = until { texts(activity.binding.rvSearchBooks, R.id.search_item_book_name).takeIf { it.size > 1 } }
        // The typed word comes first, then the books whose names hold it.
        assertEquals(listOf("drag", "Dragon Tax"), names)
    }

    @Test
    fun clearingTheHistoryEmptiesItAfterConfirming() {
        submit("glass")
        until { activity.supportFragmentManager.findFragmentByTag("SearchResultFragment")?.view?.let { texts(it, R.id.title) }?.takeIf { it.isNotEmpty() } }
        activity.onBackPressedDispatcher.onBackPressed()
        val hints = activity.supportFragmentManager.findFragmentByTag("SearchHintFragment")!!
        until { texts(hints.requireView(), R.id.history_word).takeIf { it.isNotEmpty() } }

        hints.requireView().findViewById<View>(R.id.search_history_clear_all).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        val left = until { texts(hints.requireView(), R.id.history_word).takeIf { it.isEmpty() } }
        assertEquals(emptyList<String>(), left)
    }

    private fun results() = activity.supportFragmentManager.findFragmentByTag("SearchResultFragment") as SearchResultFragment

    private fun titlesWhen(done: (List<String>) -> Boolean) =
        until { texts(results().requireView(), R.id.title).takeIf(done) }

    @Test
    fun aFilterTagNarrowsTheResultsAndRemovingItsChipWidensThemAgain() {
        submit("on")
        assertEquals(listOf("Letters to Harbour Street", "Dragon Tax"), titlesWhen { it.size == 2 })

        // The Filter button opens the panel over the results; its tag row holds the keyword's books' tags.
        results().requireView().findViewById<View>(R.id.search_filter).performClick()
        val panel = results().filterLayout.value
        val dragon = until { (0 until panel.findViewById<ViewGroup>(R.id.filter_tag).childCount)
            .map { panel.findViewById<ViewGroup>(R.id.filter_tag).getChildAt(it) as TextView }.firstOrNull { it.text == "dragon" } }!!
        dragon.performClick()
        panel.findViewById<View>(R.id.filter_submit).performClick()
        assertEquals(listOf("Dragon Tax"), titlesWhen { it.size == 1 })
        val chips = results().binding!!.filterGroup
        assertEquals(listOf("dragon"), texts(chips, R.id.item_word))

        // Clearing the chip drops the tag: both books again.
        chips.findViewById<View>(R.id.item_clear).performClick()
        assertEquals(2, titlesWhen { it.size == 2 }?.size)
        assertEquals(0, chips.childCount)

        // With the panel open again, the back key closes the panel (f0_2 kind 5) and the results stay.
        results().requireView().findViewById<View>(R.id.search_filter).performClick()
        assertEquals(View.VISIBLE, panel.visibility)
        activity.onBackPressedDispatcher.onBackPressed()
        assertEquals(View.GONE, panel.visibility)
        assertEquals(2, texts(results().requireView(), R.id.title).size)
    }

    @Test
    fun aOnePageAnswerAsksForNoFurtherPage() {
        submit("dragon")
        titlesWhen { it.isNotEmpty() }
        // The list's end asks for more; after the last page (next_offset -1) the footer says it ended, with no failed request.
        val ended = until { results().controller.adapter.copyOfModels.lastOrNull() as? LoadMoreEndedItemModel }
        assertTrue(ended != null)
        assertNull(ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun aSearchWithNoResultShowsTheRecommendedBooksAndATapOpensOne() {
        submit("zzz")
        val list = until { results().requireView().findViewById<RecyclerView>(R.id.state_empty_recommend)?.takeIf { it.isShown && it.childCount == 2 } }!!
        assertEquals(listOf("Dragon Tax", "Letters to Harbour Street"), texts(list, R.id.title))

        // A tap on the first recommended book opens it in the reader.
        val first = list.getChildAt(0)
        val x = first.left + first.width / 2f
        val y = first.top + first.height / 2f
        tapAt(list, x, y)
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(ReaderActivity::class.java.name, opened.component?.className)
        assertEquals("104", opened.getStringExtra("book_id"))
    }

    @Test
    fun aSearchResultRowTapOpensThatBook() {
        submit("dragon")
        titlesWhen { it.isNotEmpty() }
        // The row's click goes through the controller's listener (RankingClickHandler kind 2) to the reader.
        results().binding!!.resultList.getChildAt(0).performClick()
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(ReaderActivity::class.java.name, opened.component?.className)
        assertEquals("104", opened.getStringExtra("book_id"))
    }

    @Test
    fun aTagTappedInAResultRowOpensThatTagsBooksAndTheShownRowIsReported() {
        submit("dragon")
        titlesWhen { it.isNotEmpty() }
        // The row's tags (SearchActionHandler kind 1, the controller's mFlItemClick): "comedy" opens that tag's books.
        val tags = results().binding!!.resultList.getChildAt(0).findViewById<ViewGroup>(R.id.search_item_book_fl)
        assertEquals(listOf("dragon", "comedy", "magic"), (0 until tags.childCount).map { (tags.getChildAt(it) as TextView).text.toString() })
        tags.getChildAt(1).performClick()
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(TagBookListActivity::class.java.name, opened.component?.className)
        assertEquals("comedy", opened.getStringExtra("keyword"))

        // The row stayed in view for a second (kind 0): its exposure is reported (HomeExposureViewModel keeps its id).
        assertTrue(until { results().homeViewModel.sensorKeys.takeIf { "104" in it } } != null)
    }

    @Test
    fun aTapOnAPopularBookOpensItInTheReader() {
        val hints = activity.supportFragmentManager.findFragmentByTag("SearchHintFragment")!!
        val list = hints.requireView().findViewById<RecyclerView>(R.id.search_hint_recommend_list)
        val row = until { (0 until list.childCount).map { list.getChildAt(it) }
            .firstOrNull { texts(it, R.id.title) == listOf("Letters to Harbour Street") } }!!
        row.performClick()
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(ReaderActivity::class.java.name, opened.component?.className)
        assertEquals("102" to "search_explore", opened.getStringExtra("book_id") to opened.getStringExtra("source_page"))
    }

    @Test
    fun theHintsListsAreSubscribedOnceAcrossAResume() {
        val controller = Robolectric.buildActivity(SearchActivity::class.java).setup()
        val hints = controller.get().supportFragmentManager.findFragmentByTag("SearchHintFragment") as com.briveto.app.ui.search.hint.SearchHintFragment
        // Back from another screen: still one subscription each to history, trending words and recommendations.
        controller.pause().resume()
        assertEquals(3, hints.disposables.size())
    }

    @Test
    fun theHintsRecommendedBooksAreReportedAfterASecond() {
        val hints = activity.supportFragmentManager.findFragmentByTag("SearchHintFragment") as com.briveto.app.ui.search.hint.SearchHintFragment
        val ids = until { hints.mAdapter.data.map { (it as app.search2.SearchBook).id.toString() }.takeIf { it.isNotEmpty() } }!!
        // Each recommended book's exposure (SearchHintObserver, through its HomeExposureViewModel) is kept once its second ends.
        val exposure = hints.exposureViewModel.value
        val reported = until { synchronized(exposure) { exposure.sensorKeys.toSet() }.takeIf { it.containsAll(ids) } }
        assertEquals(ids.toSet(), reported)
        // and the recommendation itself, by its position id.
        assertTrue(until { hints.keyword.takeIf { it.isNotEmpty() && synchronized(exposure) { it in exposure.recommendKeys } } } != null)
    }
}

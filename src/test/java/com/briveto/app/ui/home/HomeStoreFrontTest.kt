/*
 * Builds HomeViewModel from AppGlobals' stores and waits up to 30 seconds on its stateSubject for
 * a success or error state. It then hands the success page to a HomeController. The controller's
 * models are copied only after the main looper idles, so work the controller posted has run. The
 * tests check row titles, grid book ids, the click listener's arguments, guess-you-like paging
 * with its end marker, and the error code when the server is stopped and nothing is cached.
 */
package com.briveto.app.ui.home

import android.os.Looper
import app.core2.AppGlobals
import app.home.epoxy.BookGridSmallItemModel
import app.home.epoxy.BookLikeItemModel
import app.home.epoxy.LoadMoreEndedItemModel
import app.home.epoxy.RankTitleItemModel
import app.home.epoxy.TitleItemModel
import app.state.ErrorState
import app.state.SuccessState
import com.briveto.app.ui.home.model_helpers.EpoxyOnItemClickListener
import com.elritix.data.appStore
import com.tencent.mmkv.MMKV
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.TimeUnit

/** The store front: the home view model's rows from the stand-in server, built by the home controller. */
@RunWith(RobolectricTestRunner::class)
class HomeStoreFrontTest {
    private val env = appStore()

    @After
    fun stop() = env.close()

    private fun viewModel() = HomeViewModel(AppGlobals.createReadingStore(), 0, AppGlobals.createSearchRepository())

    private fun HomeController.built(): List<Any> {
        // Idling the main looper runs the controller's posted work before the adapter's models are
        // copied.
        shadowOf(Looper.getMainLooper()).idle()
        return adapter.copyOfModels
    }

    @Test
    fun rowsBecomeTitlesWithTheirBooksAndATapReportsTheBook() {
        // The filter skips non-success states, and the timeout fails the test instead of hanging;
        // data is the page's list of rows.
        val page = viewModel().stateSubject.filter { it.state == SuccessState }.timeout(30, TimeUnit.SECONDS).blockingFirst().data!!
        assertEquals(listOf("Editor's picks", "Light reads", "Rankings"), page.map { it.name })
        val controller = HomeController("home", "en")
        val clicks = ArrayList<Pair<Int, Any?>>()
        controller.setOnEpoxyItemClickedListener(object : EpoxyOnItemClickListener {
            override fun onClick(type: Int, itemData: Any?, action: String?, sensorData: ItemSensorData?) {
                clicks.add(type to itemData)
            }
        })
        controller.setHomePage(page)
        val models = controller.built()
        // Only the first two rows get a TitleItemModel; the third, "Rankings", gets a
        // RankTitleItemModel instead.
        assertEquals(listOf("Editor's picks", "Light reads"), models.filterIsInstance<TitleItemModel>().map { it.recommend!!.name })
        val books = models.filterIsInstance<BookGridSmallItemModel>()
        // Grid books follow row order, and a book can sit in more than one row, so ids repeat.
        assertEquals(listOf(101, 103, 104, 101, 103, 102), books.map { it.book_Book.id })
        // The rankings' row is titled by its first ranking.
        assertEquals(listOf("Most read"), models.filterIsInstance<RankTitleItemModel>().map { it.rankTitle!!.rankName })

        // The item's listener is invoked directly with its own book, row and sensor data, as a tap
        // would do; the last argument is null.
        books[1].listener_Function3.invoke(books[1].book_Book, books[1].recommend_StoreRecommend, books[1].sensorData_ItemSensorData, null)
        assertEquals(1, clicks.single().first)
        // A grid book tap reports type 1, and its data is a pair whose first element is the book
        // id as a string.
        assertEquals("103", (clicks.single().second as Pair<*, *>).first)
    }

    @Test
    fun guessYouLikePagesFollowTheRowsUntilTheEnd() {
        val controller = HomeController("home", "en")
        val page = viewModel().stateSubject.filter { it.state == SuccessState }.timeout(30, TimeUnit.SECONDS).blockingFirst().data!!
        controller.setHomePage(page)
        // The first row's books are added as one guess-you-like page titled "You may also like".
        controller.addMoreBooks(page[0].books, "You may also like")
        // Marking the end adds a LoadMoreEndedItemModel after every other model, which the last
        // assert checks.
        controller.showLoadMoreEnded()
        val models = controller.built()
        // Two like items and a moreBooksSize of 2 both count the first row's books added above.
        assertEquals(2, models.filterIsInstance<BookLikeItemModel>().size)
        assertEquals(2, controller.moreBooksSize)
        assertEquals(true, controller.loadMoreEnd())
        assertEquals(LoadMoreEndedItemModel::class.java, models.last().javaClass)
    }

    @Test
    fun anUnreachableServerWithNoCachedRowsGivesTheNetworkError() {
        // Clearing MMKV removes any cached home page, so with the server stopped the view model
        // has nothing to show and must reach an error state.
        MMKV.defaultMMKV().clearAll()
        env.server.stop()
        val vm = viewModel()
        val state = vm.stateSubject.filter { it.state is ErrorState }.timeout(30, TimeUnit.SECONDS).blockingFirst().state as ErrorState
        assertEquals(-1, state.code)
    }
}

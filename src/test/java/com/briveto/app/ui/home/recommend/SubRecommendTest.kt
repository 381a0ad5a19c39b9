package com.briveto.app.ui.home.recommend

import app.home.epoxy.BookGridSmallItemModel
import app.recommend2.SubRecommendFragment
import com.briveto.app.ui.home.HomeController
import com.elritix.data.appStore
import com.elritix.data.openThroughRouter
import com.elritix.data.until
import group.deny.app.widgets.StatusLayout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A sub-recommend list (/recommend/{id}) as the app's router opens it: its rows and books under its title; an unknown one shows the error. */
@RunWith(RobolectricTestRunner::class)
class SubRecommendTest {
    private val env = appStore()

    @After
    fun tearDown() = env.close()

    private fun open(link: String): SubRecommendFragment = openThroughRouter<SubRecommendActivity, SubRecommendFragment>(link)

    @Test
    fun aSubRecommendLinkListsItsRows() {
        val fragment = open("lmxsapp://navigator/recommend/1")
        val controller = fragment.homeControllerLazy.value as HomeController
        val books = until { controller.adapter.copyOfModels.filterIsInstance<BookGridSmallItemModel>().map { it.book_Book.id }.takeIf { it.isNotEmpty() } }
        assertEquals(listOf(101, 103), books)
        assertEquals("Editor's picks", fragment.binding!!.toolbar.title)
        assertEquals(StatusLayout.State.CONTENT, fragment.binding!!.status.state)
        // A row whose book is shown whole for a second is reported as a recommendation shown (recommend_show, DialogLambda kind 10), once.
        val row = controller.adapter.copyOfModels.filterIsInstance<BookGridSmallItemModel>().first().recommend_StoreRecommend!!.id.toString()
        val exposure = fragment.homeViewModelLazy.value as com.briveto.app.ui.home.HomeExposureViewModel
        assertNotNull(until { synchronized(exposure) { exposure.recommendKeys.toSet() }.takeIf { row in it } })
        // A book tap opens the book in the reader.
        val list = fragment.binding!!.recyclerView
        until { (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { it is com.briveto.app.ui.home.epoxy_models.BookGridSmallItem } }!!.performClick()
        val reader = shadowOf(fragment.requireActivity()).nextStartedActivity
        assertEquals(com.briveto.app.ui.reader.ReaderActivity::class.java.name to "101", reader.component!!.className to reader.getStringExtra("book_id"))
    }

    @Test
    fun anUnknownOneShowsTheError() {
        val fragment = open("lmxsapp://navigator/recommend/99")
        assertNotNull(until { fragment.binding!!.status.state.takeIf { it == StatusLayout.State.ERROR } })
    }
}

/*
 * Opens book 101's detail through its route and checks that the page's first row is the top pager,
 * holding only this book's cover. The wait scrolls the list back to the top on each try and takes
 * the first attached DetailTopViewPagerItem. The pager's adapter data then give the book ids
 * shown, and a last wait requires the cover view to be laid out and visible.
 */
package com.briveto.app.ui.bookdetail

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import app.model.BookDetailTopBook
import com.briveto.app.ui.bookdetail.epoxy_models.DetailTopViewPagerItem
import com.briveto.app.ui.bookdetail.topfans.BookDetailTopAdapter
import com.elritix.data.appStore
import com.elritix.data.openThroughRouter
import com.elritix.data.until
import com.obvevel.app.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.LooperMode

/** The detail page's top cover pager (DetailController's first row, DetailTopViewPagerItem). */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class DetailTopPagerTest {
    private val env = appStore()

    @After
    fun stop() = env.close()

    @Test
    fun aBookOpenedThroughItsLinkShowsItsCoverInTheTopPager() {
        val fragment = openThroughRouter<BookDetailActivity, BookDetailFragment>("lmxsapp://navigator/novel/detail/101")
        val list = fragment.binding!!.bookDetailList
        // scrollToPosition(0) runs on each try inside the wait, so the row is found even if the
        // list has not bound it yet or has moved.
        val pager = until { list.scrollToPosition(0); (0 until list.childCount).map(list::getChildAt).filterIsInstance<DetailTopViewPagerItem>().firstOrNull() }!!
        // The page's first row; opened alone (no list handed over), it holds one page, this book's cover, selected.
        assertEquals(0, list.getChildAdapterPosition(pager))
        val viewPager = pager.findViewById<ViewPager2>(R.id.view_pager)
        assertEquals(listOf(101), (viewPager.adapter as BookDetailTopAdapter).data.map { (it as BookDetailTopBook).id })
        assertEquals(0, viewPager.currentItem)
        // Both isShown and a non-zero height must hold, so the cover has been laid out on screen
        // and not just inflated.
        until { viewPager.findViewById<View>(R.id.book_detail_cover_iv)?.takeIf { it.isShown && it.height > 0 } }!!
    }
}

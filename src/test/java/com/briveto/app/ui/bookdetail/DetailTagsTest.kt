package com.briveto.app.ui.bookdetail

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.core2.AppGlobals
import com.briveto.app.ui.bookdetail.epoxy_models.DetailTagItem
import com.briveto.app.ui.home.epoxy_models.CarouselNoSnap
import com.elritix.data.ServerStore
import com.elritix.data.openThroughRouter
import com.elritix.data.assertOpensTheForestTagsBooks
import com.elritix.data.until
import com.obvevel.app.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.LooperMode

/** The detail page's tags row (DetailController's tag group: a CarouselNoSnap of DetailTagItems). */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class DetailTagsTest {
    private val env = ServerStore().also { AppGlobals.store = it.store }

    @After
    fun stop() = env.close()

    private fun descendants(v: View): List<View> =
        listOf(v) + if (v is ViewGroup) (0 until v.childCount).flatMap { descendants(v.getChildAt(it)) } else emptyList()

    @Test
    fun theBooksTagsShowInTheirCarouselAndATagOpensItsBooks() {
        val fragment = openThroughRouter<BookDetailActivity, BookDetailFragment>("lmxsapp://navigator/novel/detail/101")
        val list = fragment.binding!!.bookDetailList
        var position = 0
        // The tags row sits below the cover, intro and catalogue rows: scroll down until it is laid out.
        val carousel = until {
            descendants(list).filterIsInstance<CarouselNoSnap>().firstOrNull { it.childCount == 3 } ?: run { list.scrollToPosition(position++); null }
        }!!
        // The seed's tags "magic,forest,quest", one chip each, in order.
        val tags = (0 until carousel.childCount).map { carousel.getChildAt(it) as DetailTagItem }
        assertEquals(listOf("magic", "forest", "quest"), tags.map { it.findViewById<TextView>(R.id.tag).text.toString() })
        tags[1].getChildAt(0).performClick()
        // The tag's books of the book's section, as the app's own link opens them.
        assertOpensTheForestTagsBooks(fragment.requireActivity())
    }
}

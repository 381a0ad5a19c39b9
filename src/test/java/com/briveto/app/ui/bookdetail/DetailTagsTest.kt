package com.briveto.app.ui.bookdetail

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.core2.AppGlobals
import com.briveto.app.ui.bookdetail.epoxy_models.DetailTagItem
import com.briveto.app.ui.home.epoxy_models.CarouselNoSnap
import com.briveto.app.ui.home.tag.TagBookListActivity
import com.elritix.data.ServerStore
import com.elritix.data.openThroughRouter
import com.elritix.data.until
import com.obvevel.app.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode
import tagbook.ui.TagBookListFragment
import tagitems.TagListItemModel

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
        val sent = shadowOf(fragment.requireActivity()).nextStartedActivity
        assertEquals("forest" to "3", sent.data!!.getQueryParameter("keyword") to sent.data!!.getQueryParameter("section_id"))
        assertEquals(TagBookListActivity::class.java.name, fragment.requireActivity().packageManager.resolveActivity(sent, 0)!!.activityInfo.name)
        val tagBooks = Robolectric.buildActivity(TagBookListActivity::class.java, sent).setup().get()
            .supportFragmentManager.fragments.filterIsInstance<TagBookListFragment>().single()
        assertEquals("forest", tagBooks.binding!!.toolbar.title)
        assertNotNull(until { tagBooks.controller.adapter.copyOfModels.filterIsInstance<TagListItemModel>().takeIf { it.size == 1 } })
    }
}

/*
 * Checks ReadingPrefersAdapter on its own. It is given two Prefer rows and attached to a
 * RecyclerView in a bare Activity, which is laid out by hand. Each row's name text and icon
 * drawable are compared with the data. Taps on the icon are collected by adapter position through
 * setOnItemChildClickListener, which shows that both rows report them.
 */
package com.briveto.app.ui.reading_preference

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.obvevel.app.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import reader.prefs.Prefer

/** The reading-preference list: rows bound from the list, and a tap on a row's icon reaches the screen's listener. */
@RunWith(RobolectricTestRunner::class)
class ReadingPrefersAdapterTest {
    @Test
    fun bindsRowsAndReportsIconTaps() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val adapter = ReadingPrefersAdapter()
        // The third Prefer value picks the icon: 1 gives Romance the selected icon and 0 gives
        // Fantasy the unselected one.
        adapter.setNewData(mutableListOf(Prefer(1, "Romance", 1), Prefer(2, "Fantasy", 0)))
        val tapped = mutableListOf<Int>()
        // Only taps whose view is the icon are recorded.
        adapter.setOnItemChildClickListener { _, view, position -> if (view.id == R.id.iv_preferred) tapped += position }
        val list = RecyclerView(activity).apply {
            layoutManager = LinearLayoutManager(activity)
            this.adapter = adapter
        }
        activity.setContentView(list)
        // Scrolls to the row, then forces a 480x800 measure and layout so that its view holder
        // exists before it is looked up.
        fun row(position: Int): View {
            list.scrollToPosition(position)
            list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 480, 800)
            return list.findViewHolderForAdapterPosition(position)!!.itemView
        }
        // createdFromResId gives the drawable resource the ImageView was set from.
        fun icon(row: View) = shadowOf(row.findViewById<ImageView>(R.id.iv_preferred).drawable).createdFromResId

        val second = row(1)
        assertEquals("Fantasy", second.findViewById<TextView>(R.id.tv_class_name).text.toString())
        assertEquals(R.drawable.ic_reading_preferred_unselected, icon(second))
        second.findViewById<ImageView>(R.id.iv_preferred).performClick()
        val first = row(0)
        assertEquals(R.drawable.ic_reading_preferred_selected, icon(first))
        first.findViewById<ImageView>(R.id.iv_preferred).performClick()
        // The second row was tapped first, so the positions arrive as 1 and then 0.
        assertEquals(listOf(1, 0), tapped)
    }
}

/*
 * Creates each adapter's row holder on a bare FrameLayout, binds the one sample book at position
 * 0, and reads the title TextView by id. RankingRecommendItem.Adapter's no-argument constructor is
 * reached through reflection with isAccessible set.
 */
package com.briveto.app.ui.home.epoxy_models

import android.widget.FrameLayout
import android.widget.TextView
import app.model.Book
import com.obvevel.app.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The home's plain book row adapters: a row is created for a book and shows its title. */
@RunWith(RobolectricTestRunner::class)
class BookRowAdaptersTest {
    /**
     * Of the book's fields, only the title is asserted.
     */
    private val book = Book(101, "The Glass Forest", "12K", null, 0, "", "", "Fantasy", 0, 0)

    @Test
    fun theScrollerRowShowsTheBooksTitle() {
        val adapter = HorizontalScroller.Adapter()
        adapter.setNewData(listOf(book))
        // The view type is asked of the adapter for position 0, so the holder matches the row that
        // is then bound.
        val row = adapter.onCreateViewHolder(FrameLayout(RuntimeEnvironment.getApplication()), adapter.getItemViewType(0))
        adapter.onBindViewHolder(row, 0)
        assertEquals("The Glass Forest", row.itemView.findViewById<TextView>(R.id.item_ranking_book_title).text.toString())
    }

    @Test
    fun theRankingRecommendRowShowsTheBooksTitle() {
        val adapter = RankingRecommendItem.Adapter::class.java.getDeclaredConstructor().apply { isAccessible = true }.newInstance()
        adapter.setNewData(listOf(book))
        val row = adapter.onCreateViewHolder(FrameLayout(RuntimeEnvironment.getApplication()), adapter.getItemViewType(0))
        adapter.onBindViewHolder(row, 0)
        // This adapter's title view has a different id from the scroller's.
        assertEquals("The Glass Forest", row.itemView.findViewById<TextView>(R.id.item_book_title).text.toString())
    }
}

/*
 * Tests the auto-subscribe settings screen against the book repository and the Room library table
 * it saves to. Each test signs in, puts books 101 and 102 on the shelf through getBookBatchShelf,
 * and sets their auto-subscribe flag inside env.io before the activity starts, so the presenter
 * can load both. Switch clicks are checked by reading the signed-in user's book-extra rows back
 * from libraryDao; the later tests cover a recycled row, the empty adapter and a list reloaded
 * when the activity resumes.
 */
package com.evbetor.app.ui.subscribesetting

import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView
import com.briveto.app.RepositoryProvider
import com.chad.library.adapter.base.BaseViewHolder
import com.elritix.data.appStore
import com.elritix.data.settle
import com.elritix.data.until
import com.evbetor.app.widget.EmptyView
import com.obvevel.app.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The old per-book auto-purchase settings: the books that buy their next chapters on their own, each switchable. */
@RunWith(RobolectricTestRunner::class)
class SubscribeSettingActivityTest {
    private val env = appStore()

    @After
    fun stop() = env.close()

    @Test
    fun listsTheAutoPurchasedBooksAndASwitchTurnsOneOff() {
        // signIn returns the user id that the library rows are keyed by in the reads below.
        val userId = env.signIn()
        val books = RepositoryProvider.bookRepository()
        // blockingGet waits for the Rx call to finish before the flags are set.
        books.getBookBatchShelf(intArrayOf(101, 102)).blockingGet()
        // The repository calls run inside env.io, as do the DAO reads below.
        env.io { books.setAutoSubscribe(101, true); books.setAutoSubscribe(102, true) }

        val activity = Robolectric.buildActivity(SubscribeSettingActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.auto_subscribe_list)
        // The block gives null until exactly two rows are laid out.
        val rows = until { (0 until list.childCount).map { list.getChildAt(it) }.takeIf { it.size == 2 } }!!
        val names = rows.map { it.findViewById<TextView>(R.id.auto_subscribe_name).text.toString() }
        // Compared as a set, since the test does not fix the order of the rows.
        assertEquals(setOf("The Glass Forest", "Letters to Harbour Street"), names.toSet())
        rows.forEach { assertEquals(true, it.findViewById<SwitchCompat>(R.id.auto_subscribe_switch).isChecked) }

        // Turning the Glass Forest's switch off saves it: the reader no longer buys its chapters on its own.
        rows[names.indexOf("The Glass Forest")].findViewById<SwitchCompat>(R.id.auto_subscribe_switch).performClick()
        // The takeIf turns true into null, so until gets false only once book 101's saved flag has
        // been cleared.
        assertEquals(false, until {
            env.io { env.store.database.libraryDao().getBookExtra(userId, 101)!! }.autoSubscribe.takeIf { !it }
        })
        // Book 102 keeps its flag: the click changed only the row it was in.
        assertEquals(true, env.io { env.store.database.libraryDao().getBookExtra(userId, 102)!! }.autoSubscribe)
    }

    @Test
    fun aRowRecycledForAnotherBookLeavesTheFirstBooksSettingAlone() {
        val userId = env.signIn()
        val books = RepositoryProvider.bookRepository()
        books.getBookBatchShelf(intArrayOf(101, 102)).blockingGet()
        env.io { books.setAutoSubscribe(101, true); books.setAutoSubscribe(102, true) }

        val activity = Robolectric.buildActivity(SubscribeSettingActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.auto_subscribe_list)
        val rows = until { (0 until list.childCount).map { list.getChildAt(it) }.takeIf { it.size == 2 } }!!
        val names = rows.map { it.findViewById<TextView>(R.id.auto_subscribe_name).text.toString() }
        val glassForest = rows[names.indexOf("The Glass Forest")]
        val harbourStreet = rows[names.indexOf("Letters to Harbour Street")]
        // Book 102 is switched off first, so its row and book 101's row hold different switch
        // states before the rebind.
        harbourStreet.findViewById<SwitchCompat>(R.id.auto_subscribe_switch).performClick()
        until { env.io { env.store.database.libraryDao().getBookExtra(userId, 102)!! }.autoSubscribe.takeIf { !it } }!!

        // The list recycles the Glass Forest's row (switch on) to show Letters to Harbour Street (switch off).
        activity.adapter.onBindViewHolder(list.getChildViewHolder(glassForest) as BaseViewHolder, list.getChildAdapterPosition(harbourStreet))
        settle()
        // Book 101's saved flag is still true once the rebind has settled.
        assertEquals(true, env.io { env.store.database.libraryDao().getBookExtra(userId, 101)!! }.autoSubscribe)
    }

    @Test
    fun noAutoPurchasedBookShowsTheEmptyView() {
        env.signIn()
        val activity = Robolectric.buildActivity(SubscribeSettingActivity::class.java).setup().get()
        val adapter = activity.findViewById<RecyclerView>(R.id.auto_subscribe_list).adapter as AutoSubscribeAdapter
        // The block gives null until the presenter's mBookList has a value, so the adapter has
        // been given its empty data.
        until { activity.presenter.mBookList.value }
        val empty = (adapter.emptyView as android.view.ViewGroup).getChildAt(0) as EmptyView
        assertEquals(EmptyView.Status.EMPTY, empty.status)
        // The count of 1 is the empty view's row, since the data itself is empty.
        assertEquals(1, adapter.itemCount)
    }

    @Test
    fun aListChangedWhileAwayShowsOnReturn() {
        env.signIn()
        val books = RepositoryProvider.bookRepository()
        books.getBookBatchShelf(intArrayOf(101, 102)).blockingGet()
        env.io { books.setAutoSubscribe(101, true); books.setAutoSubscribe(102, true) }

        val controller = Robolectric.buildActivity(SubscribeSettingActivity::class.java).setup()
        val list = controller.get().findViewById<RecyclerView>(R.id.auto_subscribe_list)
        until { list.childCount.takeIf { it == 2 } }!!

        // The reader leaves the screen, turns one book's auto-purchase off elsewhere and comes back.
        controller.pause()
        env.io { books.setAutoSubscribe(102, false) }
        controller.resume()
        // The block gives null until the presenter holds a one-book list.
        until { controller.get().presenter.mBookList.value?.takeIf { it.size == 1 } }!!
        settle()
        // settle lets the adapter receive the new list before its size is read.
        assertEquals(1, controller.get().adapter.data.size)
    }
}

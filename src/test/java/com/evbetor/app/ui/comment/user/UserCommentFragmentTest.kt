/*
 * Checks the user-comment list fragment by adding it to a bare AppCompatActivity, seeding comments
 * on the stub server and reading the rows back through the RecyclerView. Each test signs in
 * through the shared env first, and open() is called only after the seeding, so the comments are
 * on the server before the fragment is shown. Taps go through the window's decor view at the
 * target's centre, then the main looper is idled so click handlers run and the started intents can
 * be read from the activity's shadow.
 */
package com.evbetor.app.ui.comment.user

import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.briveto.app.ui.bookdetail.BookDetailActivity
import com.briveto.app.ui.comment.CommentActivity
import com.elritix.data.appStore
import com.elritix.data.tapAt
import com.elritix.data.until
import com.obvevel.app.R
import group.deny.app.widgets.StatusLayout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The old my comments page (no class in the tree hosts it: added to a plain host here): the signed-in user's own
 * comments from the server, each with its book; a row opens its book's comments, its book the book's detail.
 */
@RunWith(RobolectricTestRunner::class)
class UserCommentFragmentTest {
    /**
     * JUnit makes a new instance for each test, so each test gets its own env, and stop() closes
     * it after that test.
     */
    private val env = appStore()

    @After
    fun stop() = env.close()

    /**
     * commitNow adds the fragment at once, so its views exist when open() returns and findViewById
     * on the activity can reach them.
     */
    private fun open(): AppCompatActivity {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, UserCommentFragment()).commitNow()
        return activity
    }

    /**
     * getLocationInWindow gives window coordinates, which match the decor view's, so the tap lands
     * on the target even inside a list row; e.g. a view at (40, 300) of size 200×60 is tapped at
     * (140, 330).
     */
    private fun tap(activity: AppCompatActivity, target: View) {
        val at = IntArray(2).also { target.getLocationInWindow(it) }
        tapAt(activity.window.decorView, at[0] + target.width / 2f, at[1] + target.height / 2f)
        shadowOf(android.os.Looper.getMainLooper()).idle()
    }

    @Test
    fun listsTheUsersOwnCommentsNewestFirstWithTheirBooks() {
        val state = env.server.state
        // getValue throws if signIn's key has no user, which fails the test before any comment is
        // posted.
        val me = state.users.getValue(env.signIn())
        val first = state.postComment(me, 101, 1, 0, "A quiet start")
        state.postComment(me, 101, 1, 0, "Better by chapter three", first.id) // a reply: not listed
        state.postComment(me, 102, 1, 0, "Could not put it down")

        val activity = open()
        val list = activity.findViewById<RecyclerView>(R.id.user_comment_list)
        // The block gives null until the list holds exactly two child rows, so the reply must not
        // make a third.
        val rows = until { (0 until list.childCount).map { list.getChildAt(it) }.takeIf { it.size == 2 } }!!
        fun text(row: View, id: Int) = row.findViewById<TextView>(id).text.toString()
        // Newest first: the comment on book 102 was posted last, so it is row 0.
        assertEquals(listOf("Could not put it down", "A quiet start"), rows.map { text(it, R.id.comment_item_content) })
        assertEquals(listOf("Letters to Harbour Street", "The Glass Forest"), rows.map { text(it, R.id.comment_item_book_name) })
        // The reply shows in its parent's row, while row 0, which has no reply, hides its reply
        // area.
        assertEquals("Better by chapter three", text(rows[1], R.id.comment_item_replay_content))
        assertEquals(View.GONE, rows[0].findViewById<View>(R.id.comment_item_replay).visibility)

        // The book area of row 0 starts the detail of book 102, its id passed as a string extra;
        // the content of row 1 starts the comments of book 101.
        tap(activity, rows[0].findViewById(R.id.comment_item_book_group))
        val detail = shadowOf(activity).nextStartedActivity
        assertEquals(BookDetailActivity::class.java.name, detail.component!!.className)
        assertEquals("102", detail.getStringExtra("book_id"))
        tap(activity, rows[1].findViewById(R.id.comment_item_content))
        val comments = shadowOf(activity).nextStartedActivity
        assertEquals(CommentActivity::class.java.name, comments.component!!.className)
        assertEquals("101", comments.getStringExtra("book_id"))
    }

    @Test
    fun noCommentsShowsTheEmptyState() {
        env.signIn()
        val activity = open()
        val status = activity.findViewById<StatusLayout>(R.id.user_comment_status)
        // The block gives the state only once it is EMPTY, so until's result is compared with
        // EMPTY after it is reached; the adapter then holds no items.
        assertEquals(StatusLayout.State.EMPTY, until { status.state.takeIf { it == StatusLayout.State.EMPTY } })
        assertEquals(0, activity.findViewById<RecyclerView>(R.id.user_comment_list).adapter!!.itemCount)
    }
}

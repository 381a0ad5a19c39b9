/*
 * Tests the reader's feedback screens against the stub server. Each test signs in, seeds
 * env.server.feedbacks, and then builds each next activity from the intent that the previous
 * screen started: help centre, my feedback list, a thread, and the reply form. RecyclerViews are
 * measured and laid out by hand so that getChildAt returns bound rows that can be read or tapped.
 * The last test also feeds the picture picker a result through the shadow and checks the reply
 * that the server stored.
 */
package com.briveto.app.ui.feedback.user

import android.content.Intent
import com.briveto.app.ui.help.FeedBackActivity
import com.elritix.data.appStore
import com.elritix.data.settle
import com.elritix.data.until
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stub.server.StubServer

/** "My feedback" as the help centre's button opens it. */
@RunWith(RobolectricTestRunner::class)
class UserFeedBackTest {
    private val env = appStore()

    @After
    fun stop() = env.close()

    @Test
    fun myFeedbackListsOnlyTheReadersOwnNewestFirstAndNewRepliesOnTheirRows() {
        val id = env.signIn()
        // Clearing first means only the rows seeded here can appear.
        env.server.feedbacks.clear()
        env.server.feedbacks += StubServer.Feedback(1, id, 0, 2, "The page is blank", 100, 0)
        // This feedback belongs to id + 1, a different reader, so the list must leave it out.
        env.server.feedbacks += StubServer.Feedback(2, id + 1, 0, 1, "Someone else's", 200, 0)
        env.server.feedbacks += StubServer.Feedback(3, id, 0, 1, "Chapter 2 is missing", 300, 0)
        // This one comes from user 0 and points at feedback 1, which makes it the team's reply. It
        // is what marks feedback 1's row with "New reply".
        env.server.feedbacks += StubServer.Feedback(4, 0, 1, 0, "Fixed, please update", 400, 0)
        val app = RuntimeEnvironment.getApplication()
        val help = Robolectric.buildActivity(FeedBackActivity::class.java, Intent(app, FeedBackActivity::class.java)).setup().get()
        help.findViewById<android.view.View>(com.obvevel.app.R.id.feedback_action_mine).performClick()
        val opened = shadowOf(help).nextStartedActivity
        assertEquals(UserFeedBackActivity::class.java.name, opened.component!!.className)

        val list = Robolectric.buildActivity(UserFeedBackActivity::class.java, opened).setup().get()
        val fragment = list.supportFragmentManager.fragments.filterIsInstance<UserFeedBackFragment>().single()
        val rows = until { fragment.adapter.data.takeIf { it.isNotEmpty() } }!!
        assertEquals(listOf("Chapter 2 is missing", "The page is blank"), rows.map { it.content })
        // The item id is the feedback's own id. Row 0 is feedback 3, whose time value 300 is later
        // than feedback 1's 100.
        assertEquals(3L, fragment.adapter.getItemId(0))
        // The loading page gives way to the list.
        assertEquals(group.deny.app.widgets.StatusLayout.State.CONTENT, fragment.binding!!.userFeedStatus.state)
        // "New reply" shows on the row whose feedback has the team's unread reply, and only there.
        val shown = fragment.binding!!.userFeedList.apply { measure(1080, 1920); layout(0, 0, 1080, 1920) }
        // Row 0 (feedback 3, with no reply) hides the tip, and row 1 (feedback 1, which has the
        // team's reply) shows it.
        assertEquals(listOf(android.view.View.GONE, android.view.View.VISIBLE),
            (0..1).map { shown.getChildAt(it).findViewById<android.view.View>(com.obvevel.app.R.id.user_feed_tips).visibility })
    }

    @Test
    fun aFeedbackRowOpensItsThreadWithTheTeamsReply() {
        val id = env.signIn()
        env.server.feedbacks.clear()
        env.server.feedbacks += StubServer.Feedback(1, id, 0, 2, "The page is blank", 100, 0)
        env.server.feedbacks += StubServer.Feedback(2, 0, 1, 0, "Fixed, please update", 200, 0)
        // The reader's follow-up also points at feedback 1, so it belongs to the same thread after
        // the team's reply.
        env.server.feedbacks += StubServer.Feedback(3, id, 1, 2, "Works now, thanks", 300, 0)
        val app = RuntimeEnvironment.getApplication()
        val list = Robolectric.buildActivity(UserFeedBackActivity::class.java, Intent(app, UserFeedBackActivity::class.java)).setup().get()
        val fragment = list.supportFragmentManager.fragments.filterIsInstance<UserFeedBackFragment>().single()
        until { fragment.adapter.data.takeIf { it.isNotEmpty() } }
        val rows = fragment.binding!!.userFeedList
        rows.measure(1080, 1920)
        rows.layout(0, 0, 1080, 1920)
        rows.getChildAt(0).performClick()
        // The tap's activity start may come after performClick returns, so the test waits until
        // the shadow records it.
        val opened = until { shadowOf(list).nextStartedActivity }!!
        assertEquals(com.briveto.app.ui.feedback.detail.FeedBackDetailActivity::class.java.name, opened.component!!.className)
        assertEquals(1, opened.getIntExtra("feed_id", 0))

        val thread = Robolectric.buildActivity(com.briveto.app.ui.feedback.detail.FeedBackDetailActivity::class.java, opened).setup().get()
        val detail = thread.supportFragmentManager.fragments.filterIsInstance<com.briveto.app.ui.feedback.detail.FeedBackDetailFragment>().single()
        val items = until { detail.adapter.data.takeIf { it.isNotEmpty() } }!!
        // The feedback heads the thread; the team's reply and the reader's follow-up come after it, in order.
        assertEquals(listOf(1, 2, 3), items.map { it.viewType })
        assertEquals("The page is blank", (items[0] as chatitem.Header).feedback.content)
        assertEquals("Fixed, please update", (items[1] as chatitem.Reply).reply.admContent)
        assertEquals("Works now, thanks", (items[2] as chatitem.UserReply).userReply.content)
    }

    @Test
    fun aThreadThatCantBeLoadedShowsTheErrorState() {
        env.signIn()
        val app = RuntimeEnvironment.getApplication()
        // The feed_id 42 is never seeded, so the thread has nothing to load.
        val intent = Intent(app, com.briveto.app.ui.feedback.detail.FeedBackDetailActivity::class.java).putExtra("feed_id", 42)
        val thread = Robolectric.buildActivity(com.briveto.app.ui.feedback.detail.FeedBackDetailActivity::class.java, intent).setup().get()
        val detail = thread.supportFragmentManager.fragments.filterIsInstance<com.briveto.app.ui.feedback.detail.FeedBackDetailFragment>().single()
        // settle lets the failed load finish before the test checks that the adapter stayed empty
        // and the status view is showing.
        settle()
        assertTrue(detail.adapter.data.isEmpty())
        assertEquals(android.view.View.VISIBLE, detail.binding!!.status.visibility)
    }

    /** A tap (down, then up) at the middle of a row of a list. */
    private fun tap(list: androidx.recyclerview.widget.RecyclerView, row: android.view.View) {
        // The row's edges are relative to the list, so the middle is in the list's coordinates,
        // which dispatchTouchEvent expects.
        val x = (row.left + row.right) / 2f
        val y = (row.top + row.bottom) / 2f
        // The down and up go through the list's dispatchTouchEvent, 50 ms apart, so anything
        // handling touches on the list sees a real tap, which performClick on the row would skip.
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, x, y, 0))
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 50, android.view.MotionEvent.ACTION_UP, x, y, 0))
    }

    @Test
    fun aReplyWithAPictureJoinsTheThread() {
        val id = env.signIn()
        env.server.feedbacks.clear()
        env.server.feedbacks += StubServer.Feedback(1, id, 0, 2, "The page is blank", 100, 0)
        val app = RuntimeEnvironment.getApplication()
        val intent = Intent(app, com.briveto.app.ui.feedback.detail.FeedBackDetailActivity::class.java).putExtra("feed_id", 1)
        val thread = Robolectric.buildActivity(com.briveto.app.ui.feedback.detail.FeedBackDetailActivity::class.java, intent).setup().get()
        val detail = thread.supportFragmentManager.fragments.filterIsInstance<com.briveto.app.ui.feedback.detail.FeedBackDetailFragment>().single()
        until { detail.adapter.data.takeIf { it.isNotEmpty() } }
        detail.binding!!.submit.performClick()
        val opened = until { shadowOf(thread).nextStartedActivity }!!
        assertEquals(com.briveto.app.ui.feedback.submit.SubmitFeedBackActivity::class.java.name, opened.component!!.className)

        val screen = Robolectric.buildActivity(com.briveto.app.ui.feedback.submit.SubmitFeedBackActivity::class.java, opened).setup().get()
        val submit = screen.supportFragmentManager.fragments.filterIsInstance<com.briveto.app.ui.feedback.submit.SubmitFeedBackFragment>().single()
        val binding = submit.binding!!
        // A reply keeps its thread's type: no type to choose.
        assertEquals(android.view.View.GONE, binding.typeGridGroup.visibility)
        binding.editInput.setText("Still blank")
        // "Still blank" is 11 characters, so the counter reads 11 out of 500.
        assertEquals("11/500", binding.editCount.text.toString())
        binding.editInput.setText("Blank")
        binding.submit.performClick()
        // "Blank" is turned down with the length toast, and nothing is sent.
        assertEquals(screen.getString(com.obvevel.app.R.string.feed_back_limit_characters), org.robolectric.shadows.ShadowToast.getTextOfLatestToast())

        // The add tile opens the picture picker; the picked picture joins the grid.
        val grid = binding.imgGrid
        grid.measure(1080, 1920)
        grid.layout(0, 0, 1080, 1920)
        // The grid's first child is the add tile while no picture is chosen.
        tap(grid, grid.getChildAt(0))
        // The picker is started for a result; the test takes its intent so the result can be
        // delivered back to the same request.
        val picker = shadowOf(screen).nextStartedActivityForResult
        val picture = java.io.File(app.cacheDir, "shot.png")
        // A 40×40 PNG written to the cache dir gives the picker's result a real file for its Uri.
        android.graphics.Bitmap.createBitmap(40, 40, android.graphics.Bitmap.Config.ARGB_8888)
            .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, picture.outputStream())
        shadowOf(screen).receiveResult(picker.intent, android.app.Activity.RESULT_OK, Intent().setData(android.net.Uri.fromFile(picture)))
        // The counter shows one picture out of four once the pick is added.
        assertEquals("1/4", until { binding.imgGridCount.text.toString().takeIf { it == "1/4" } })

        binding.editInput.setText("Still blank after the update")
        binding.submit.performClick()
        // A successful submit finishes the screen with RESULT_OK.
        assertTrue(until { screen.isFinishing.takeIf { it } } == true)
        assertEquals(android.app.Activity.RESULT_OK, shadowOf(screen).resultCode)
        val reply = env.server.feedbacks.last()
        // The stored reply points at feedback 1, keeps the thread's type 2, and has the typed text
        // and one image.
        assertEquals(listOf(1, 2, "Still blank after the update", 1), listOf(reply.parentId, reply.type, reply.content, reply.images))
    }
}

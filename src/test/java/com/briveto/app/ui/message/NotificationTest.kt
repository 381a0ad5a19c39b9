/*
 * Tests the messages page against the server's site messages: which messages a type's list shows
 * and in what order, the overview header's unread badges, paging, links to a type, marking
 * messages read and deleting them. Each test signs in, replaces the seeded site messages with its
 * own, and opens NotificationActivity either from the mine tab or from an intent that carries a
 * type. The fragment is found by its tag and polled until isReady before its controller is read.
 * Rows laid out in the list are reached through rows, which measures and lays out the list first.
 */
package com.briveto.app.ui.message

import android.content.Intent
import android.net.Uri
import androidx.core.view.isVisible
import app.deeplink.DeepLinkRouter
import com.briveto.app.ui.main.MainActivity
import com.briveto.app.ui.mine.MineFragment
import com.briveto.app.ui.settings.SettingsActivity
import com.elritix.data.appStore
import com.elritix.data.mainScreen
import com.elritix.data.settledTab
import com.elritix.data.until
import com.obvevel.app.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stub.server.StubServer.SiteMessage

/** The messages page as the mine tab's messages row opens it, on the stand-in server's site messages. */
@RunWith(RobolectricTestRunner::class)
class NotificationTest {
    private val env = appStore()

    @After
    fun stop() = env.close()

    @Test
    fun theMessagesRowListsTheReadersMessagesNewestFirstWithUnreadBadges() {
        // The signed-in id addresses messages; recipient 0 marks a message for everyone, as the
        // list assertions show.
        val me = env.signIn()
        env.server.siteMessages.clear() // only these, not the seed's
        // Messages 1 and 2 are type 2 for everyone or this reader, 3 is for another reader, and 4
        // is type 3; the last field is the timestamp that sets the order.
        env.server.siteMessages += listOf(
            SiteMessage(1, 0, 2, "Summer event", "Read and win", "", 1_700_000_000),
            SiteMessage(2, me, 2, "Your prize", "Coins added", "", 1_700_000_500),
            SiteMessage(3, me + 1, 2, "Someone else's", "Not yours", "", 1_700_000_900),
            SiteMessage(4, me, 3, "A reply", "Someone replied", "", 1_700_000_100),
        )
        // Tab 3 is the mine tab.
        val (screen, mine) = settledTab<MineFragment>(3)
        val main = screen.get()
        // Waits for the binding, since the fragment's view may not exist yet.
        until { mine.binding }!!.mineMessage.performClick()
        val opened = until { shadowOf(main).nextStartedActivity }!!
        assertEquals(NotificationActivity::class.java.name, opened.component!!.className)

        // Robolectric only records started intents, so the intent is replayed into a freshly built
        // activity.
        val page = Robolectric.buildActivity(NotificationActivity::class.java, opened).setup().get()
        val fragment = page.supportFragmentManager.findFragmentByTag("NotificationFragment") as NotificationFragment
        until { fragment.isReady.takeIf { it } }
        // The mine tab's messages row opens type 2.
        assertEquals(2, fragment.type)
        // Only this type's messages to the reader or to everyone, newest first.
        assertEquals(listOf(2, 1), (0 until fragment.controller.getTotalItemCount()).map { fragment.controller.getItemDate(it)!!.id })
        val list = fragment.binding.messageList
        // Laying the list out in a phone-sized frame makes it create its rows; the count exceeds
        // the two messages because it includes other rows such as the header.
        list.measure(1080, 1920)
        list.layout(0, 0, 1080, 1920)
        assertTrue(list.adapter!!.itemCount >= 3)
        // The overview counts the unread messages of the other types; no writers' row without writers' messages.
        val header = fragment.binding.headerRoot
        // The badge's 1 is message 4, the only unread type-3 message; there are no follow
        // messages, so that badge is hidden.
        assertTrue(header.commentBadge.isVisible)
        assertEquals("1", header.commentBadge.text.toString())
        assertFalse(header.followBadge.isVisible)
        assertFalse(header.clWriter.isVisible)

        // The comments row opens that type's own list.
        header.clComment.performClick()
        val comments = until { shadowOf(page).nextStartedActivity }!!
        // The comments row starts a list of type 3.
        assertEquals(3, comments.getIntExtra("type", 0))
        val commentPage = Robolectric.buildActivity(NotificationActivity::class.java, comments).setup().get()
        val commentList = commentPage.supportFragmentManager.findFragmentByTag("NotificationFragment") as NotificationFragment
        until { commentList.isReady.takeIf { it } }
        assertEquals(listOf(4), (0 until commentList.controller.getTotalItemCount()).map { commentList.controller.getItemDate(it)!!.id })
        // The type-3 list hides the overview header.
        assertFalse(commentList.binding.headerRoot.root.isVisible)
    }

    @Test
    fun scrollingToTheEndLoadsTheNextPageOnceAndThenEnds() {
        val me = env.signIn()
        env.server.siteMessages.clear() // only these, not the seed's
        // Sixteen type-1 messages with rising timestamps, so message 16 is the newest and message
        // 1 the oldest.
        env.server.siteMessages += (1..16).map { SiteMessage(it, me, 1, "Notice $it", "Text $it", "", 1_700_000_000L + it) }
        val fragment = systemList()
        // The first page holds 15.
        assertEquals(15, fragment.controller.getTotalItemCount())
        // The next page starts after the 15 shown: only the oldest is new.
        fragment.loadMoreListener.fetchMoreData()
        // The second page adds only message 1, at the end.
        until { fragment.controller.getTotalItemCount().takeIf { it == 16 } }
        assertEquals(1, fragment.controller.getItemDate(15)!!.id)
        // A page with nothing new ends the list.
        fragment.loadMoreListener.fetchMoreData()
        // After the empty page, hasMoreToLoad turns false and the count stays 16.
        until { (!fragment.loadMoreListener.hasMoreToLoad()).takeIf { it } }
        assertEquals(16, fragment.controller.getTotalItemCount())
    }

    @Test
    fun aNotificationLinkOpensTheListOfItsType() {
        env.signIn()
        val app = RuntimeEnvironment.getApplication()
        val main = mainScreen(first = null).get()
        // The router turns the navigator path into an intent, and manifest resolution shows
        // NotificationActivity takes it.
        DeepLinkRouter.open(main, Uri.parse("lmxsapp://navigator/notification/comment"))
        val link = shadowOf(main).nextStartedActivity
        assertEquals(NotificationActivity::class.java.name, app.packageManager.resolveActivity(link, 0)!!.activityInfo.name)
        val page = Robolectric.buildActivity(NotificationActivity::class.java, link).setup().get()
        // The path's type name picks the list: comments are type 3.
        assertEquals(3, shadowOf(page).nextStartedActivity.getIntExtra("type", 0))
    }

    /** The system messages' list (type 1), as the overview's system row opens it, once its first page is shown. */
    private fun systemList(): NotificationFragment {
        val app = RuntimeEnvironment.getApplication()
        // An explicit intent with type 1 skips the mine tab.
        val page = Robolectric.buildActivity(NotificationActivity::class.java, Intent(app, NotificationActivity::class.java).putExtra("type", 1)).setup().get()
        return (page.supportFragmentManager.findFragmentByTag("NotificationFragment") as NotificationFragment).also { f -> until { f.isReady.takeIf { it } } }
    }

    /** The list's rows of one kind, as laid out. */
    private inline fun <reified T> rows(fragment: NotificationFragment): List<T> {
        val list = fragment.binding.messageList
        list.measure(1080, 1920)
        list.layout(0, 0, 1080, 1920)
        // Only attached children are returned, so rows beyond the 1920-pixel frame are not
        // included.
        return (0 until list.childCount).map { list.getChildAt(it) }.filterIsInstance<T>()
    }

    @Test
    fun aTappedMessageOpensItsLinkAndIsMarkedReadAndReadAllMarksTheRest() {
        val me = env.signIn()
        env.server.siteMessages.clear() // only these, not the seed's
        // Messages 1 and 2 are unread type-1 messages, and only 1 has a link; message 3 is type 3
        // and is left alone by read all.
        env.server.siteMessages += listOf(
            SiteMessage(1, me, 1, "Settings changed", "Have a look", "lmxsapp://navigator/settings", 1_700_000_500),
            SiteMessage(2, 0, 1, "Maintenance", "Tonight", "", 1_700_000_100),
            SiteMessage(3, me, 3, "A reply", "Someone replied", "", 1_700_000_900),
        )
        val app = RuntimeEnvironment.getApplication()
        // The overview's system row opens this list.
        val fragment = systemList()
        // The unread count covers only this type's two messages.
        assertEquals(2, fragment.viewModel.unreadCount)
        // Waits until the top row's read-all button shows, which happens while unread messages
        // remain.
        val top = until { rows<NotificationTopItem>(fragment).firstOrNull()?.takeIf { it.findViewById<android.view.View>(R.id.read_all_message).isVisible } }!!

        // A message without a link can't be tapped; one with a link opens it and is marked read.
        val linked = rows<NotificationItem>(fragment).single { it.message.id == 1 }
        linked.findViewById<android.view.View>(R.id.cl_content).performClick()
        val opened = until { shadowOf(fragment.requireActivity()).nextStartedActivity }!!
        assertEquals(SettingsActivity::class.java.name, app.packageManager.resolveActivity(opened, 0)!!.activityInfo.name)
        // Message 1 is the newest, so it sits at index 0; read status 1 means read.
        until { fragment.controller.getItemDate(0)!!.readStatus.takeIf { it == 1 } }
        // The server records read messages as (reader, message id) pairs.
        assertTrue((me to 1) in env.server.readMessages)
        assertEquals(1, fragment.viewModel.unreadCount)
        // The unread hint on the tapped message disappears.
        assertFalse(rows<NotificationItem>(fragment).single { it.message.id == 1 }.findViewById<android.view.View>(R.id.item_message_hint).isVisible)

        // Read all marks the rest of this type read, and the button goes.
        top.findViewById<android.view.View>(R.id.read_all_message).performClick()
        // Index 1 is message 2.
        until { fragment.controller.getItemDate(1)!!.readStatus.takeIf { it == 1 } }
        assertTrue((me to 2) in env.server.readMessages)
        // The type-3 message stays unread.
        assertFalse((me to 3) in env.server.readMessages)
        assertEquals(0, fragment.viewModel.unreadCount)
        // With nothing unread, the read-all button hides.
        assertFalse(until { rows<NotificationTopItem>(fragment).firstOrNull() }!!.findViewById<android.view.View>(R.id.read_all_message).isVisible)
    }

    @Test
    fun aMessagesMoreButtonOffersDeleteAndTheMessageLeavesTheList() {
        val me = env.signIn()
        env.server.siteMessages.clear() // only these, not the seed's
        env.server.siteMessages += listOf(
            SiteMessage(1, me, 1, "Settings changed", "Have a look", "", 1_700_000_500),
            SiteMessage(2, 0, 1, "Maintenance", "Tonight", "", 1_700_000_100),
        )
        val app = RuntimeEnvironment.getApplication()
        val fragment = systemList()
        // The more button on message 2, the one sent to everyone, opens a popup.
        rows<NotificationItem>(fragment).single { it.message.id == 2 }.findViewById<android.view.View>(R.id.action_more).performClick()
        // The popup is the latest one the application showed.
        val delete = shadowOf(app).latestPopupWindow.contentView.findViewById<android.widget.TextView>(R.id.tooltips_delete)
        assertEquals("Delete", delete.text.toString())
        delete.performClick()
        until { fragment.controller.getTotalItemCount().takeIf { it == 1 } }
        // Message 1 remains, now alone at index 0.
        assertEquals(1, fragment.controller.getItemDate(0)!!.id)
        // The server records the deletion as a (reader, message id) pair.
        assertTrue((me to 2) in env.server.deletedMessages)
    }
}

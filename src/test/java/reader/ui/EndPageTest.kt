package reader.ui

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import app.binding.EndBookActionsBinding
import app.deeplink.DeepLinkRouter
import app.event.GiftPackVoteDialog
import app.binding.AuthorFollowBinding
import app.ui.endrate.EndRateDialogFragment
import app.framework.common.ui.reader_group.WelvaNoFragment
import com.airbnb.epoxy.EpoxyControllerAdapter
import com.airbnb.epoxy.GroupModel_
import com.briveto.app.ui.bookdetail.StarView
import com.briveto.app.ui.home.epoxy_models.CarouselNoSnap
import com.briveto.app.ui.reader.ReaderActivity
import com.briveto.app.ui.reader.end.EndActivity
import com.briveto.app.ui.reader.end.ReadEndFragment
import com.briveto.app.ui.reader.end.epoxy_model.EndBookGiftShareItem_
import com.briveto.app.ui.reader.end.epoxy_model.EndBookRecommendTopItem_
import com.briveto.app.ui.reader.end.epoxy_model.EndBookTitleItem_
import com.elritix.data.appStore
import com.elritix.data.tapAt
import com.elritix.data.until
import gift.LastPageGiftModel
import com.obvevel.app.R
import com.welvano.app.model.PageItem.PageStyle
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** The end-of-book page as the reader opens it when the last chapter's end is passed. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class EndPageTest {
    private val env = appStore()
    private val screens = ArrayList<ActivityController<*>>()

    /** The test's screens are destroyed before its server stops: a reader left open still answers its loads in the next test. */
    @After
    fun stop() {
        screens.forEach { it.pause().stop().destroy() }
        env.close()
    }

    /** Opens book 101's last chapter through DeepLinkRouter and taps past its end: the end page that the reader opens. */
    private fun openEndPage(): Pair<EndActivity, ReadEndFragment> {
        // A reader who owns book 101's paid chapters, so its last one (101004) opens as text.
        val userId = env.signIn()
        synchronized(env.server.state) { env.server.state.users[userId]!!.bought.addAll(listOf(101003, 101004)) }

        val app = RuntimeEnvironment.getApplication()
        val screen = Robolectric.buildActivity(Activity::class.java).setup().also { screens += it }.get()
        DeepLinkRouter().openUrlFromSource(screen, "lmxsapp://navigator/novel/read/101/101004")
        val sent = shadowOf(screen).nextStartedActivity
        val reader = Robolectric.buildActivity(ReaderActivity::class.java, Intent(sent).setClass(app, ReaderActivity::class.java)).setup().also { screens += it }.get()
        val fragment = until { reader.supportFragmentManager.fragments.filterIsInstance<WelvaNoFragment>().firstOrNull() }!!
        val view = fragment.binding!!.readerPageView
        until { view.getCurrentPageView()?.getCurrentPageItem()?.takeIf { it.style == PageStyle.CONTENT && it.chapterId == 101004 } }

        // A tap on the right of the last page: there is no next chapter, so the end page opens. Where the text leaves
        // less than the chapter's end area (60 dp) below it, that area is a page of its own: the taps turn to it first.
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        val x = at[0] + view.width * 0.9f
        val y = at[1] + view.height * 0.5f
        fun tap() {
            tapAt(view.rootView, x, y)
        }
        val frame = Canvas(Bitmap.createBitmap(view.rootView.width, view.rootView.height, Bitmap.Config.ARGB_8888))
        while (view.getCurrentPageView()!!.getCurrentPageItem().let { it.index < it.pageCount - 1 }) {
            tap()
            repeat(40) { ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS); view.rootView.draw(frame) }
        }
        tap()
        val opened = until { shadowOf(reader).nextStartedActivity }!!
        assertEquals(EndActivity::class.java.name, opened.component!!.className)
        assertEquals(101, opened.getIntExtra("book_id", 0))

        val end = Robolectric.buildActivity(EndActivity::class.java, opened).setup().also { screens += it }.get()
        return end to until { end.supportFragmentManager.fragments.filterIsInstance<ReadEndFragment>().firstOrNull() }!!
    }

    @Test
    fun passingTheLastChaptersEndShowsTheBookAndItsRecommendations() {
        val (end, page) = openEndPage()
        // The store's other books, one a request, those of the finished book's genre first; the first is chosen.
        val shown = until { page.controller().recommend?.takeIf { it.size == 3 } }!!
        assertEquals(listOf(104, 102, 103), shown.map { it.bookId })
        assertEquals(listOf(true, false, false), shown.map { it.checked })
        // The finished book's name in the toolbar; its status row, the actions, then the title row over the recommended books' carousel.
        assertEquals("The Glass Forest", until { page.binding!!.toolbar.title }.toString())
        val rows = until { page.controller().adapter.copyOfModels.takeIf { it.size == 4 } }!!
        assertEquals(listOf(LastPageGiftModel::class.java, EndBookGiftShareItem_::class.java, EndBookTitleItem_::class.java, GroupModel_::class.java), rows.map { it.javaClass })
        val list = page.binding!!.bookEndList
        // The gift button opens the gift dialog for the finished book.
        val actions = EndBookActionsBinding.bind(until { list.findViewHolderForAdapterPosition(1) }!!.itemView)
        actions.sendGiftButton.performClick()
        val gift = until { page.childFragmentManager.fragments.filterIsInstance<GiftPackVoteDialog>().firstOrNull() }!!
        assertEquals(101, gift.bookId)
        gift.dismissNow()
        // The recommended books are the rows of the carousel (CarouselNoSnap) in the page's last row; a tap on the third chooses it.
        list.scrollToPosition(3)
        val carousel = until { (list.findViewHolderForAdapterPosition(3)?.itemView as? ViewGroup)?.getChildAt(0) as? CarouselNoSnap }!!
        assertEquals(List(3) { EndBookRecommendTopItem_::class.java }, (carousel.adapter as EpoxyControllerAdapter).copyOfModels.map { it.javaClass })
        carousel.scrollToPosition(2)
        until { carousel.findViewHolderForAdapterPosition(2) }!!.itemView.performClick()
        assertEquals(listOf(false, false, true), page.controller().recommend!!.map { it.checked })
        assertEquals(103001, page.controller().endPageBookContinueChapterId)
        // Read-now opens the reader at the chosen book's first chapter.
        page.binding!!.readNow.performClick()
        val next = until { shadowOf(end).nextStartedActivity }!!
        val chosen = Robolectric.buildActivity(ReaderActivity::class.java, next).setup().get()
        val nextView = until { chosen.supportFragmentManager.fragments.filterIsInstance<WelvaNoFragment>().firstOrNull() }!!.binding!!.readerPageView
        until { nextView.getCurrentPageView()?.getCurrentPageItem()?.takeIf { it.style == PageStyle.CONTENT && it.chapterId == 103001 } }!!
    }

    @Test
    fun theEndPageAsksForTheReadersScoreAndPostsIt() {
        val (end, _) = openEndPage()
        // The reader has not scored the book yet: the page asks for it.
        val rate = until { end.supportFragmentManager.fragments.filterIsInstance<EndRateDialogFragment>().firstOrNull() }!!
        rate.requireView().findViewById<StarView>(R.id.rating_bar).rating = 4.0
        rate.mBinding.rateSubmit.performClick()
        val kept = until { env.io { env.store.getRemote().getUserScore(101).blockingGet() }.takeIf { it.isScore } }!!
        assertEquals(4, ((kept.scoreInfo as Map<*, *>)["story_development"] as Number).toInt())
    }

    @Test
    fun theShareButtonSharesTheBooksTextAndLink() {
        val (end, page) = openEndPage()
        val list = page.binding!!.bookEndList
        until { page.controller().adapter.copyOfModels.takeIf { it.size == 4 } }
        EndBookActionsBinding.bind(until { list.findViewHolderForAdapterPosition(1) }!!.itemView).shareButton.performClick()
        // The server's share text for book 101 goes to the system's share sheet.
        val chooser = until { shadowOf(end).nextStartedActivity }!!
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val sent = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, sent.action)
        assertEquals("The Glass Forest", sent.getStringExtra(Intent.EXTRA_SUBJECT))
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT)!!.endsWith("lmxsapp://navigator/novel/detail/101"))
    }

    @Test
    fun theFollowButtonFollowsAndUnfollowsTheBooksAuthor() {
        // The author of book 101 is a user of the site, so the book is original and the status row offers the follow.
        val author = synchronized(env.server.state) { env.server.state.register("author-device", "Mira Holt").first.id }
        val (_, page) = openEndPage()
        val reader = env.server.state.users[env.store.userId()]!!
        val list = page.binding!!.bookEndList
        fun statusRow() = list.findViewHolderForAdapterPosition(0)?.itemView?.let { AuthorFollowBinding.bind((it as ViewGroup).getChildAt(0)) }
        // The row comes in above the rows shown first: scrolled back up to it.
        until { page.controller().adapter.copyOfModels.takeIf { it.size == 4 } }
        list.scrollToPosition(0)
        val status = until { statusRow()?.takeIf { it.authorFollow.visibility == View.VISIBLE } }!!
        assertEquals("Follow", status.authorFollowTv.text.toString())
        status.authorFollow.performClick()
        until { synchronized(env.server.state) { reader.follows.contains(author) }.takeIf { it } }!!
        val followed = until { statusRow()?.takeIf { it.authorFollowTv.text.toString() == "Following" } }!!
        // A second tap unfollows.
        followed.authorFollow.performClick()
        until { synchronized(env.server.state) { reader.follows.contains(author) }.takeIf { !it } }!!
    }
}

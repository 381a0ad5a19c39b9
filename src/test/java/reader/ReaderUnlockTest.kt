package reader

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import app.core2.AppGlobals
import app.deeplink.DeepLinkRouter
import app.framework.common.ui.reader_group.ReaderView
import app.framework.common.ui.reader_group.WelvaNoFragment
import com.briveto.app.ui.reader.ReaderActivity
import com.elritix.data.appStore
import com.elritix.data.tapAt
import com.elritix.data.until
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
import android.graphics.Bitmap
import android.graphics.Canvas
import java.util.concurrent.TimeUnit

/** A locked chapter (book 101's 101003, 10 coins) opened in the reader from /novel/read/101/101003. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class ReaderUnlockTest {
    private val env = appStore()
    private val screens = ArrayList<ActivityController<*>>()

    /** The test's screens are destroyed before its server stops: a reader left open still answers its loads in the next test. */
    @After
    fun stop() {
        screens.forEach { it.pause().stop().destroy() }
        env.close()
    }

    private fun openReader(link: String): ReaderView {
        val app = RuntimeEnvironment.getApplication()
        val screen = Robolectric.buildActivity(Activity::class.java).setup().also { screens += it }.get()
        assertTrue(DeepLinkRouter().openUrlFromSource(screen, link))
        val sent = shadowOf(screen).nextStartedActivity
        val activity = Robolectric.buildActivity(ReaderActivity::class.java, Intent(sent).setClassName(app, ReaderActivity::class.java.name)).setup().also { screens += it }.get()
        val fragment = until { activity.supportFragmentManager.fragments.filterIsInstance<WelvaNoFragment>().firstOrNull() }!!
        return fragment.binding!!.readerPageView
    }

    /** A tap on [target] given to the window, as the screen gives it. */
    private fun tap(target: View) {
        val at = IntArray(2).also { target.getLocationInWindow(it) }
        val x = at[0] + target.width / 2f
        val y = at[1] + target.height / 2f
        tapAt(target.rootView, x, y)
    }

    private fun ReaderView.paymentView(): View =
        until { getCurrentPageView()?.takeIf { it.getCurrentPageItem().style == PageStyle.PAYMENT }?.extraView }!!

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    /** A turn past a locked chapter's payment page opens the next chapter; only past the last chapter is the book's end page. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aLockedChapterLeadsToTheNextAndOnlyTheLastToTheEndPage() {
        val view = openReader("lmxsapp://navigator/novel/read/101/101003")
        view.paymentView()
        // The turn needs the chapter after it in place: the reader loads it beside the open one.
        until { view.getMNextChapterItem() }!!
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        val right = { tapAt(view.rootView, at[0] + view.width * 0.9f, at[1] + view.height * 0.5f) }
        right()
        // The turn runs while the window is drawn (Robolectric draws no frames by itself).
        val frame = Canvas(Bitmap.createBitmap(view.rootView.width, view.rootView.height, Bitmap.Config.ARGB_8888))
        repeat(40) { ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS); view.rootView.draw(frame) }
        until { view.getCurrentPageView()?.getCurrentPageItem()?.takeIf { it.style == PageStyle.PAYMENT && it.chapterId == 101004 } }!!
        val started = { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }
        assertEquals(null, started())
        right()
        val end = until(started)!!
        assertEquals(com.briveto.app.ui.reader.end.EndActivity::class.java.name, end.component!!.className)
    }

    @Test
    fun aLockedChapterWithTooFewCoinsStaysLockedAndWithEnoughTheUnlockOpensIt() {
        val user = env.server.state.users.getValue(env.signIn())
        synchronized(env.server.state) { user.coin = 4; user.premium = 5 }
        env.io { env.store.updateBalance(4, 5) }
        val view = openReader("lmxsapp://navigator/novel/read/101/101003")

        var page = view.paymentView()
        assertEquals(101003, view.getCurrentPageView()!!.getCurrentPageItem().chapterId)
        assertTrue(page.text(R.id.payment_price), page.text(R.id.payment_price).contains("10"))
        assertTrue(page.text(R.id.payment_balance), page.text(R.id.payment_balance).contains("9"))
        tap(page.findViewById(R.id.payment_unlock))
        // Too few coins: the page comes back locked, saying why; nothing is spent.
        page = until { view.paymentView().takeIf { it.text(R.id.payment_reason) == "not enough coins" } }!!
        assertEquals(9, user.coin + user.premium)

        synchronized(env.server.state) { user.coin = 20 }
        tap(page.findViewById(R.id.payment_unlock))
        val opened = until { view.getCurrentPageView()?.getCurrentPageItem()?.takeIf { it.style == PageStyle.CONTENT } }!!
        assertEquals(101003, opened.chapterId)
        assertTrue(101003 in user.bought)
        assertEquals(15, user.coin + user.premium)
        assertEquals(15, until { AppGlobals.store.getBalance().takeIf { it == 15 } })
    }
}

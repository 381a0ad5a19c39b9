package reader

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.SystemClock
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import app.core2.AppGlobals
import app.deeplink.DeepLinkRouter
import app.drawables.ProgressBarDrawable
import app.framework.common.ui.reader_group.ReaderView
import app.framework.common.ui.reader_group.WelvaNoFragment
import com.briveto.app.ui.reader.ReaderActivity
import com.elritix.data.appStore
import com.elritix.data.tapAt
import com.elritix.data.until
import com.elritix.data.waitFor
import com.welvano.app.model.PageItem.PageStyle
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit
import pagination.LayoutPage
import reader.page.ContentItem
import preferences.CharClasses

/** The reader as the route /novel/read/{id}/{chapter} opens it, over the stand-in server's book 101. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ReaderScreenTest {
    private val env = appStore()

    @After
    fun stop() = env.close()

    private var controller: org.robolectric.android.controller.ActivityController<ReaderActivity>? = null

    /** ReaderActivity as the app's router starts it for [link]; its page view once a text page shows. */
    private fun openReader(link: String): ReaderView {
        val app = RuntimeEnvironment.getApplication()
        val screen = Robolectric.buildActivity(Activity::class.java).setup().get()
        assertTrue(DeepLinkRouter().openUrlFromSource(screen, link))
        val sent = shadowOf(screen).nextStartedActivity
        val target = app.packageManager.resolveActivity(sent, 0)!!.activityInfo.name
        assertEquals(ReaderActivity::class.java.name, target)
        val activity = Robolectric.buildActivity(ReaderActivity::class.java, Intent(sent).setClassName(app, target)).also { controller = it }.setup().get()
        val fragment = until { activity.supportFragmentManager.fragments.filterIsInstance<WelvaNoFragment>().firstOrNull() }!!
        val view = fragment.binding!!.readerPageView
        until { view.getCurrentPageView()?.getCurrentPageItem()?.takeIf { it.style == PageStyle.CONTENT } }
        return view
    }

    /** The frames a device draws while a turn runs: the clock moves on and the window is drawn. */
    private fun drawFrames(view: ReaderView, ms: Long) {
        val root = view.rootView
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        repeat((ms / 16).toInt()) {
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS)
            root.draw(Canvas(bitmap))
        }
    }

    /** A tap at ([x], [y]) of the page view, given to the window as the screen gives it. */
    private fun tap(view: ReaderView, x: Float, y: Float) {
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        val root = view.rootView
        tapAt(root, at[0] + x, at[1] + y)
    }

    /** A finger drawn across the page view from ([fromX], [fromY]) to ([toX], [toY]), through the window. */
    private fun swipe(view: ReaderView, fromX: Float, toX: Float, fromY: Float = view.height / 2f, toY: Float = fromY) {
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        val down = SystemClock.uptimeMillis()
        val root = view.rootView
        root.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, at[0] + fromX, at[1] + fromY, 0))
        for (step in 1..10) {
            val x = at[0] + fromX + (toX - fromX) * step / 10
            val y = at[1] + fromY + (toY - fromY) * step / 10
            root.dispatchTouchEvent(MotionEvent.obtain(down, down + step * 10L, MotionEvent.ACTION_MOVE, x, y, 0))
        }
        root.dispatchTouchEvent(MotionEvent.obtain(down, down + 110, MotionEvent.ACTION_UP, at[0] + toX, at[1] + toY, 0))
    }

    private fun ReaderView.pageText(): String =
        (getCurrentPageView()!!.getCurrentPageItem().page as LayoutPage).lines.flatMap { it.words }.joinToString("") { it.text }

    @Test
    fun theReaderOpensAtTheChapterAndItsFirstPageShowsTheChaptersText() {
        val view = openReader("lmxsapp://navigator/novel/read/101/101001")
        val page = view.getCurrentPageView()!!.getCurrentPageItem()
        assertEquals(101001, page.chapterId)
        assertEquals(0, page.index)
        assertEquals("The Map That Moved", page.hearTitle)
        // The stand-in's books are English (section 3): their text keeps its spaces.
        assertTrue(view.pageText(), view.pageText().startsWith("Lena unrolled the map at dawn."))
    }

    @Test
    fun aSecondReaderOnTheSameBookLaysItsChapterOutOnceItsPageViewHasASize() {
        openReader("lmxsapp://navigator/novel/read/101/101002")
        val app = RuntimeEnvironment.getApplication()
        val screen = Robolectric.buildActivity(Activity::class.java).setup().get()
        DeepLinkRouter().openUrlFromSource(screen, "lmxsapp://navigator/novel/read/101/101002")
        val reader = Robolectric.buildActivity(ReaderActivity::class.java, Intent(shadowOf(screen).nextStartedActivity).setClassName(app, ReaderActivity::class.java.name))
        // Started but not yet shown: the book's catalogue is cached, so the chapter reaches the page view before it has a size.
        val activity = reader.create().start().postCreate(null).resume().get()
        val fragment = until { activity.supportFragmentManager.fragments.filterIsInstance<WelvaNoFragment>().firstOrNull() }!!
        until { fragment.viewModel.chapterLoadSubject.value?.first as? ContentItem }
        ShadowLooper.idleMainLooper()
        assertEquals(0, fragment.binding!!.readerPageView.width)
        reader.visible()
        val view = fragment.binding!!.readerPageView
        until { view.getCurrentPageView()?.getCurrentPageItem()?.takeIf { it.style == PageStyle.CONTENT } }
        assertTrue(view.pageText(), view.pageText().startsWith("The old trees whispered"))
    }

    @Test
    fun aTapOnTheRightOfAChaptersLastPageOpensTheNextChapter() {
        val view = openReader("lmxsapp://navigator/novel/read/101/101001")
        val page = view.getCurrentPageView()!!.getCurrentPageItem()
        assertEquals(page.pageCount - 1, page.index)
        // The next chapter is loaded beside the current one before the turn.
        until { view.getMNextChapterItem()?.takeIf { it.getChapterId() == 101002 && it.getCurrentPage()?.style == PageStyle.CONTENT } }
        tap(view, view.width * 0.9f, view.height * 0.5f)
        drawFrames(view, 600)
        val next = until { view.getCurrentPageView()?.getCurrentPageItem()?.takeIf { it.chapterId == 101002 } }!!
        assertEquals(0, next.index)
        assertTrue(view.pageText(), view.pageText().startsWith("The old trees whispered"))
    }

    @Test
    fun midwayThroughATurnThePageTurnedAwayUncoversTheNextPage() {
        val view = openReader("lmxsapp://navigator/novel/read/101/101001")
        until { view.getMNextChapterItem()?.takeIf { it.getChapterId() == 101002 && it.getCurrentPage()?.style == PageStyle.CONTENT } }
        tap(view, view.width * 0.9f, view.height * 0.5f)
        // Frames until the first page has left the screen, before the turn ends.
        repeat(20) { if (view.getCurrentPageView()!!.scrollX < view.width) drawFrames(view, 16) }
        assertEquals(101001, view.getCurrentPageView()!!.getCurrentPageItem().chapterId)
        val frame = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888).also { view.draw(Canvas(it)) }
        val colours = (view.width / 2 until view.width).flatMap { x -> (0 until view.height step 2).map { y -> frame.getPixel(x, y) } }.toSet()
        assertTrue("the next page's text, not the turned page's bare background", colours.size > 1)
    }

    @Test
    fun aSwipeToTheRightOnAChaptersFirstPageOpensThePreviousChapterAtItsLastPage() {
        val view = openReader("lmxsapp://navigator/novel/read/101/101002")
        assertEquals(0, view.getCurrentPageView()!!.getCurrentPageItem().index)
        until { view.getMPreChapterItem()?.takeIf { it.getChapterId() == 101001 && it.getCurrentPage()?.style == PageStyle.CONTENT } }
        swipe(view, view.width * 0.2f, view.width * 0.8f)
        drawFrames(view, 600)
        val previous = until { view.getCurrentPageView()?.getCurrentPageItem()?.takeIf { it.chapterId == 101001 } }!!
        assertEquals(previous.pageCount - 1, previous.index)
        assertTrue(view.pageText(), view.pageText().startsWith("Lena unrolled the map at dawn."))
    }

    @Test
    fun aTapInThePagesMiddleShowsTheMenuAndTheNextOneHidesIt() {
        val view = openReader("lmxsapp://navigator/novel/read/101/101001")
        val binding = (view.context as ReaderActivity).supportFragmentManager.fragments.filterIsInstance<WelvaNoFragment>().first().binding!!
        assertEquals(View.GONE, binding.readerBottomPanel.visibility)
        tap(view, view.width / 2f, view.height / 2f)
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        assertEquals(View.VISIBLE, binding.readerBottomPanel.visibility)
        assertEquals(View.VISIBLE, binding.topPanel.visibility)
        // The menu is no turn: the page stays.
        assertEquals(101001, view.getCurrentPageView()!!.getCurrentPageItem().chapterId)
        tap(view, view.width / 2f, view.height / 2f)
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        assertEquals(View.GONE, binding.readerBottomPanel.visibility)
    }

    @Test
    fun leavingTheReaderKeepsTheChapterReachedAndTheNextOpenStartsThere() {
        val uid = env.signIn()
        val view = openReader("lmxsapp://navigator/novel/read/101/101001")
        until { view.getMNextChapterItem()?.takeIf { it.getChapterId() == 101002 && it.getCurrentPage()?.style == PageStyle.CONTENT } }
        tap(view, view.width * 0.9f, view.height * 0.5f)
        drawFrames(view, 600)
        until { view.getCurrentPageView()?.getCurrentPageItem()?.takeIf { it.chapterId == 101002 } }!!
        controller!!.pause().stop()
        waitFor { env.io { env.store.database.libraryDao().getBookExtra(uid, 101)?.chapterId ?: 0 } == 101002 }
        // Opened again with no chapter asked for: the reader starts where it was left.
        val again = openReader("lmxsapp://navigator/novel/read/101")
        assertEquals(101002, again.getCurrentPageView()!!.getCurrentPageItem().chapterId)
    }

    /** The first text page of chapter [chapterId] once the view shows it (after its loading page). */
    private fun ReaderView.textPageOf(chapterId: Int) =
        until { getCurrentPageView()?.getCurrentPageItem()?.takeIf { it.chapterId == chapterId && it.style == PageStyle.CONTENT } }!!

    /** Opens book 101's first chapter and taps the page's middle, which shows the reader's menu. */
    private fun openMenu() = openReader("lmxsapp://navigator/novel/read/101/101001").let { view ->
        tap(view, view.width / 2f, view.height / 2f)
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        view to (view.context as ReaderActivity).supportFragmentManager.fragments.filterIsInstance<WelvaNoFragment>().first().binding!!
    }

    @Test
    fun theMenusCatalogueListsTheChaptersAndATapOpensThatChapter() {
        val (view, binding) = openMenu()
        binding.readerSettingView.findViewById<View>(com.obvevel.app.R.id.reader_setting_catalog).performClick()
        // The drawer slides in over the frames drawn.
        drawFrames(view, 600)
        assertTrue(binding.readerDrawerLayout.isDrawerOpen(android.view.Gravity.START))
        val list = binding.readerCatalog
        until { list.adapter.count.takeIf { it == 4 } }
        assertEquals("Roots and Rivers", (list.adapter.getItem(1) as app.model.Chapter).title)
        list.performItemClick(null, 1, list.adapter.getItemId(1))
        drawFrames(view, 600)
        assertTrue(!binding.readerDrawerLayout.isDrawerOpen(android.view.Gravity.START))
        val page = view.textPageOf(101002)
        assertEquals(0, page.index)
    }

    /** The settings panel's next and previous buttons open the neighbours of the chapter on screen; its chapter bar follows. */
    @Test
    fun thePanelsNextAndPreviousButtonsOpenTheNeighbouringChapters() {
        val (view, binding) = openMenu()
        val label = binding.readerSettingView.progressText
        binding.readerSettingView.findViewById<View>(com.obvevel.app.R.id.reader_setting_next).performClick()
        view.textPageOf(101002)
        assertEquals("2/4", until { label.text.toString().takeIf { it == "2/4" } })
        binding.readerSettingView.findViewById<View>(com.obvevel.app.R.id.reader_setting_previous).performClick()
        view.textPageOf(101001)
        assertEquals("1/4", until { label.text.toString().takeIf { it == "1/4" } })
    }

    /** Back from the first chapter's first page: the cover page draws the book's name and author, no header or page number. */
    @Test
    fun turningBackFromTheFirstChapterShowsTheBooksCover() {
        val view = openReader("lmxsapp://navigator/novel/read/101/101001")
        until { view.getMPreChapterItem()?.takeIf { it.getCurrentPage()?.style == PageStyle.COVER } }
        tap(view, view.width * 0.1f, view.height * 0.5f)
        drawFrames(view, 600)
        val cover = until { view.getCurrentPageView()?.takeIf { it.getCurrentPageItem().style == PageStyle.COVER } }!!
        val drawn = mutableListOf<String>()
        cover.draw(object : Canvas(Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)) {
            override fun drawText(text: String, x: Float, y: Float, paint: android.graphics.Paint) { drawn += text }
        })
        val book = env.server.state.books.getValue(101)
        assertEquals(listOf(book.name, book.author, "Copyright © Reader", "All rights reserved."), drawn)
    }

    /** The settings panel's chapter bar spans the catalogue; a drag to its second step opens the second chapter. */
    @Test
    fun thePanelsChapterBarOpensTheChapterItIsDraggedTo() {
        val (view, binding) = openMenu()
        val bar = binding.readerSettingView.progressSeekBar
        until { bar.max.takeIf { it == 3 } }
        val x = bar.paddingLeft + (bar.width - bar.paddingLeft - bar.paddingRight) / 3f
        com.elritix.data.tapAt(bar, x, bar.height / 2f)
        assertEquals("2/4", binding.readerSettingView.progressText.text.toString())
        val page = view.textPageOf(101002)
        assertEquals(0, page.index)
    }

    /** The menu's settings button shows the display settings (without the add-to-library and auto-read rows); its comments button opens the book's detail. */
    @Test
    fun theMenusSettingsButtonShowsTheDisplaySettingsAndItsCommentsButtonTheBooksDetail() {
        val (view, binding) = openMenu()
        binding.readerSettingView.findViewById<View>(com.obvevel.app.R.id.reader_settings_display).performClick()
        assertEquals(View.GONE, binding.readerSettingAddLibraryText.visibility)
        assertEquals(View.GONE, binding.readerSettingAutoRead.visibility)
        binding.readerSettingView.findViewById<View>(com.obvevel.app.R.id.reader_setting_send_comments).performClick()
        val started = shadowOf(view.context as ReaderActivity).nextStartedActivity
        assertEquals(com.briveto.app.ui.bookdetail.BookDetailActivity::class.java.name, started.component!!.className)
        assertEquals("101", started.getStringExtra("book_id"))
    }

    @Test
    fun inTheScrollModeASwipeUpTurnsToTheNextChapter() {
        val view = openReader("lmxsapp://navigator/novel/read/101/101001")
        val binding = (view.context as ReaderActivity).supportFragmentManager.fragments.filterIsInstance<WelvaNoFragment>().first().binding!!
        // The settings panel's page-turn mode 2 (scroll), as its listener hands it on.
        binding.readerSettingView.settingChangeListener!!.applyAnimation(2)
        until { view.getMNextChapterItem()?.takeIf { it.getChapterId() == 101002 && it.getCurrentPage()?.style == PageStyle.CONTENT } }
        // A sideways swipe does not turn in this mode.
        swipe(view, view.width * 0.8f, view.width * 0.2f)
        drawFrames(view, 600)
        assertEquals(101001, view.getCurrentPageView()!!.getCurrentPageItem().chapterId)
        swipe(view, view.width / 2f, view.width / 2f, view.height * 0.8f, view.height * 0.2f)
        drawFrames(view, 600)
        assertEquals(101002, until { view.getCurrentPageView()?.getCurrentPageItem()?.takeIf { it.chapterId == 101002 } }?.chapterId)
    }

    @Test
    fun theBatteryTheSystemReportsIsDrawnInThePageFooter() {
        val view = openReader("lmxsapp://navigator/novel/read/101/101001")
        val battery = Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", 21).putExtra("scale", 50)
        RuntimeEnvironment.getApplication().sendStickyBroadcast(battery)
        drawFrames(view, 32)
        // The footer's battery bar (the page's first PageValueSupplier value) is drawn 42 % full.
        assertEquals(42f, (view.getCurrentPageView()!!.layoutCache[0] as ProgressBarDrawable).progress)
    }

    @Test
    fun tapsOnTheRightAndLeftTurnThroughAChaptersPages() {
        // A large reader font, as the settings keep it: the chapter takes several pages.
        CharClasses.option!!.primaryFontSize = 48
        val view = openReader("lmxsapp://navigator/novel/read/101/101001")
        val first = view.getCurrentPageView()!!.getCurrentPageItem()
        assertTrue(first.pageCount > 1)
        tap(view, view.width * 0.9f, view.height * 0.5f)
        drawFrames(view, 600)
        val second = view.getCurrentPageView()!!.getCurrentPageItem()
        assertEquals(101001 to 1, second.chapterId to second.index)
        // The second page goes on where the first one stopped.
        val firstText = (first.page as LayoutPage).lines
        val secondText = (second.page as LayoutPage).lines
        assertTrue(secondText[0].top > firstText.last().top)
        tap(view, view.width * 0.1f, view.height * 0.5f)
        drawFrames(view, 600)
        assertEquals(0, view.getCurrentPageView()!!.getCurrentPageItem().index)
    }

    @Test
    fun aTapInTheTopBandAboveTheMenuTurnsBackAPage() {
        CharClasses.option!!.primaryFontSize = 48
        val view = openReader("lmxsapp://navigator/novel/read/101/101001")
        tap(view, view.width * 0.9f, view.height * 0.5f)
        drawFrames(view, 600)
        assertEquals(1, view.getCurrentPageView()!!.getCurrentPageItem().index)
        // The page view is taller than wide: this tap is above the menu's middle half but below a quarter of the width.
        assertTrue("${view.width}x${view.height}", view.height * 0.2f > view.width / 4f)
        tap(view, view.width / 2f, view.height * 0.2f)
        drawFrames(view, 600)
        assertEquals(0, view.getCurrentPageView()!!.getCurrentPageItem().index)
    }

    /** The panel's "turn pages with volume keys" switch (a VIP's, as the panel asks): off, the volume keys don't turn; on, down turns to the next page and up back. */
    @Test
    fun theVolumeKeysTurnThePagesOnlyWithTheSettingsSwitchOn() {
        val uid = env.signIn()
        synchronized(env.server.state) { env.server.state.users[uid]!!.vipExpiry = stub.server.StubState.now() + 86400 }
        AppGlobals.createSearchStore().fetchVipDetail().blockingGet()
        until { env.store.loggedIn.takeIf { it } }!!
        // The switch is kept (MMKV outlives a test): it starts from off here.
        AppGlobals.store.preferences.putBoolean("open_turn_pages", false)
        CharClasses.option!!.primaryFontSize = 48
        val view = openReader("lmxsapp://navigator/novel/read/101/101001")
        val activity = controller!!.get()
        val index = { view.getCurrentPageView()!!.getCurrentPageItem().index }
        fun press(code: Int) {
            activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, code))
            activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, code))
            drawFrames(view, 600)
        }
        press(KeyEvent.KEYCODE_VOLUME_DOWN)
        assertEquals(0, index())

        val switch = activity.supportFragmentManager.fragments.filterIsInstance<WelvaNoFragment>().single().binding!!.readerSettingView.turnPageSwitch
        switch.performClick()
        assertTrue(switch.isChecked)
        press(KeyEvent.KEYCODE_VOLUME_DOWN)
        assertEquals(1, index())
        press(KeyEvent.KEYCODE_VOLUME_UP)
        assertEquals(0, index())
    }

    @Test
    fun readingTimeRunsWhileTheReaderIsInFrontAndReachesTheServer() {
        val user = env.server.state.users.getValue(env.signIn())
        openReader("lmxsapp://navigator/novel/read/101/101001")
        val started = System.currentTimeMillis()
        // Back in front with a chapter open: the report timer starts (its first report 5 s on, on its own thread).
        controller!!.pause().resume()
        waitFor { user.readSeconds != 0 }
        // The first report carries the seconds read since the timer started, not a whole minute.
        val reported = user.readSeconds
        assertTrue(reported in 5..(System.currentTimeMillis() - started) / 1000)
        // Leaving records the seconds since that report beside the ones reported.
        controller!!.pause()
        waitFor { env.io { env.store.database.readingStatisticDao().queryByUser(user.id) }.sumOf { it.totalTimeSeconds } > reported }
        assertTrue(env.io { env.store.database.readingStatisticDao().queryByUser(user.id) }.sumOf { it.totalTimeSeconds } > reported)
    }

    @Test
    fun aBookmarkAddedFromTheMenuIsListedInTheDrawerATapOpensItsPageAndALongPressDeletesIt() {
        // A large reader font, as the settings keep it: the chapter takes several pages.
        CharClasses.option!!.primaryFontSize = 48
        val view = openReader("lmxsapp://navigator/novel/read/101/101001")
        val binding = (view.context as ReaderActivity).supportFragmentManager.fragments.filterIsInstance<WelvaNoFragment>().first().binding!!
        tap(view, view.width * 0.9f, view.height * 0.5f)
        drawFrames(view, 600)
        assertEquals(1, view.getCurrentPageView()!!.getCurrentPageItem().index)
        // The menu's top bar: More, then its bookmark row.
        tap(view, view.width / 2f, view.height / 2f)
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        binding.toolbar.menu.performIdentifierAction(com.obvevel.app.R.id.more, 0)
        shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView.findViewById<View>(com.obvevel.app.R.id.reader_menu_more_bookmark).performClick()
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        tap(view, view.width * 0.1f, view.height * 0.5f)
        drawFrames(view, 600)
        assertEquals(0, view.getCurrentPageView()!!.getCurrentPageItem().index)
        // The drawer (the settings panel's catalogue button), its bookmark tab.
        tap(view, view.width / 2f, view.height / 2f)
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        binding.readerSettingView.findViewById<View>(com.obvevel.app.R.id.reader_setting_catalog).performClick()
        drawFrames(view, 600)
        binding.tableMark.performClick()
        assertEquals(View.VISIBLE, binding.bookmarksList.visibility)
        assertEquals(View.GONE, binding.readerCatalog.visibility)
        val list = binding.bookmarksList
        val row = until { list.findViewHolderForAdapterPosition(0) }!!
        assertEquals("The Map That Moved", row.itemView.findViewById<android.widget.TextView>(com.obvevel.app.R.id.title).text.toString())
        row.itemView.performClick()
        drawFrames(view, 600)
        assertTrue(!binding.readerDrawerLayout.isDrawerOpen(android.view.Gravity.START))
        until { view.getCurrentPageView()?.getCurrentPageItem()?.takeIf { it.chapterId == 101001 && it.index == 1 } }!!
        // A long press on the row deletes the bookmark.
        row.itemView.performLongClick()
        assertEquals(0, until { list.adapter!!.itemCount.takeIf { it == 0 } })
    }

    @Test
    fun theMenusBookmarkRowMarksThePageAtOnceAndThenTakesTheMarkAway() {
        val view = openReader("lmxsapp://navigator/novel/read/101/101001")
        val binding = (view.context as ReaderActivity).supportFragmentManager.fragments.filterIsInstance<WelvaNoFragment>().first().binding!!
        /** The menu's More, its bookmark row (reading [text]) tapped. */
        fun bookmarkRow(text: String) {
            tap(view, view.width / 2f, view.height / 2f)
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
            binding.toolbar.menu.performIdentifierAction(com.obvevel.app.R.id.more, 0)
            val row = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView.findViewById<android.widget.TextView>(com.obvevel.app.R.id.reader_menu_more_bookmark)
            assertEquals(text, row.text.toString())
            row.performClick()
        }
        /** The page's top right corner, where PageView draws the mark, as drawn now. */
        fun corner(): List<Int> {
            val page = view.getCurrentPageView()!!
            val bitmap = Bitmap.createBitmap(page.width, page.height, Bitmap.Config.ARGB_8888)
            page.draw(Canvas(bitmap))
            val size = view.mLayout.paints.textHeight.toInt()
            val right = page.width - view.mLayout.settings.marginEnd
            return (0 until size * 2).flatMap { y -> (right - size until right).map { x -> bitmap.getPixel(x, y) } }
        }
        val unmarked = corner()
        bookmarkRow("Add bookmark")
        // No new layout: the bookmark list's answer marks the page on screen.
        until { view.getCurrentPageView()!!.getCurrentPageItem().takeIf { it.hasBookmark } }!!
        assertTrue(view.getCurrentBookmarkPosition().isNotEmpty())
        assertTrue(corner() != unmarked)
        // The same row now reads "Remove bookmark" and takes the mark away (the page knows it is marked).
        bookmarkRow("Remove bookmark")
        until { view.getCurrentPageView()!!.getCurrentPageItem().takeIf { !it.hasBookmark } }!!
        assertEquals(unmarked, corner())
    }

    @Test
    fun theMoreMenusReportRowSendsTheChaptersProblemToTheServer() {
        env.signIn()
        val view = openReader("lmxsapp://navigator/novel/read/101/101001")
        val fragment = (view.context as ReaderActivity).supportFragmentManager.fragments.filterIsInstance<WelvaNoFragment>().first()
        tap(view, view.width / 2f, view.height / 2f)
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        fragment.binding!!.toolbar.menu.performIdentifierAction(com.obvevel.app.R.id.more, 0)
        shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView.findViewById<View>(com.obvevel.app.R.id.reader_menu_more_report).performClick()
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        val dialog = fragment.childFragmentManager.findFragmentByTag("IssueReportDialog") as app.reader.IssueReportDialog
        assertEquals("The Map That Moved", dialog.binding!!.issueSelection.text.toString())
        dialog.binding!!.issueTypeGroup.check(com.obvevel.app.R.id.report_issue_type_2)
        dialog.binding!!.reportIssueContent.setText("A line is cut short")
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        dialog.binding!!.issueButton.performClick()
        val report = until { synchronized(env.server.chapterErrors) { env.server.chapterErrors.firstOrNull() } }!!
        assertEquals(listOf("101", "101001", "2", "A line is cut short"), listOf("book_id", "chapter_id", "type", "content").map { report[it] })
    }

    @Test
    fun thePagesTextAndFooterLieInsideTheMarginsTheSettingsGive() {
        val view = openReader("lmxsapp://navigator/novel/read/101/101001")
        val page = view.getCurrentPageView()!!
        val settings = view.mLayout.settings
        assertTrue(settings.marginStart > 0)
        val bitmap = Bitmap.createBitmap(page.width, page.height, Bitmap.Config.ARGB_8888)
        page.draw(Canvas(bitmap))
        val background = bitmap.getPixel(0, 0)
        var left = page.width
        var bottom = -1
        for (y in 0 until page.height) for (x in 0 until page.width) if (bitmap.getPixel(x, y) != background) {
            left = minOf(left, x)
            bottom = maxOf(bottom, y)
        }
        assertTrue("drawn from x = $left", left >= settings.marginStart)
        assertTrue("drawn down to y = $bottom of ${page.height}", bottom in 0 until page.height - settings.marginBottom / 2)
        // The footer's progress text, on the right, is drawn at the settings' size in its band above the bottom margin.
        val footerTop = (page.height - settings.marginBottom - view.mLayout.paints.textHeight).toInt()
        assertTrue((footerTop until page.height - settings.marginBottom).any { y -> (page.width / 2 until page.width).any { x -> bitmap.getPixel(x, y) != background } })
        // The page lies inside the window.
        val at = IntArray(2).also { page.getLocationInWindow(it) }
        assertTrue("page bottom ${at[1] + page.height} of ${view.rootView.height}", at[1] + page.height <= view.rootView.height)
    }

    @Test
    fun turningForwardFromTheSecondChapterReachesTheThird() {
        val view = openReader("lmxsapp://navigator/novel/read/101/101001")
        until { view.getMNextChapterItem()?.takeIf { it.getChapterId() == 101002 && it.getCurrentPage()?.style == PageStyle.CONTENT } }
        tap(view, view.width * 0.9f, view.height * 0.5f)
        drawFrames(view, 600)
        until { view.getCurrentPageView()?.getCurrentPageItem()?.takeIf { it.chapterId == 101002 } }!!
        // The chapter after the one now on screen (101003, locked: its payment page) is loaded beside it.
        assertEquals(101003, until { view.getMNextChapterItem()?.takeIf { it.getChapterId() == 101003 && it.getCurrentPage()?.style == PageStyle.PAYMENT } }?.getChapterId())
        tap(view, view.width * 0.9f, view.height * 0.5f)
        drawFrames(view, 600)
        assertEquals(PageStyle.PAYMENT, until { view.getCurrentPageView()?.getCurrentPageItem()?.takeIf { it.chapterId == 101003 } }?.style)
    }
}

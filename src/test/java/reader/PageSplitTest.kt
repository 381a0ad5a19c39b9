package reader

import app.text.layout.TextLayout
import app.util6.ResourceWrapper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import pagination.LayoutPage
import reader.page.ContentPages
import theme.DefaultTheme

/** A chapter's text through the reader's layout: ContentPages splits it, TextLayout wraps and pages it. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PageSplitTest {
    private val chapter = "The rain had stopped by the time the carriage reached the gate of the old house.\n" +
        "Nobody came out to meet them, and the windows were dark.\r\n" +
        "她推开门，屋里很安静。桌上放着一封没有拆开的信。\n" +
        "\"Wait here,\" she said, and went up the stairs alone, counting every step."

    private fun ContentPages.all(): List<LayoutPage> =
        generateSequence(getPage(0)) { getNextPage(it.index) }.map { it.page as LayoutPage }.toList()

    /** The chapter laid out at font size 20 on a [width] x 200 page, with the settings and the layout that hold it. */
    private fun laidOut(width: Float = 300f): Triple<ReaderSettings, TextLayout, ContentPages> {
        val settings = ReaderSettings(DefaultTheme()).apply { primaryFontSize = 20; secondaryFontSize = 12 }
        val layout = TextLayout(ResourceWrapper(11), settings).apply { pageWidth = width; pageHeight = 200f }
        val chapterPages = ContentPages(1, "Chapter 1", chapter, null, 2, arrayListOf(), 7, 0f, 0f)
        chapterPages.loadText(layout)
        chapterPages.layoutPages(layout)
        return Triple(settings, layout, chapterPages)
    }

    @Test
    fun chapterTextIsSplitIntoPagesHoldingAllOfItInOrder() {
        val (settings, layout, chapterPages) = laidOut()
        val pages = chapterPages.all()

        assertTrue(pages.size > 1)
        // Only the line ends (CR/LF) are left out of the words.
        val text = pages.flatMap { it.lines }.flatMap { it.words }.joinToString("") { it.text }
        assertEquals(chapter.replace("\r", "").replace("\n", ""), text)
        for (page in pages) assertEquals(page.lines[0].top, page.startOffset)

        // A larger font reaches the layout through the settings' change dispatch: more pages.
        settings.primaryFontSize = 40
        settings.dispatchChanges()
        chapterPages.layoutPages(layout)
        assertTrue(chapterPages.all().size > pages.size)
    }

    @Test
    fun aPageWithNoWidthStillLaysOutAllTheText() {
        // Too narrow for any character: each line takes one, so the layout ends with the text whole. It runs on a thread
        // of its own, as a Robolectric test's timeout only interrupts and a layout that never ends would not stop.
        val layout = java.util.concurrent.FutureTask { laidOut(0f).third.all() }
        Thread(layout).apply { isDaemon = true }.start()
        val text = layout.get(30, java.util.concurrent.TimeUnit.SECONDS).flatMap { it.lines }.flatMap { it.words }.joinToString("") { it.text }
        assertEquals(chapter.replace("\r", "").replace("\n", ""), text)
    }

    @Test
    fun theReadingPositionStaysOnItsTextWhenTheFontChanges() {
        val (settings, layout, chapterPages) = laidOut()
        val last = chapterPages.all().size - 1
        chapterPages.setCurrentPage(last)
        val offset = (chapterPages.getCurrentPage()!!.page as LayoutPage).startOffset
        // The last page has no next one: turning on goes to the next chapter.
        assertEquals(null, chapterPages.getNextPage(last))
        assertEquals(2, chapterPages.getNextChapterId())

        settings.primaryFontSize = 40
        settings.dispatchChanges()
        chapterPages.layoutPages(layout)
        val current = chapterPages.getCurrentPage()!!
        val page = current.page as LayoutPage
        val next = chapterPages.getNextPage(current.index)?.page as LayoutPage?
        // The page now shown starts at or before the offset read before, and the next one after it.
        assertTrue(page.startOffset <= offset && (next == null || next.startOffset > offset))
        assertTrue(current.index > last)
    }
}

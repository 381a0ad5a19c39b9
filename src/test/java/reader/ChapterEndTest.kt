/*
 * Checks the reader's chapter-end area and paragraph comment markers against the stub server. A
 * test edits book 101's first chapter or posts comments in the server state, opens the reader, and
 * draws the window into a bitmap before reading or tapping the page's rects. Taps are given in the
 * reader view's coordinates and shifted to window coordinates. The paragraph rects are in page
 * coordinates, so those tests first add the left margin and the header offset. Results are read
 * from the page's style config, from dialogs found by tag, and from the server's
 * comment-to-paragraph map.
 */
package reader

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.widget.TextView
import app.dialog.NoticeDialog
import com.briveto.app.ui.bookdetail.epoxy_models.DetailCommentItem
import app.core2.AppGlobals
import app.deeplink.DeepLinkRouter
import app.event.GiftPackVoteDialog
import app.framework.common.ui.reader_group.PageView
import app.framework.common.ui.reader_group.ReaderView
import app.framework.common.ui.reader_group.WelvaNoFragment
import com.briveto.app.ui.comment.dialog.CommentListDialogFragment
import com.briveto.app.ui.comment.dialog.PostCommentDialog
import com.elritix.data.resumed
import com.elritix.data.tapAt
import stub.server.StubState
import com.briveto.app.ui.reader.ReaderActivity
import com.elritix.data.appStore
import com.elritix.data.until
import com.welvano.app.model.PageItem.PageStyle
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.LooperMode
import pagination.LayoutPage
import preferences.CharClasses
import ui.badge.TextLayoutMeasure

/** The chapter's comments in the reader the route opens: the end area's gift and chapter-comment bar, the paragraph markers. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ChapterEndTest {
    /**
     * JUnit builds a new instance for each test method, so each test gets its own environment,
     * closed again by stop.
     */
    private val env = appStore()

    @After
    fun stop() = env.close()

    /**
     * Converts a point in the reader view's coordinates to window coordinates, which tapAt expects
     * on the root view.
     */
    private fun tap(view: ReaderView, x: Float, y: Float) {
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        tapAt(view.rootView, at[0] + x, at[1] + y)
    }

    @Test
    fun aChaptersLastPageDrawsTheGiftAndCommentBarUnderItsTextAndItsGiftEntryOpensTheGiftDialog() {
        env.signIn()
        val fragment = openReaderAtFirstChapter()
        val view = fragment.binding!!.readerPageView
        val page = view.getCurrentPageView()!!
        // The first chapter fits on one page, so the current page is the last one and shows the
        // bar.
        assertTrue(page.showChapterComment)
        // The bitmap is kept, unlike in the other tests, because its pixels are sampled below.
        val bitmap = Bitmap.createBitmap(view.rootView.width, view.rootView.height, Bitmap.Config.ARGB_8888)
        view.rootView.draw(Canvas(bitmap))

        val bar = page.chapterCommentDrawable as TextLayoutMeasure
        val text = page.currentPageItem.page as LayoutPage
        // The text ends at the header's height plus the laid-out text's height, both in view
        // coordinates.
        val textBottom = PageView.measureHeaderHeight(page) + text.pageHeight
        // The gift box must lie fully between the end of the text and the bottom of the view.
        assertTrue("${bar.firstRect} under $textBottom", bar.firstRect.top > textBottom && bar.firstRect.bottom < view.height)
        // The comments box sits right of the gift box, with no overlap.
        assertTrue(bar.secondRect.left > bar.firstRect.right)
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        // The entries' boxes are drawn in the bar's colour (R.color.color_bg_reader_chapter_comment).
        assertEquals(0xFFF6F6F6.toInt(), bitmap.getPixel(at[0] + bar.firstRect.left.toInt() + 2, at[1] + bar.firstRect.centerY().toInt()))
        assertEquals(0xFFF6F6F6.toInt(), bitmap.getPixel(at[0] + bar.secondRect.left.toInt() + 2, at[1] + bar.secondRect.centerY().toInt()))

        // The gift box opens the gift dialog under the tag "send_gift".
        tap(view, bar.firstRect.centerX(), bar.firstRect.centerY())
        assertTrue(until { fragment.childFragmentManager.findFragmentByTag("send_gift") } is GiftPackVoteDialog)
    }

    @Test
    fun theBarShowsTheChaptersCommentCountFromTheServer() {
        val uid = env.signIn()
        val state = env.server.state
        // Two comments on chapter 101001 and one on 101002, so the open chapter's count should be
        // 2.
        state.postComment(state.users[uid], 101, 2, 101001, "A fine chapter")
        state.postComment(state.users[uid], 101, 2, 101001, "Onward")
        state.postComment(state.users[uid], 101, 2, 101002, "Another chapter's")
        val view = openReaderAtFirstChapter().binding!!.readerPageView
        val page = view.getCurrentPageView()!!
        // The count reaches the page through its style config, once the server answers.
        assertEquals(2, until { page.currentPageItem.styleConfig }?.chapterCommentCount)
        // The window is drawn after the count has arrived, so the bar is measured with the count
        // in it.
        view.rootView.draw(Canvas(Bitmap.createBitmap(view.rootView.width, view.rootView.height, Bitmap.Config.ARGB_8888)))
        val bar = page.chapterCommentDrawable as TextLayoutMeasure
        assertEquals(2, bar.lineCount)
        // The box's text is the count alone.
        assertEquals("2", bar.text)
    }

    @Test
    fun aParagraphWithCommentsShowsItsMarkerAndATapOnItOpensThatParagraphsComments() {
        val uid = env.signIn()
        val state = env.server.state
        // Two comments on the chapter's paragraph 2 (paragraphs count from 1), one on a paragraph the chapter doesn't have.
        moreParagraphs()
        // The stub server's commentParagraphs map ties each posted type-5 comment's id to a
        // paragraph. The two ids mapped to 2 give paragraph 2 a count of 2, and paragraph 7
        // matches no paragraph in the chapter.
        for (p in listOf(2, 2, 7)) env.server.commentParagraphs[state.postComment(state.users[uid], 101, 5, 101001, "Here").id] = p
        val fragment = openReaderAtFirstChapter()
        val view = fragment.binding!!.readerPageView
        val page = view.getCurrentPageView()!!
        // The style config's paragraph data counts the comments for each paragraph id; the entry
        // for paragraph 2 counts both.
        assertEquals(2, until { page.currentPageItem.styleConfig }?.paragraphCommentData?.first { it.paragraphId == 2 }?.count)
        view.rootView.draw(Canvas(Bitmap.createBitmap(view.rootView.width, view.rootView.height, Bitmap.Config.ARGB_8888)))
        // The page records that it has paragraph comments only after the draw.
        assertTrue(page.hasParagraphComments)
        // Paragraph 1's first-comment label and paragraph 2's marker.
        assertEquals(listOf(1, 2), (0 until page.lineRects.size()).map { page.lineRects.keyAt(it) })
        // lineRects is keyed by paragraph number; key 2 is the marker the tap aims at.
        val marker = page.lineRects.get(2)!!

        // The marker's rect is in the tap's page coordinates (ReaderGestureListener): back to the view's.
        val settings = view.mLayout.settings
        // The vertical offset is two bottom margins, plus the info text's font height, plus the
        // top margin. The same sum is used in each marker test here.
        val top = settings.pageMarginBottom() * 2 + view.mLayout.paints.infoFontHeight() + settings.pageMarginTop()
        // The left margin is the horizontal part of that shift.
        tap(view, marker.exactCenterX() + settings.pageMarginLeft(), marker.exactCenterY() + top)
        // Markers open the list under "CommentsListDialog", not the chapter list's
        // "ChapterCommentsListDialog" tag.
        val list = until { fragment.childFragmentManager.findFragmentByTag("CommentsListDialog") } as CommentListDialogFragment
        // The list is set up with type 5, paragraph 2 of chapter 101001, and the paragraph's text
        // that moreParagraphs added as paragraph 2.
        assertEquals(5, list.commentType)
        assertEquals(2, list.paragraphIndex)
        assertEquals(101001, list.chapterId)
        assertEquals("The river kept its new course.", list.requireArguments().getString("paragraph_content"))
    }

    /** Chapter 101001 with more paragraphs: 1 first, then [more]. */
    private fun moreParagraphs(vararg more: String) {
        // Call before the reader opens, as every test here does, so the chapter loads with the new
        // text.
        val book = env.server.state.books.getValue(101)
        // Only the first chapter is replaced; id, book, sequence, title and price are copied over.
        val first = book.chapters[0]
        // chapters is exposed as a read-only List, so it is cast to a mutable one to swap the
        // entry in place. For example, moreParagraphs("Silence.") appends "\nThe river kept its
        // new course.\nSilence." and gives three paragraphs.
        @Suppress("UNCHECKED_CAST")
        (book.chapters as MutableList<StubState.Chapter>)[0] =
            StubState.Chapter(first.id, first.bookId, first.seq, first.title, first.text + "\nThe river kept its new course." + more.joinToString("") { "\n" + it }, first.price)
    }

    /**
     * Paragraph 1, the chapter's first, with no comments shows the first-comment label: a signed-in reader's tap on it
     * opens that paragraph's writing dialog, and the comment posted there carries its paragraph (1: the comments take 0
     * for none) and counts on the paragraph's marker at once.
     */
    @Test
    fun aTapOnTheFirstCommentLabelWritesTheParagraphsCommentAndItsMarkerCountsIt() {
        env.signIn()
        // A second paragraph is added, but no comments are posted, so only the first paragraph's
        // label is expected.
        moreParagraphs()
        val fragment = openReaderAtFirstChapter()
        val view = fragment.binding!!.readerPageView
        val page = view.getCurrentPageView()!!
        // The style config is waited for first, so the draw below lays out the page with the
        // server's paragraph data.
        until { page.currentPageItem.styleConfig }!!
        view.rootView.draw(Canvas(Bitmap.createBitmap(view.rootView.width, view.rootView.height, Bitmap.Config.ARGB_8888)))
        // With no comments anywhere, the only rect is paragraph 1's label; paragraph 2 has none.
        assertEquals(listOf(1), (0 until page.lineRects.size()).map { page.lineRects.keyAt(it) })
        val label = page.lineRects.get(1)!!

        val settings = view.mLayout.settings
        val top = settings.pageMarginBottom() * 2 + view.mLayout.paints.infoFontHeight() + settings.pageMarginTop()
        tap(view, label.exactCenterX() + settings.pageMarginLeft(), label.exactCenterY() + top)
        // The label opens the write dialog directly as a child of the reader fragment, with no
        // list in between.
        val post = resumed<PostCommentDialog>(fragment, "PostCommentDialogFragment")
        // The dialog's arguments carry type 5 and paragraph index 1.
        assertEquals(5 to 1, post.requireArguments().getInt("type") to post.requireArguments().getInt("index_of_paragraph"))
        // The paragraph's text is passed along in the dialog's arguments; it is the chapter's
        // original first paragraph.
        assertEquals("Lena unrolled the map at dawn. By evening the river on it had shifted a finger's width to the east.",
            post.requireArguments().getString("paragraph_content"))

        post.mBinding.commentEditInput.setText("The river moving east is a fine touch.")
        post.mBinding.commentEditSubmit.performClick()
        // The marker's count for paragraph 1 rises to 1 without reopening the chapter.
        assertEquals(1, until { page.currentPageItem.styleConfig?.paragraphCommentData?.firstOrNull { it.paragraphId == 1 } }?.count)
        // The server recorded the single new comment against paragraph 1.
        assertEquals(listOf(1), synchronized(env.server.commentParagraphs) { env.server.commentParagraphs.values.toList() })
    }

    /** A first paragraph whose last line leaves no room after its text: the label lies clear of the text, and a tap on it writes. */
    @Test
    fun theFirstCommentLabelCoversNoTextOfALongLastLine() {
        env.signIn()
        val book = env.server.state.books.getValue(101)
        val first = book.chapters[0]
        @Suppress("UNCHECKED_CAST")
        (book.chapters as MutableList<StubState.Chapter>)[0] = StubState.Chapter(first.id, first.bookId, first.seq, first.title,
            "The dragon filed an appeal in perfect legal prose, written with a claw dipped in soot.\nThe river kept its new course.", first.price)
        val fragment = openReaderAtFirstChapter()
        val view = fragment.binding!!.readerPageView
        val page = view.getCurrentPageView()!!
        until { page.currentPageItem.styleConfig }!!
        view.rootView.draw(Canvas(Bitmap.createBitmap(view.rootView.width, view.rootView.height, Bitmap.Config.ARGB_8888)))
        val settings = view.mLayout.settings
        val top = settings.pageMarginBottom() * 2 + view.mLayout.paints.infoFontHeight() + settings.pageMarginTop()
        // The label's rect is copied, then moved from page coordinates to view coordinates by the
        // left margin and the top offset.
        val label = android.graphics.RectF(page.lineRects.get(1)!!).apply { offset(settings.pageMarginLeft().toFloat(), top) }
        // Each of the paragraph's lines in view coordinates: from the left margin to its text's end, over the text's height
        // (the label's rect is in whole pixels: a pixel's rounding aside).
        val lineHeight = view.mLayout.paints.textPaint.fontMetrics.let { it.descent - it.ascent }
        // Each line rect starts at marginStart, so any indent is covered by widening the rect.
        val left = settings.marginStart.toFloat()
        // Lines with lineIndex 1 are the lines of the first paragraph.
        for (line in (page.currentPageItem.page as LayoutPage).lines.filter { it.lineIndex == 1 }) {
            // The line's vertical position is the header height plus its x, as LayoutPage stores
            // it.
            val y = PageView.measureHeaderHeight(page) + line.x
            // The rect's width is the line's text width plus the indent, and its height is the
            // text paint's ascent-to-descent.
            val text = android.graphics.RectF(left, y, left + line.width + view.mLayout.indentWidth, y + lineHeight)
            // The label is shrunk by 1 px on each side before the overlap test, which allows for
            // its whole-pixel rounding.
            assertTrue("label $label over $text", !android.graphics.RectF.intersects(android.graphics.RectF(label).apply { inset(1f, 1f) }, text))
        }
        // The label is already in view coordinates here, so its centre is tapped without further
        // shifting.
        tap(view, label.centerX(), label.centerY())
        val post = resumed<PostCommentDialog>(fragment, "PostCommentDialogFragment")
        assertEquals(5 to 1, post.requireArguments().getInt("type") to post.requireArguments().getInt("index_of_paragraph"))
    }

    /** An own paragraph comment deleted from the paragraph's list (opened from its marker): the list drops it and the marker counts one less at once. */
    @Test
    fun aParagraphCommentDeletedFromItsListLeavesTheListAndLowersTheParagraphsMarker() {
        val uid = env.signIn()
        val state = env.server.state
        // Both comments are type-5 paragraph comments on chapter 101001: one by the reader, one by
        // a second user.
        val mine = state.postComment(state.users[uid], 101, 5, 101001, "The shifting river is eerie.")
        val theirs = state.postComment(state.register("device-2", "Wren").first, 101, 5, 101001, "Lovely opening line.")
        moreParagraphs()
        // Both are mapped to paragraph 2, so its marker lists them rather than opening the write
        // dialog.
        for (c in listOf(mine, theirs)) env.server.commentParagraphs[c.id] = 2
        val fragment = openReaderAtFirstChapter()
        val view = fragment.binding!!.readerPageView
        val page = view.getCurrentPageView()!!
        // The lambda reads paragraph 2's count afresh on each call, so it can be polled before and
        // after the delete.
        val count = { page.currentPageItem.styleConfig?.paragraphCommentData?.firstOrNull { it.paragraphId == 2 }?.count }
        assertEquals(2, until { count() })
        view.rootView.draw(Canvas(Bitmap.createBitmap(view.rootView.width, view.rootView.height, Bitmap.Config.ARGB_8888)))
        // The window was drawn just above, so the marker's rect is available.
        val marker = page.lineRects.get(2)!!
        val settings = view.mLayout.settings
        val top = settings.pageMarginBottom() * 2 + view.mLayout.paints.infoFontHeight() + settings.pageMarginTop()
        tap(view, marker.exactCenterX() + settings.pageMarginLeft(), marker.exactCenterY() + top)
        val list = until { fragment.childFragmentManager.findFragmentByTag("CommentsListDialog") } as CommentListDialogFragment
        // Both rows must be loaded before the own one is searched for.
        until { list.commentList.takeIf { it.size == 2 } }

        // The row's "more" popup offers delete for an own comment; the confirm dialog's delete button sends it.
        val row = until { list.binding!!.commentList.let { l -> (0 until l.childCount).map(l::getChildAt).filterIsInstance<DetailCommentItem>().firstOrNull { it.comment.commentId == mine.id } } }!!
        // The "more" control opens the popup; its delete action is found under the list's root
        // view.
        row.findViewById<View>(com.obvevel.app.R.id.comment_more).performClick()
        until { list.binding!!.root.findViewById<TextView>(com.obvevel.app.R.id.tooltips_delete) }!!.performClick()
        // The confirm dialog is a child of the paragraph list under "DetailDeleteCommentDialog";
        // its negative button deletes.
        val confirm = resumed<NoticeDialog>(list, "DetailDeleteCommentDialog")
        confirm.requireView().findViewById<TextView>(com.obvevel.app.R.id.negative).performClick()
        // Only the other user's comment is left in the list.
        assertEquals(listOf("Lovely opening line."), until { list.commentList.takeIf { it.size == 1 } }!!.map { it.commentContent })
        // The marker's count falls from 2 to 1 without reopening the chapter.
        assertEquals(1, until { count()?.takeIf { it == 1 } })
    }

    /** A comment written from a paragraph's list (its write row) is posted on that paragraph, and the paragraph's marker counts it at once. */
    @Test
    fun aCommentWrittenFromAParagraphsListIsPostedOnThatParagraphAndItsMarkerCountsIt() {
        val uid = env.signIn()
        // The list's write row runs behind BaseBottomSheetFragment.requireLoginAndRun, which asks for AppGlobals.isVipUser.
        env.io { env.store.database.userDao().run { insert(getLoginUser()!!.copy(userIdentity = 2)) } }
        // The list opens only once the store's user carries the new identity.
        until { env.store.userInfo?.takeIf { it.userIdentity == 2 } }
        // Paragraph 3 (a tap on paragraph 1's marker writes a comment rather than listing them).
        moreParagraphs("Silence.")
        // A smaller font, as the settings keep it: the three paragraphs share the chapter's first page.
        CharClasses.option!!.primaryFontSize = 14
        val state = env.server.state
        // One comment on paragraph 3 gives that paragraph a marker that opens the list.
        env.server.commentParagraphs[state.postComment(state.users[uid], 101, 5, 101001, "A village that keeps quiet!").id] = 3
        val fragment = openReaderAtFirstChapter()
        val view = fragment.binding!!.readerPageView
        // The current page view is fetched on each call, so the count comes from whichever page
        // view is current at that moment.
        val count = { view.getCurrentPageView()!!.currentPageItem.styleConfig?.paragraphCommentData?.firstOrNull { it.paragraphId == 3 }?.count }
        // The count of 1 is confirmed before drawing, so the marker exists when the rects are
        // read.
        assertEquals(1, until { count() })
        view.rootView.draw(Canvas(Bitmap.createBitmap(view.rootView.width, view.rootView.height, Bitmap.Config.ARGB_8888)))
        val page = view.getCurrentPageView()!!
        // If paragraph 3 has no rect, the error lists the keys that were found and the page
        // number, counted from 1, out of the chapter's page count.
        val marker = page.lineRects.get(3) ?: error("paragraph 3's marker: rects ${(0 until page.lineRects.size()).map { page.lineRects.keyAt(it) }}, page ${page.currentPageItem.index + 1} of ${page.currentPageItem.pageCount}")
        val settings = view.mLayout.settings
        val top = settings.pageMarginBottom() * 2 + view.mLayout.paints.infoFontHeight() + settings.pageMarginTop()
        // The shift to view coordinates is the same as for the other markers: left margin across,
        // offset sum down.
        tap(view, marker.exactCenterX() + settings.pageMarginLeft(), marker.exactCenterY() + top)
        val list = until { fragment.childFragmentManager.findFragmentByTag("CommentsListDialog") } as CommentListDialogFragment

        // The list's write row opens the post dialog as a child of the paragraph list.
        list.binding!!.commentRoot.performClick()
        val post = resumed<PostCommentDialog>(list, "PostCommentDialogFragment")
        post.mBinding.commentEditInput.setText("The river's new course is the best image here.")
        post.mBinding.commentEditSubmit.performClick()
        // The marker for paragraph 3 counts the new comment at once, going from 1 to 2.
        assertEquals(2, until { count()?.takeIf { it == 2 } })
        // The new comment is picked out by its opening words, as the last stored comment, read
        // under the state's monitor.
        val posted = until { synchronized(state) { state.comments.lastOrNull()?.takeIf { it.content.startsWith("The river's") } } }!!
        // The server recorded the new comment against paragraph 3, the paragraph the list was
        // opened for.
        assertEquals(3, synchronized(env.server.commentParagraphs) { env.server.commentParagraphs[posted.id] })
    }
}

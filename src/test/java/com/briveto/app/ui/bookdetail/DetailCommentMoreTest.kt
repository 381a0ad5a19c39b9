/*
 * Drives book 101's detail page and the more popup on its comment rows: delete for the signed-in
 * user's own comment, block and report for another writer's. Each test seeds comments in the
 * server state and opens the page with openDetail, which waits until those ids are listed. It then
 * uses moreAction to scroll to the row, click its more button and take one action from the popup
 * in the activity's window. Results are checked on the server state (comment gone, report
 * recorded) and on the fragment's own comment list. The looper is paused, so every later effect is
 * awaited through until.
 */
package com.briveto.app.ui.bookdetail

import com.elritix.data.assertCommentReported
import android.view.View
import android.widget.TextView
import app.dialog.NoticeDialog
import com.briveto.app.ui.bookdetail.epoxy_models.DetailCommentItem
import com.briveto.app.ui.comment.dialog.ReportDialogFragment
import com.elritix.data.appStore
import com.elritix.data.openThroughRouter
import com.elritix.data.resumed
import com.elritix.data.scrolledTo
import com.elritix.data.until
import com.obvevel.app.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowToast

/**
 * The more button of a comment row on the detail page itself (CommentActionsHandler 0): one's own comment offers
 * delete, another's block; both offer report, as the comment lists do.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class DetailCommentMoreTest {
    private val env = appStore()
    /**
     * A getter rather than a stored value, so each read goes through env.server.state as it stands
     * at that moment.
     */
    private val state get() = env.server.state

    @After
    fun stop() = env.close()

    /** Book 101's detail through the route, once it lists the comments [ids]. */
    private fun openDetail(vararg ids: Int): BookDetailFragment {
        val fragment = openThroughRouter<BookDetailActivity, BookDetailFragment>("lmxsapp://navigator/novel/detail/101")
        // containsAll, not equality: the page may list other comments too, and the wait ends once
        // every given id is there; takeIf yields null until then.
        until { fragment.comments.map { it.commentId }.takeIf { it.containsAll(ids.toList()) } }
        return fragment
    }

    /** The popup's action [id] from the more button of comment [commentId]'s row. */
    private fun moreAction(fragment: BookDetailFragment, commentId: Int, id: Int): TextView {
        // The recycler that holds every row of the page; the comment rows sit among its other
        // rows.
        val list = fragment.binding!!.bookDetailList
        // Rows are matched by their comment's id among the attached children, not by position,
        // because comment rows do not start at a fixed index and recycled rows change which
        // children are attached.
        scrolledTo(list) {
            (0 until list.childCount).map(list::getChildAt).filterIsInstance<DetailCommentItem>().firstOrNull { it.comment.commentId == commentId }
        }.findViewById<View>(R.id.comment_more).performClick()
        // The popup's actions are looked up in the activity window's decor view, not in the list.
        // The same id can carry different labels: R.id.tooltips_delete reads delete on one's own
        // comment and block on another's.
        return until { fragment.requireActivity().window.decorView.findViewById<TextView>(id) }!!
    }

    /**
     * Registers a second user on another device and posts as them on book 101, so the signed-in
     * reader sees a comment that is not their own; the posted comment is returned for its id.
     */
    private fun wrensComment() = state.postComment(state.register("device-2", "Wren").first, 101, 1, 0, "The map chapter is the best part.")

    @Test
    fun anOwnCommentIsDeletedFromItsRowsMorePopupAndLeavesThePage() {
        val me = env.signIn()
        val other = wrensComment()
        // state.users[me] is the signed-in reader's record, so this comment counts as their own
        // and its popup offers delete.
        val mine = state.postComment(state.users[me], 101, 1, 0, "My first thoughts on the map.")
        val fragment = openDetail(other.id, mine.id)
        val delete = moreAction(fragment, mine.id, R.id.tooltips_delete)
        assertEquals(fragment.getString(R.string.delete), delete.text.toString())
        delete.performClick()
        // Cancel only closes the dialog; the comment is asked about again.
        val cancelled = resumed<NoticeDialog>(fragment, "DetailDeleteCommentDialog")
        // On this dialog R.id.positive cancels and R.id.negative confirms, as the two passes of
        // this test show.
        cancelled.requireView().findViewById<TextView>(R.id.positive).performClick()
        // Waits for the cancelled dialog to leave, so the second lookup under the same tag cannot
        // return this instance.
        until { (!cancelled.isAdded).takeIf { it } }!!
        moreAction(fragment, mine.id, R.id.tooltips_delete).performClick()
        val confirm = resumed<NoticeDialog>(fragment, "DetailDeleteCommentDialog")
        confirm.requireView().findViewById<TextView>(R.id.negative).performClick()
        // The server deletes it (v1/comment.del) and its row leaves the page, with the dialog; Wren's stays.
        until { synchronized(state) { state.comments.none { it.id == mine.id }.takeIf { it } } }
        until { (!confirm.isAdded).takeIf { it } }!!
        // Equality, not containsAll: the page must now list exactly Wren's comment and nothing
        // else.
        until { fragment.comments.map { it.commentId }.takeIf { it == listOf(other.id) } }
    }

    @Test
    fun deletingTheOnlyCommentLeavesTheScoreRowWithNoComments() {
        val me = env.signIn()
        val mine = state.postComment(state.users[me], 101, 1, 0, "My first thoughts on the map.")
        val fragment = openDetail(mine.id)
        val list = fragment.binding!!.bookDetailList
        // count() reads the score row's comment-count label, scrolling to it on each call because
        // the row may be off screen or rebound between calls.
        fun count() = scrolledTo(list) { list.findViewById<TextView>(R.id.detail_comment_peoples) }.text.toString()
        // With one comment the label is R.string.detail_commentnum_less50; once it is deleted it
        // must become R.string.detail_no_comments.
        assertEquals(fragment.getString(R.string.detail_commentnum_less50), count())
        moreAction(fragment, mine.id, R.id.tooltips_delete).performClick()
        resumed<NoticeDialog>(fragment, "DetailDeleteCommentDialog").requireView().findViewById<TextView>(R.id.negative).performClick()
        // Waits for the fragment's list to empty before the label is read again, so the check sees
        // the page after the delete.
        until { fragment.comments.takeIf { it.isEmpty() } }!!
        assertEquals(fragment.getString(R.string.detail_no_comments), count())
    }

    @Test
    fun blockingAWriterFromTheirRowsMorePopupLoadsTheCommentsAgainWithoutTheirs() {
        env.signIn()
        val other = wrensComment()
        // A third writer's comment stays on the page, which shows the block removes only the
        // blocked writer's rows.
        val kept = state.postComment(state.register("device-3", "Ash").first, 101, 1, 0, "The river scene beats it.")
        val fragment = openDetail(other.id, kept.id)
        // Another's comment offers block, not delete.
        val block = moreAction(fragment, other.id, R.id.tooltips_delete)
        // Both actions use the same id, so the label is what tells block from delete.
        assertEquals(fragment.getString(R.string.block), block.text.toString())
        block.performClick()
        val confirm = resumed<NoticeDialog>(fragment)
        // As in the delete dialog, negative confirms.
        confirm.requireView().findViewById<TextView>(R.id.negative).performClick()
        // The block's result reloads the page's comments (BookDetailCallback 2), and the server leaves Wren's out.
        until { fragment.comments.map { it.commentId }.takeIf { it == listOf(kept.id) } }
        // The toast may come after the list reloads, so it is awaited as well.
        assertEquals("Blocked", until { ShadowToast.getTextOfLatestToast() })
    }

    @Test
    fun aCommentIsReportedFromItsRowsMorePopupWithTheReasonChosen() {
        val me = env.signIn()
        val other = wrensComment()
        val fragment = openDetail(other.id)
        val report = moreAction(fragment, other.id, R.id.tooltips_report)
        assertEquals(fragment.getString(R.string.report_upper), report.text.toString())
        report.performClick()
        val dialog = resumed<ReportDialogFragment>(fragment)
        // The popup closes once report is chosen.
        assertTrue(fragment.requireActivity().window.decorView.findViewById<View>(R.id.tooltips_report) == null)
        // The first report type; assertCommentReported then expects the reason "1", given together
        // with the reporter me.
        dialog.mBinding.rgTypes.check(R.id.comment_report_type1)
        dialog.mBinding.btnReport.performClick()
        assertCommentReported(state, other.id, "1", me)
    }
}

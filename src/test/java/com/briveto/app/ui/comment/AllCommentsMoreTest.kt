/*
 * Reaches all comments of book 101 as a user does, from the detail page's comments title row, and
 * exercises each row's more popup and like button. openAllComments clicks that row, takes the
 * intent the detail started for a result, builds CommentActivity from it and waits for the adapter
 * to hold the given texts. moreAction finds a row by the text it shows and picks an action from
 * the popup in the activity's window. The tests check the server state, the adapter's data and the
 * count label. One test installs the ResultAtFinish shadow to read what the activity hands back on
 * back press.
 */
package com.briveto.app.ui.comment

import com.elritix.data.assertCommentReported
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.dialog.NoticeDialog
import com.briveto.app.ui.bookdetail.BookDetailActivity
import com.briveto.app.ui.bookdetail.BookDetailFragment
import com.briveto.app.ui.comment.dialog.ReportDialogFragment
import com.elritix.data.appStore
import com.elritix.data.openThroughRouter
import com.elritix.data.resumed
import com.elritix.data.scrolledTo
import com.elritix.data.texts
import com.elritix.data.until
import com.obvevel.app.R
import org.junit.After
import org.junit.Assert.assertEquals
import android.app.Activity
import android.content.Intent
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowToast

/**
 * The more button of a row in all comments (CommentActivity, from the detail's comments title row; its popup is
 * CommentListClickListener's): one's own comment offers delete, another's block; both offer report.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class AllCommentsMoreTest {
    private val env = appStore()
    /**
     * A getter, so each use reads the current env.server.state.
     */
    private val state get() = env.server.state

    @After
    fun stop() = env.close()

    /** All comments of book 101, opened from its detail page's comments title row, once they list [texts]. */
    private fun openAllComments(vararg texts: String): CommentFragment {
        val detail = openThroughRouter<BookDetailActivity, BookDetailFragment>("lmxsapp://navigator/novel/detail/101")
        val list = detail.binding!!.bookDetailList
        // The title row is scrolled into view before the click, because it sits below the page's
        // first rows.
        scrolledTo(list) { list.findViewById<View>(R.id.detail_comment_all) }.performClick()
        // The detail starts the list for a result, so the intent is taken from the next activity
        // started for a result; Robolectric does not launch it, so the activity is built and set
        // up here from that intent.
        val started = shadowOf(detail.requireActivity()).nextStartedActivityForResult.intent
        val activity = Robolectric.buildActivity(CommentActivity::class.java, started).setup().get()
        // single() fails unless the activity holds exactly one CommentFragment.
        val fragment = activity.supportFragmentManager.fragments.filterIsInstance<CommentFragment>().single()
        // containsAll lets other comments stay in the list; the wait ends once every given text
        // shows.
        until { contents(fragment).takeIf { it.containsAll(texts.toList()) } }!!
        return fragment
    }

    private fun rows(fragment: CommentFragment): RecyclerView = fragment.binding!!.commentListRv

    /**
     * Comment texts in adapter order; moreAction uses a text's index here as its row's position.
     */
    private fun contents(fragment: CommentFragment) = fragment.commentAdapter.data.map { (it as app.comment.Comment).commentContent }

    /** The popup's action [id] from the more button of the row showing [text]. */
    private fun moreAction(fragment: CommentFragment, text: String, id: Int): TextView {
        val rows = rows(fragment)
        // The text's index in the adapter is its row's position, so this scroll brings the row on
        // screen before the attached children are searched.
        rows.scrollToPosition(contents(fragment).indexOf(text))
        // The row is found by the text it shows, not by child index, since attached children do
        // not follow adapter positions.
        until { (0 until rows.childCount).map(rows::getChildAt).firstOrNull { text in texts(it) } }!!.findViewById<View>(R.id.comment_more).performClick()
        // The popup's actions live in the activity window's decor view, not under the list.
        return until { fragment.requireActivity().window.decorView.findViewById<TextView>(id) }!!
    }

    private fun wrensComment() = state.postComment(state.register("device-2", "Wren").first, 101, 1, 0, "The map chapter is the best part.")

    @Test
    fun anOwnCommentIsDeletedFromItsMorePopupAndTheCountDrops() {
        val me = env.signIn()
        wrensComment()
        val mine = state.postComment(state.users[me], 101, 1, 0, "My first thoughts on the map.")
        val fragment = openAllComments("The map chapter is the best part.", "My first thoughts on the map.")
        // Two comments fill "2" into dialog_comment_total_des.
        assertEquals(String.format(fragment.getString(R.string.dialog_comment_total_des), "2"), fragment.binding!!.commentsSize.text.toString())
        val delete = moreAction(fragment, "My first thoughts on the map.", R.id.tooltips_delete)
        assertEquals(fragment.getString(R.string.delete), delete.text.toString())
        delete.performClick()
        // The delete confirm opens under the DetailDeleteCommentDialog tag, as on the detail page;
        // negative confirms.
        val confirm = resumed<NoticeDialog>(fragment, "DetailDeleteCommentDialog")
        confirm.requireView().findViewById<TextView>(R.id.negative).performClick()
        // The server deletes it (v1/comment.del), its row leaves the list and the count drops (CommentFragmentCallback 1).
        until { synchronized(state) { state.comments.none { it.id == mine.id }.takeIf { it } } }
        // The adapter is awaited on its own: the server's change does not by itself mean the row
        // has left the list.
        until { fragment.commentAdapter.data.map { (it as app.comment.Comment).commentId }.takeIf { mine.id !in it } }
        // Only Wren's comment is left, so the count label must read "1".
        assertEquals(1, fragment.commentAdapter.data.size)
        assertEquals(String.format(fragment.getString(R.string.dialog_comment_total_des), "1"), fragment.binding!!.commentsSize.text.toString())
    }

    /** As on a device, the caller gets the result the activity holds when it finishes; later setResult calls are lost. */
    @Implements(Activity::class)
    class ResultAtFinish : ShadowActivity() {
        /**
         * Kept in the companion so the test can read it without the shadow instance; being shared,
         * it is set to null before each back press it checks.
         */
        companion object { var result: Pair<Int, Intent?>? = null }

        @Implementation
        override fun finish() {
            // Only the first finish records, so the result is kept as it stood then and a later
            // finish does not overwrite it.
            if (result == null) result = resultCode to resultIntent
            super.finish()
        }
    }

    @Test
    @Config(shadows = [ResultAtFinish::class])
    fun backAfterDeletingAnOwnCommentFinishesWithTheRefreshFlagSet() {
        val me = env.signIn()
        val mine = state.postComment(state.users[me], 101, 1, 0, "My first thoughts on the map.")
        val fragment = openAllComments("My first thoughts on the map.")
        moreAction(fragment, "My first thoughts on the map.", R.id.tooltips_delete).performClick()
        resumed<NoticeDialog>(fragment, "DetailDeleteCommentDialog").requireView().findViewById<TextView>(R.id.negative).performClick()
        until { fragment.commentAdapter.data.map { (it as app.comment.Comment).commentId }.takeIf { mine.id !in it } }
        // Cleared just before the back press, so a result from an earlier finish cannot be taken
        // for this one.
        ResultAtFinish.result = null
        // Runs the activity's back handling; the shadow captures the result when it finishes.
        fragment.requireActivity().onBackPressed()
        // The detail page refreshes its comments only on RESULT_OK with "refresh_comment" true (request 776).
        val (code, data) = ResultAtFinish.result!!
        assertEquals(Activity.RESULT_OK, code)
        // data?. gives null when no intent came back, which fails the comparison with true.
        assertEquals(true, data?.getBooleanExtra("refresh_comment", false))
    }

    @Test
    fun aCommentTheReaderLikesShowsTheLikedIconAndAnUnlikedOneTheUnlikedIcon() {
        env.signIn()
        wrensComment()
        state.postComment(state.register("device-3", "Ash").first, 101, 1, 0, "The river scene beats it.")
        val fragment = openAllComments("The map chapter is the best part.", "The river scene beats it.")
        val rows = rows(fragment)
        // like() finds the row again on each call, since the list may rebind it after the tap.
        fun like(text: String) = until { (0 until rows.childCount).map(rows::getChildAt).firstOrNull { text in texts(it) } }!!
            .findViewById<TextView>(R.id.comment_item_like_num)
        like("The map chapter is the best part.").performClick()
        // The count reaching "1" shows the like was applied; only then are the icons checked.
        until { like("The map chapter is the best part.").text.toString().takeIf { it == "1" } }
        // createdFromResId names the drawable the count's left compound drawable was built from:
        // liked for the tapped row, unliked for Ash's.
        assertEquals(R.drawable.ic_comment_liked, shadowOf(like("The map chapter is the best part.").compoundDrawables[0]).createdFromResId)
        assertEquals(R.drawable.ic_comment_unlike, shadowOf(like("The river scene beats it.").compoundDrawables[0]).createdFromResId)
    }

    @Test
    fun blockingAnotherWriterFromTheMorePopupLoadsTheListAgainWithoutTheirs() {
        env.signIn()
        wrensComment()
        state.postComment(state.register("device-3", "Ash").first, 101, 1, 0, "The river scene beats it.")
        val fragment = openAllComments("The map chapter is the best part.", "The river scene beats it.")
        // Another's comment offers block, not delete, and report.
        assertEquals(fragment.getString(R.string.report_upper), moreAction(fragment, "The map chapter is the best part.", R.id.tooltips_report).text.toString())
        // On another's comment the R.id.tooltips_delete slot carries block, so its label is
        // checked next.
        val block = until { fragment.requireActivity().window.decorView.findViewById<TextView>(R.id.tooltips_delete) }!!
        assertEquals(fragment.getString(R.string.block), block.text.toString())
        block.performClick()
        // No tag is given for the block confirm; negative confirms as in the delete dialog.
        val confirm = resumed<NoticeDialog>(fragment)
        confirm.requireView().findViewById<TextView>(R.id.negative).performClick()
        // v1/user.block; its answer reloads the list (CommentFragmentCallback's Triple kind), which the server gives without Wren's.
        until { contents(fragment).takeIf { it == listOf("The river scene beats it.") } }!!
        assertEquals("Blocked", until { ShadowToast.getTextOfLatestToast() })
    }

    @Test
    fun anotherWritersCommentIsReportedFromTheMorePopupWithTheReasonChosen() {
        val me = env.signIn()
        val other = wrensComment()
        val fragment = openAllComments("The map chapter is the best part.")
        moreAction(fragment, "The map chapter is the best part.", R.id.tooltips_report).performClick()
        val dialog = resumed<ReportDialogFragment>(fragment)
        // The second report type, so assertCommentReported expects the reason "2" from the
        // reporter me.
        dialog.mBinding.rgTypes.check(R.id.comment_report_type2)
        dialog.mBinding.btnReport.performClick()
        assertCommentReported(state, other.id, "2", me)
    }
}

/*
 * Drives the chapter comment list under Robolectric: each test seeds comments in the stub server's
 * state, opens book 101's first chapter in the reader, taps the chapter-end bar's comments box and
 * then works on the CommentListDialogFragment that appears. Posting, liking, replying, deleting,
 * reporting and blocking are each checked on two sides: the list's rows or child dialogs, and the
 * server state the action reaches. Waits go through until, with blocks that use takeIf to give
 * null until the wanted value is present. Dialogs are looked up by tag in their parent fragment's
 * child fragment manager.
 */
package reader

import com.elritix.data.assertCommentReported
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.widget.TextView
import app.core2.AppGlobals
import app.deeplink.DeepLinkRouter
import app.comment.ChapterCommentDataItem
import app.framework.common.ui.reader_group.WelvaNoFragment
import com.briveto.app.ui.bookdetail.epoxy_models.DetailCommentItem
import com.briveto.app.ui.comment.dialog.CommentDetailDialog
import com.briveto.app.ui.comment.dialog.ReportDialogFragment
import com.briveto.app.ui.comment.dialog.CommentListDialogFragment
import com.briveto.app.ui.comment.dialog.PostCommentDialog
import com.briveto.app.ui.reader.ReaderActivity
import com.elritix.data.appStore
import com.elritix.data.resumed
import com.elritix.data.tapAt
import com.elritix.data.until
import com.welvano.app.model.PageItem.PageStyle
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
import org.robolectric.shadows.ShadowToast
import ui.badge.TextLayoutMeasure

/** The chapter's comment list, opened from the comments box of the chapter-end bar in the reader the route opens. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ChapterCommentListTest {
    /**
     * JUnit builds a new instance for each test method, so each test gets its own appStore()
     * environment.
     */
    private val env = appStore()

    /**
     * Closes the environment after each test, so no server state or signed-in user carries over to
     * the next test.
     */
    @After
    fun stop() = env.close()

    /** Book 101's first chapter (one page, so it ends with the bar), drawn; then a tap on the bar's comments box. */
    private fun openChapterComments(fragment: WelvaNoFragment = openReaderAtFirstChapter()): CommentListDialogFragment {
        // The window is drawn into a throwaway bitmap before the bar's rects are read, as every
        // test that reads the page's rects does.
        val view = fragment.binding!!.readerPageView
        view.rootView.draw(Canvas(Bitmap.createBitmap(view.rootView.width, view.rootView.height, Bitmap.Config.ARGB_8888)))
        // The bar holds two boxes; secondRect is the one right of the gift box, and it is the
        // comments box.
        val box = (view.getCurrentPageView()!!.chapterCommentDrawable as TextLayoutMeasure).secondRect
        // The box's rect is in the reader view's coordinates, while tapAt works on the root view,
        // so the view's position in the window is added to it.
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        tapAt(view.rootView, at[0] + box.centerX(), at[1] + box.centerY())
        // The nullable cast gives null while the dialog is not yet added, so the block only
        // returns once the list is there.
        return until { fragment.childFragmentManager.findFragmentByTag("ChapterCommentsListDialog") as CommentListDialogFragment? }!!
    }

    @Test
    fun theChapterEndsCommentsBoxOpensTheListOfThatChaptersComments() {
        // Both comments have type 2 on book 101, but only the first is on chapter 101001, the
        // chapter the reader opens.
        val state = env.server.state
        val uid = env.signIn()
        state.postComment(state.users[uid], 101, 2, 101001, "This chapter's opening is great.")
        state.postComment(state.users[uid], 101, 2, 101002, "Another chapter's comment.")

        val dialog = openChapterComments()

        // takeIf keeps the block null until the list has loaded at least one comment.
        val listed = until { dialog.commentList.takeIf { it.isNotEmpty() } }!!
        // Only the 101001 comment is listed; the one on chapter 101002 is filtered out by chapter.
        assertEquals(listOf("This chapter's opening is great."), listed.map { it.commentContent })
    }

    @Test
    fun aCommentWrittenFromTheListIsPostedOnTheChapterAndListedAndAShortOneIsRefused() {
        val uid = env.signIn()
        // The write row runs behind BaseBottomSheetFragment.requireLoginAndRun, which asks for AppGlobals.isVipUser.
        env.io { env.store.database.userDao().run { insert(getLoginUser()!!.copy(userIdentity = 2)) } }
        // The dialog opens only once the store's user carries the new identity, so the write row's
        // check reads the updated row.
        until { env.store.userInfo?.takeIf { it.userIdentity == 2 } }
        val dialog = openChapterComments()

        // Tapping the write row opens the post dialog as a child of the list dialog, under the tag
        // passed to resumed.
        dialog.binding!!.commentRoot.performClick()
        val post = resumed<PostCommentDialog>(dialog, "PostCommentDialogFragment")
        val edit = post.mBinding
        // Submit starts disabled while the input is empty.
        assertFalse(edit.commentEditSubmit.isEnabled)
        // Six characters or fewer are refused with a toast, and nothing reaches the server.
        edit.commentEditInput.setText("Nice!")
        // The click is only made once the typed text has enabled the button. "Nice!" is five
        // characters, within the six that are refused.
        until { edit.commentEditSubmit.isEnabled.takeIf { it } }
        edit.commentEditSubmit.performClick()
        // The refusal shows the post_comments_more string as a toast.
        assertEquals(post.getString(com.obvevel.app.R.string.post_comments_more), until { ShadowToast.getTextOfLatestToast() })
        // The server's comment list is still empty, so the short text never reached it.
        assertEquals(emptyList<Any>(), env.server.state.comments)

        // The submit button takes one tap in 400 ms (throttleFirst).
        Thread.sleep(450)
        // This text is long enough, and the sleep has cleared the 400 ms throttle window, so this
        // click is accepted.
        edit.commentEditInput.setText("A chapter that earns its ending.")
        edit.commentEditSubmit.performClick()
        // The list refreshes with the new comment without being reopened.
        val listed = until { dialog.commentList.takeIf { it.isNotEmpty() } }!!
        assertEquals(listOf("A chapter that earns its ending."), listed.map { it.commentContent })
        // single() also proves that exactly one comment was stored, so the refused attempt left
        // nothing behind.
        val kept = env.server.state.comments.single()
        // The stored comment has book 101 as target, chapter-comment type 2, the open chapter and
        // the signed-in user as author.
        assertEquals(listOf(101, 2, 101001, uid), listOf(kept.target, kept.type, kept.chapterId, kept.user.id))
        // A successful post closes the write dialog.
        assertFalse(post.isAdded)
    }

    @Test
    fun aLikeOnACommentInTheListCountsOnce() {
        val state = env.server.state
        val uid = env.signIn()
        val posted = state.postComment(state.users[uid], 101, 2, 101001, "This chapter's opening is great.")
        val dialog = openChapterComments()
        val list = dialog.binding!!.commentList
        // The like view is looked up inside the list's rows and waited for, as rows are bound
        // after the list loads.
        val like = until { list.findViewById<TextView>(com.obvevel.app.R.id.comment_item_like) }!!

        like.performClick()
        // The row's like count changes from its initial value to "1" after one tap.
        assertEquals("1", until { list.findViewById<TextView>(com.obvevel.app.R.id.comment_item_like).text.toString().takeIf { it == "1" } })
        // The server's likes are read under the state's monitor. The only liker is the signed-in
        // user.
        assertEquals(setOf(uid), synchronized(state) { posted.likes.toSet() })
    }

    @Test
    fun aReplyWrittenFromAListedCommentIsPostedUnderItAndShownInItsRow() {
        val state = env.server.state
        val uid = env.signIn()
        // The reply also runs behind the login and identity check, so the user row gets identity 2
        // before the list opens.
        env.io { env.store.database.userDao().run { insert(getLoginUser()!!.copy(userIdentity = 2)) } }
        until { env.store.userInfo?.takeIf { it.userIdentity == 2 } }
        val posted = state.postComment(state.users[uid], 101, 2, 101001, "This chapter's opening is great.")
        val dialog = openChapterComments()
        val list = dialog.binding!!.commentList

        // The reply control of the only row opens the same post dialog that the write row uses.
        until { list.findViewById<View>(com.obvevel.app.R.id.comment_item_reply) }!!.performClick()
        val post = resumed<PostCommentDialog>(dialog, "PostCommentDialogFragment")
        post.mBinding.commentEditInput.setText("Agreed, the storm scene too.")
        post.mBinding.commentEditSubmit.performClick()
        // The reply shows in the row's own reply list; the list still holds one top-level comment.
        val row = until { dialog.commentList.single().reply?.takeIf { it.isNotEmpty() } }!!
        assertEquals(listOf("Agreed, the storm scene too."), row.map { it.commentContent })
        // The last stored comment's parentId links it to the listed comment it answers.
        assertEquals(posted.id, synchronized(state) { state.comments.last().parentId })
    }

    /** The list's row of comment [id]. */
    private fun row(dialog: CommentListDialogFragment, id: Int): DetailCommentItem = until {
        // Only the list's current child views are scanned, so the row must be bound and on screen;
        // until retries until it is.
        dialog.binding!!.commentList.let { l -> (0 until l.childCount).map(l::getChildAt).filterIsInstance<DetailCommentItem>().firstOrNull { it.comment.commentId == id } }
    }!!

    /** The "more" popup of comment [id]'s row, and its action [action] tapped. */
    private fun tapMoreAction(dialog: CommentListDialogFragment, id: Int, action: Int): TextView {
        // The "more" control opens a popup. Its actions are then found under the dialog's root
        // view, not under the row.
        row(dialog, id).findViewById<View>(com.obvevel.app.R.id.comment_more).performClick()
        // The action is waited for, tapped and returned, so callers can check its label.
        return until { dialog.binding!!.root.findViewById<TextView>(action) }!!.also { it.performClick() }
    }

    @Test
    fun anOwnCommentIsDeletedFromItsMorePopupInTheListAndTheReadersCountFollows() {
        val state = env.server.state
        val uid = env.signIn()
        val mine = state.postComment(state.users[uid], 101, 2, 101001, "My first thoughts on the storm.")
        // register returns a pair whose first element is the new user; this gives the chapter a
        // comment by someone other than the signed-in reader.
        state.postComment(state.register("device-2", "Wren").first, 101, 2, 101001, "The storm was too long.")
        val reader = openReaderAtFirstChapter()
        // The reader's cached chapter comment count is kept under the chapter id 101001. The
        // lambda reads it afresh on each call, so it can be polled.
        val count = { (reader.viewModel.paragraphCommentCache.get(101001) as ChapterCommentDataItem?)?.chapterCommentCount }
        // The reader's own count is confirmed at 2 before the list opens, so the later drop to 1
        // is a change.
        assertEquals(2, until { count()?.takeIf { it == 2 } })
        // The same reader fragment is reused, so the count watched above belongs to the reader the
        // list was opened from.
        val dialog = openChapterComments(reader)
        until { dialog.commentList.takeIf { it.size == 2 } }

        // An own comment offers delete; the confirm dialog's delete button sends it.
        assertEquals(dialog.getString(com.obvevel.app.R.string.delete), tapMoreAction(dialog, mine.id, com.obvevel.app.R.id.tooltips_delete).text.toString())
        // Deleting asks for confirmation in a NoticeDialog tagged "DetailDeleteCommentDialog", a
        // child of the list dialog.
        val confirm = resumed<app.dialog.NoticeDialog>(dialog, "DetailDeleteCommentDialog")
        // In this dialog the negative button is the delete action.
        confirm.requireView().findViewById<TextView>(com.obvevel.app.R.id.negative).performClick()
        // It leaves the server and the list, the other stays, and the reader's chapter count is asked again.
        assertEquals(listOf("The storm was too long."), until { dialog.commentList.takeIf { it.size == 1 } }!!.map { it.commentContent })
        // The deleted comment's id is gone from the server state.
        assertTrue(synchronized(state) { state.comments.none { it.id == mine.id } })
        // The reader's cached chapter count follows the deletion and falls to 1.
        assertEquals(1, until { count()?.takeIf { it == 1 } })
    }

    @Test
    fun anothersCommentOffersBlockNotDeleteAndIsReportedWithTheReasonChosen() {
        val state = env.server.state
        val uid = env.signIn()
        // The comment belongs to a second registered user, so the signed-in reader sees the
        // options for another writer's comment.
        val theirs = state.postComment(state.register("device-2", "Wren").first, 101, 2, 101001, "Buy coins cheap at my site!")
        val dialog = openChapterComments()

        row(dialog, theirs.id).findViewById<View>(com.obvevel.app.R.id.comment_more).performClick()
        // The same tooltips_delete view is shown on another writer's comment, but it is labelled
        // with the block string.
        assertEquals(dialog.getString(com.obvevel.app.R.string.block), until { dialog.binding!!.root.findViewById<TextView>(com.obvevel.app.R.id.tooltips_delete) }!!.text.toString())
        until { dialog.binding!!.root.findViewById<TextView>(com.obvevel.app.R.id.tooltips_report) }!!.performClick()
        // The report dialog is found by type alone, as no tag is given.
        val report = resumed<ReportDialogFragment>(dialog)
        // The popup closes; the report button waits for a reason.
        assertTrue(dialog.binding!!.root.findViewById<View>(com.obvevel.app.R.id.tooltips_report) == null)
        // The first reason is chosen; the button is pressed only after a reason is selected.
        report.mBinding.rgTypes.check(com.obvevel.app.R.id.comment_report_type1)
        report.mBinding.btnReport.performClick()
        // The report is checked on the server as coming from the signed-in user, about this
        // comment, with reason "1" for the first option.
        assertCommentReported(state, theirs.id, "1", uid)
    }

    @Test
    fun aTapOnAListedCommentOpensItsRepliesInTheCommentDetail() {
        val state = env.server.state
        val uid = env.signIn()
        val theirs = state.postComment(state.register("device-2", "Wren").first, 101, 2, 101001, "The storm was too long.")
        // The sixth argument makes this comment a reply to the other writer's comment.
        state.postComment(state.users[uid], 101, 2, 101001, "It sets up the ending.", theirs.id)
        val dialog = openChapterComments()

        // Tapping the row's user area opens the detail dialog, where tapping the other controls
        // opens the more popup or reply.
        row(dialog, theirs.id).findViewById<View>(com.obvevel.app.R.id.comment_item_user_area).performClick()
        val detail = resumed<CommentDetailDialog>(dialog, "CommentListDetailDialog")
        // The detail lists only the replies; the parent comment is held apart from them.
        assertEquals(listOf("It sets up the ending."), until { detail.comments.takeIf { it.isNotEmpty() } }!!.map { it.commentContent })
        // The tapped comment becomes the detail's parent comment.
        assertEquals("The storm was too long.", detail.mParentComment?.commentContent)
    }

    @Test
    fun blockingAWriterFromTheListsPopupLoadsTheListAgainWithoutTheirComments() {
        val state = env.server.state
        val uid = env.signIn()
        val theirs = state.postComment(state.register("device-2", "Wren").first, 101, 2, 101001, "Buy coins cheap at my site!")
        state.postComment(state.users[uid], 101, 2, 101001, "The storm scene works.")
        val dialog = openChapterComments()
        until { dialog.commentList.takeIf { it.size == 2 } }

        // On another writer's row, the tooltips_delete action is the block action, as the previous
        // test shows.
        tapMoreAction(dialog, theirs.id, com.obvevel.app.R.id.tooltips_delete)
        // The confirm dialog is found without a tag.
        val confirm = resumed<app.dialog.NoticeDialog>(dialog)
        confirm.requireView().findViewById<TextView>(com.obvevel.app.R.id.negative).performClick()
        // After the block, the list reloads and holds only the signed-in user's own comment.
        assertEquals(listOf("The storm scene works."), until { dialog.commentList.takeIf { it.size == 1 } }!!.map { it.commentContent })
    }
}

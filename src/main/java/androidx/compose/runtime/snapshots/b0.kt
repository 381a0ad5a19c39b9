package androidx.compose.runtime.snapshots

import app.comment.Comment
import app.core2.AppGlobals
import com.briveto.app.ui.bookdetail.BookDetailFragment
import com.briveto.app.ui.comment.CommentFragment
import com.briveto.app.ui.comment.dialog.CommentDialogListener
import com.briveto.app.ui.comment.dialog.CommentListDialogFragment
import comments.CommentsViewModel

/**
 * A writing dialog's success, by [kind] (the app's merged callback): a reply to [first] (a Comment) listed under it
 * in row [position] of [second]: 8 the detail page (BookDetailFragment), 9 all comments (CommentFragment); 10 the
 * chapter comment list ([first] the CommentListDialogFragment, [second] the comment replied to, or null for a new
 * comment, which the list loads again).
 */
class b0(private val first: Any?, private val second: Any?, private val position: Int, private val kind: Int) : CommentDialogListener {
    override fun onCommentPosted(type: Int, status: Int, commentContent: String, commentId: String) {
        when (kind) {
            8 -> {
                val comment = first as Comment
                val fragment = second as BookDetailFragment
                val me = AppGlobals.currentUser()
                val reply = Comment(commentId, commentContent, AppGlobals.getCount(), me?.nick ?: "", me?.avatar ?: "", false, comment.userNick)
                // The detail's comment rows show the reply under the comment it answers.
                fragment.comments[position] = comment.copy(reply = listOf(reply) + comment.reply.orEmpty(), replyCount = comment.replyCount + 1)
                fragment.controller.setComments(fragment.comments)
            }
            9 -> {
                val comment = first as Comment
                val fragment = second as CommentFragment
                val me = AppGlobals.currentUser()
                val reply = Comment(commentId, commentContent, AppGlobals.getCount(), me?.nick ?: "", me?.avatar ?: "", false, comment.userNick)
                // The reply goes first among the comment's replies, and the row shows them again (payload 2).
                fragment.commentAdapter.data[position] = comment.copy(reply = listOf(reply) + comment.reply.orEmpty(), replyCount = comment.replyCount + 1)
                fragment.commentAdapter.notifyItemChanged(position, 2)
                fragment.isRefreshing = true
            }
            else -> {
                val fragment = first as CommentListDialogFragment
                val comment = second as Comment?
                // The list's success listener (the reader's, ReaderEventListener kind 2, set as its loadingView) is told too.
                fragment.loadingView?.onCommentPosted(type, status, commentContent, commentId)
                if (comment == null) {
                    CommentsViewModel.reload(fragment.viewModel, false)
                } else {
                    val me = AppGlobals.currentUser()
                    val reply = Comment(commentId, commentContent, AppGlobals.getCount(), me?.nick ?: "", me?.avatar ?: "", false, comment.userNick)
                    fragment.commentList[position] = comment.copy(reply = listOf(reply) + comment.reply.orEmpty(), replyCount = comment.replyCount + 1)
                    fragment.controller.setComments(fragment.commentList)
                }
            }
        }
    }
}

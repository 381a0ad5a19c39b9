package dialogs

import androidx.core.os.bundleOf
import com.briveto.app.ui.comment.dialog.PostCommentDialog

/** The writing dialog (a comment, or with [commentId] a reply to it) with the arguments its LazyValueProvider reads. */
object CommentDialogs {
    @JvmStatic
    fun newInstance(
        type: Int, bookId: Int, chapterId: Int, chapterCode: Int, paragraphIndex: Int, replyName: String?,
        replyUserId: Int, paragraphId: Int, commentId: Int, nightMode: Boolean, paragraphContent: String?,
        sourcePage: String?, position: String?, flags: Int = 0
    ) = PostCommentDialog().apply {
        arguments = bundleOf(
            "type" to type, "book_id" to bookId, "chapter_id" to chapterId, "chapter_code" to chapterCode,
            "index_of_paragraph" to paragraphIndex, "reply_name" to replyName, "reply_user_id" to replyUserId,
            "paragraph_id" to paragraphId, "comment_id" to commentId, "night_mode" to nightMode,
            "paragraph_content" to paragraphContent, "source_page" to sourcePage, "position" to position,
        )
    }

    /**
     * The form a reply from the comment detail calls: the reply replied to ([replyCommentId], 0 for the comment
     * itself), then the paragraph in place of the night mode, and the quoted paragraph and source page one further on.
     */
    @JvmStatic
    fun newInstance(
        type: Int, bookId: Int, chapterId: Int, chapterCode: Int, paragraphIndex: Int, replyName: String?,
        replyUserId: Int, replyCommentId: Int, commentId: Int, paragraphId: Int, position: String?,
        paragraphContent: String?, sourcePage: String?, flags: Int
    ) = newInstance(type, bookId, chapterId, chapterCode, paragraphIndex, replyName, replyUserId, paragraphId, commentId,
        false, paragraphContent, sourcePage, position, flags)

    /**
     * The form the chapter comment list calls (PostCommentAction): a comment of [type] on the chapter, or a reply
     * (type 4) to [commentId] by [replyName]; [title] is the quoted paragraph, [from_position] the source page.
     */
    @JvmStatic
    fun createPostCommentDialog(
        type: Int, bookId: Int, chapterId: Int, chapterCode: Int, paragraphIndex: Int, replyName: String? = null,
        commentId: Int = 0, userId: Int = 0, nightMode: Boolean = false, title: String? = null, from_position: String? = null
    ) = newInstance(type, bookId, chapterId, chapterCode, paragraphIndex, replyName, userId, 0, commentId, nightMode, title,
        from_position, null, 0)
}

/*
 * Holds one chapter's comment count, paragraph comment items and first comments.
 */
package app.comment

import comment.ParagraphCommentItem

data class ChapterCommentDataItem(
    val chapterCommentCount: Int,
    val paragraphCommentData: List<ParagraphCommentItem>,
    val chapterFirstCommentData: List<Comment>,
)

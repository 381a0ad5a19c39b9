package app.comment

/**
 * Nothing here ties chapterCommentCount to either list's size.
 */
data class ChapterCommentDataItem(
    val chapterCommentCount: Int,
    val paragraphCommentData: List<Comment>,
    val chapterFirstCommentData: List<Comment>,
)

/*
 * Pairs a result code and description with CommentData, which may be null.
 */
package app.comment

data class PostCommentResult(
    val code: Int,
    val desc: String,
    val data: CommentData?
)

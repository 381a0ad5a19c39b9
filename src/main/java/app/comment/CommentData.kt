/*
 * Wraps a comment id kept as a String, the data of PostCommentResult.
 */
package app.comment

data class CommentData(
    val commentId: String
)

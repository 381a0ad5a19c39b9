/*
 * Describes a book attached to a comment, with an optional cover.
 */
package app.comment

import com.elritix.domain.model.Image

data class CommentBook(
    val bookId: Int,
    val bookName: String,
    val bookStatus: Int,
    val className: String,
    val bookWords: Int,
    val cover: Image?
)

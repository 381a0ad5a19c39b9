/*
 * Immutable chapter record of id, title and content text, all non-null.
 */
package app.model

data class EndPageChapterContent(
    val id: Int,
    val title: String,
    val content: String
)

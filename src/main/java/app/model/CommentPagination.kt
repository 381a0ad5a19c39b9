/*
 * A covariant page of T, where next, allTotal and commentInfo may be null.
 */
package app.model

data class CommentPagination<out T>(
    val data: List<T>,
    val total: Int,
    val next: Int?,
    val allTotal: Int?,
    val commentInfo: Any?
)

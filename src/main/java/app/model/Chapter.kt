/*
 * Holds one chapter's ids, title and price; other numeric fields default to zero, except
 * audioDuring, which defaults to -1.
 */
package app.model


data class Chapter(
    val id: Int,
    val bookId: Int,
    val title: String,
    val vip: Int,
    val code: Int = 0,
    val sequence: Int = 0,
    val wordCount: Int = 0,
    val pubTime: Int = 0,
    val price: Int,
    val audioDuring: Long = -1
)

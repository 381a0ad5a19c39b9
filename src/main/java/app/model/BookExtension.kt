/*
 * Immutable record of a book's reading details; the generated equality and copy cover all thirteen
 * properties, and only userId accepts null.
 */
package app.model

data class BookExtension(
    val bookId: Int,
    val chapterId: Int,
    val chapterPosition: Int,
    val indexPosition: Int,
    val chapterTitle: String,
    val readTime: Long,
    val favorite: Boolean,
    val autoSubscribe: Boolean,
    val userId: Int?,
    val isGive: Boolean,
    val badgeText: String,
    val badgeColor: String,
    val firstChapterId: Int
)

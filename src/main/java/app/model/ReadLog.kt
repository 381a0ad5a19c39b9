/*
 * Records the reading position within a chapter of a book, with a Long read time.
 */
package app.model

data class ReadLog(
    val bookId: Int,
    val chapterId: Int,
    val chapterTitle: String,
    val position: Int,
    val readTime: Long
)

/*
 * Holds one user's reading and favorite state for a book; every field has a default, allowing
 * no-argument construction.
 */
package app.book

/**
 * Mutating a var field changes hashCode.
 */
data class BookLibraryEntity(
    var bookId: Int = 0,
    var chapterId: Int = 0,
    val chapterPosition: Int = 0,
    var indexPosition: Int = 0,
    var chapterTitle: String = "",
    var readTime: Long = 0L,
    var favorite: Boolean = false,
    val autoSubscribe: Boolean = false,
    var favTime: Long = 0L,
    val isGive: Int = 0,
    var uid: Int = 0,
    val badgeText: String = "",
    val badgeColor: String = "",
    val firstChapterId: Int = 0
)

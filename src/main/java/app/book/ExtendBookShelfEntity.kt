package app.book

/**
 *
 * 自定义属性
 */
data class ExtendBookShelfEntity(
    val bookShelf: BookShelfEntity,
    val chapterId: Int,
    val chapterPosition: Int,
    val indexPosition: Int,
    val chapterTitle: String?,
    val readTime: Long,
    val favorite: Boolean,
    val autoSubscribe: Boolean,
    val favTime: Long
)

/*
 * Pairs a BookShelf with reading position, favorite and subscribe state, adding mutable fields
 * that change without a copy.
 */
package app.model


data class ExtendBookShelf(
    val bookShelf: BookShelf,
    val chapterId: Int,
    val chapterPosition: Int,
    val indexPosition: Int,
    val chapterTitle: String?,
    val readTime: Long,
    val favorite: Boolean,
    val autoSubscribe: Boolean,
    val favTime: Long,
    val list: ArrayList<Any> = ArrayList()
) {
    /**
     * Body properties sit outside equals, hashCode and copy; startPosition and currentReadTime
     * start from constructor values.
     */
    var currentChapter = 0
    var currentIndex = 0
    var startPosition = bookShelf.bookUpdate
    var currentReadTime = readTime
}

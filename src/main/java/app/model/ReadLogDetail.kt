/*
 * Adds book name, cover and chapter code to a read-log entry. Equality stays generated from the
 * eight constructor properties, while hashCode and toString are hand-written.
 */
package app.model

data class ReadLogDetail(
    val bookId: Int,
    val chapterId: Int,
    val chapterCode: Int,
    val bookName: String,
    val chapterTitle: String,
    val position: Int,
    val readTime: Long,
    val bookCover: String,

) {
    // Hashes in display order; the trailing fixed-valued fields each contribute a zero hash.
    override fun hashCode(): Int {
        // bookName is hashed second, not in constructor order, but every hashed property is also
        // compared by the generated equals, so equal instances still hash alike. Int hashes are
        // the value itself, so bookId 7 starts the result at 7.
        var result = bookId.hashCode()
        result = 31 * result + bookName.hashCode()
        result = 31 * result + chapterId.hashCode()
        result = 31 * result + chapterTitle.hashCode()
        result = 31 * result + chapterCode.hashCode()
        result = 31 * result + position.hashCode()
        result = 31 * result + readTime.hashCode()
        result = 31 * result + bookCover.hashCode()
        // Each step from here multiplies by odd 31 and adds a constant. That is a bijection on
        // Int, so it moves every value without making any new collisions.
        result = 31 * result // section = null
        result = 31 * result + 0L.hashCode() // bookUpdate
        result = 31 * result + 0.hashCode() // lastChapterCode
        result = 31 * result + "".hashCode() // className
        result = 31 * result + "".hashCode() // subclassName
        result = 31 * result // cover = null
        result = 31 * result + 0.hashCode() // bookChapters
        return result
    }

    /**
     * Prints the prefix ReadLogItem and appends literal text for fields this class does not store.
     */
    override fun toString(): String {
        return "ReadLogItem(bookId=$bookId, bookName=$bookName, chapterId=$chapterId, chapterTitle=$chapterTitle, chapterCode=$chapterCode, position=$position, readTime=$readTime, bookCover=$bookCover, section=null, bookUpdate=0, lastChapterCode=0, className=, subclassName=, cover=null, bookChapters=0)"
    }

}

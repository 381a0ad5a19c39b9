/*
 * Describes one recommended book with its metadata, view counts, tags and chapter text; cover may
 * be null.
 */
package app.model

data class ExitReaderRecommendBook(
    val bookId: Int,
    val bookName: String,
    val subclassName: String,
    val bookStatus: Int,
    val bookWords: Int,
    val totalPv: String,
    val bookTags: String,
    val sourceTotalPv: Int,
    val chapterContent: String,
    val cover: String?,
    val bookIntro: String
)

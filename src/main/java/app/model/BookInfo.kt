/*
 * Describes a book by title, intro, type and URL.
 */
package app.model

data class BookInfo(
    val title: String,
    val intro: String,
    val type: String,
    val url: String
) {
    /**
     * The output uses the prefix TortBookInfo in place of the class name.
     */
    override fun toString(): String {
        return "TortBookInfo(title=$title, intro=$intro, type=$type, url=$url)"
    }
}

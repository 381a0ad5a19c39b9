/*
 * Groups an untyped list of hot books under a position id and title.
 */
package app.search2

data class SearchHotBook(
    val posId: Int,
    val title: String,
    val books: List<Any>,
)

/*
 * One tag option: its name and its count of books.
 */
package app.search2

data class TagItem(
    val tagName: String,
    val bookNum: Int,
)

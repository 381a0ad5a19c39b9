/*
 * Pairs a title with a mutable, untyped list of entries.
 */
package app.model

data class UpdateBookList(
    val title: String,
    val list: ArrayList<Any>
)

/*
 * Bundles a book's rank and recommend lists, which default to empty ArrayLists.
 */
package app.model

data class BookDetailViewPagerInfo(
    val bookId: String?,
    val rankType:String = "",
    val rankBook:ArrayList<Any>? = ArrayList(),
    val recommendBook:ArrayList<Any>? = ArrayList(),
    val topBooks:  List<Any>?)

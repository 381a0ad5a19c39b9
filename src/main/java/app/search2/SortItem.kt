/*
 * One sort option: a numeric id, a code string and a display name.
 */
package app.search2

data class SortItem(
    val id: Int,
    val code: String,
    val name: String,
)

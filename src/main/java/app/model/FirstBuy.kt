/*
 * Holds a title, icon and subscript string, none of which may be null.
 */
package app.model

data class FirstBuy(
    val title: String,
    val icon: String,
    val subscript: String
)

/*
 * Holds one VIP choice: a numeric flag with its display name.
 */
package app.search2

data class IsVipBook(
    val vipBook: Int,
    val valueName: String,
)

/*
 * Pairs a nick with a site; data class equality compares both strings.
 */
package app.model

data class AccountList(
    val nick: String,
    val site: String
)

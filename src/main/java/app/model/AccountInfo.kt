package app.model

/**
 * One sign-in account bound to the user: the account's nick name and its site ("google",
 * "facebook", "line", "apple").
 */
data class AccountInfo(
    val nick: String,
    val site: String
)

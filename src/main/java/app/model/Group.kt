package app.model

/**
 * The sign-in accounts bound to the user, as the bind and unbind requests return them.
 */
data class Group(
    val accounts: List<AccountInfo>
)

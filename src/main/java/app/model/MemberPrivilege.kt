package app.model

/**
 * One VIP privilege as the VIP page lists it: a title and its description.
 */
data class MemberPrivilege(
    val title: String,
    val desc: String
)

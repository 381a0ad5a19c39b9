package app.model

/**
 * One VIP privilege as the VIP page lists it: a title, its description and its icon.
 */
data class MemberPrivilege(
    val title: String,
    val desc: String,
    val iconUrl: String = ""
)

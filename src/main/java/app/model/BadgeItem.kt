/*
 * Holds the state of one badge: a show flag, its message, a multiparty flag, an unread count and a
 * maximum reward value.
 */
package app.model

data class BadgeItem(
    val show: Boolean,
    val message: String,
    val multiparty: Boolean,
    val unreadNum: Int,
    val maxRewardValue: Int
)

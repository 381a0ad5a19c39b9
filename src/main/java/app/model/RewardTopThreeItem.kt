/*
 * Immutable reward summary of count, user id, avatar and name, all non-null.
 */
package app.model

data class RewardTopThreeItem(
    val num: Int,
    val userId: Int,
    val avatarUrl: String,
    val name: String
)

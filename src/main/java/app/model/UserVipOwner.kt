/*
 * Holds a user's VIP membership state: whether it is open, expiry and paused-resume times as Long
 * values, auto-renewal and pause status, purchase token and platform, page links, descriptions,
 * type and level.
 */
package app.model

data class UserVipOwner constructor(
    val desc: String,
    val opening: Boolean,
    val expiryTime: Long,
    val autoRenewing: Boolean,
    val skuId: String,
    val purchaseToken: String,
    val platform: String,
    val memberH5: String,
    val memberPrivilegeH5: String,
    val memberDesc: String,
    val vipDesc: String,
    val vipType: Int,
    val isHasActive: Boolean,
    val subscript: String,
    val vipPausedStatus: Int,
    val pausedAutoResumeTime: Long,
    val vipLevel: Int
)

/*
 * Holds a member's profile and purchase data, and derives an active flag.
 */
package vip

data class VipUserInfo(
    val avatar: String,
    val nick: String,
    val expiryTime: Long,
    val opening: Boolean,
    val skuId: String,
    val purchaseToken: String,
    val platform: String,
) {
    /**
     * expiryTime is scaled from seconds to millis; the flag is 1 only while opening and not yet
     * expired.
     */
    val activeFlag = if (opening && expiryTime * 1000 > System.currentTimeMillis()) 1 else 0
}

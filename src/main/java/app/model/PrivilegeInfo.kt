package app.model


/**
 * copy() is shallow, so all three lists are shared with the original.
 */
data class PrivilegeInfo(

    val firstBuy: ArrayList<Any>,

    val firstBuyStatus: Int,

    val memberPrivilege: ArrayList<Any>,

    val premiumBook: ArrayList<Any>,

    val premiumBookH5: String,

    val dedicatedPremium: String,

    val monthDedicatedPremium: String
)

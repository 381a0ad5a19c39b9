/*
 * Groups FirstBuy, MemberPrivilege and PremiumBook lists with one integer status and three string
 * fields.
 */
package app.model


data class PrivilegeInfo(

    val firstBuy: List<FirstBuy>,

    val firstBuyStatus: Int,

    val memberPrivilege: List<MemberPrivilege>,

    val premiumBook: List<PremiumBook>,

    val premiumBookH5: String,

    val dedicatedPremium: String,

    val monthDedicatedPremium: String
)

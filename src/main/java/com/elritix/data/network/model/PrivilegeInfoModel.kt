/*
 * Holds privilege page data: first-buy entries with an Int status, member privileges, premium
 * books, and the Strings premium_book_h5, dedicated_premium and month_dedicated_premium. Lists and
 * Strings default to empty, so a missing section parses as an empty value rather than null.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json

data class PrivilegeInfoModel(
    @Json(name = "first_buy") val firstBuy: List<FirstBuyModel> = emptyList(),
    @Json(name = "first_buy_status") val firstBuyStatus: Int = 0,
    @Json(name = "member_privilege") val memberPrivilege: List<MemberPrivilegeModel> = emptyList(),
    @Json(name = "premium_book") val premiumBook: List<PremiumBookModel> = emptyList(),
    @Json(name = "premium_book_h5") val premiumBookH5: String = "",
    @Json(name = "dedicated_premium") val dedicatedPremium: String = "",
    @Json(name = "month_dedicated_premium") val monthDedicatedPremium: String = "",
)

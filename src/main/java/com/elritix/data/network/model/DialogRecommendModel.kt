/*
 * Describes the dialog recommendation response by mapping JSON keys onto properties; note that the
 * key "tj" fills recommends. Every parameter has a default, so any key may be missing: nested
 * objects become null, strings become empty, numbers become zero, is_first becomes false and
 * prize_list becomes empty.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(
    generateAdapter = true
)
class DialogRecommendModel(
    @Json(name = "result") val result: PaymentMessageModel? = null,
    @Json(name = "banner") val banner: DialogRecommendBannerModel? = null,
    @Json(name = "tj") val recommends: StoreRecommendModel? = null,
    @Json(name = "event") val event: DialogEventListModel? = null,

    @Json(name = "first_open") val firstOpenTips: String = "",
    @Json(name = "open") val openTips: String = "",
    @Json(name = "upgrade_success") val upgradeSuccessTips: String = "",
    @Json(name = "is_first") val isFirstOpen: Boolean = false,
    @Json(name = "sign_tips") val signTips: String = "",
    @Json(name = "prize_list") val prizeList: List<PrizeItemModel> = emptyList(),
    @Json(name = "reward_num") val rewardNum: Int = 0,
    @Json(name = "consecutive_days") val consecutiveDays: Int = 0,
)

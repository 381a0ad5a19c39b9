/*
 * The VIP purchase page: its plans, payment channels, the user's VIP data, preselected channel and
 * opcId, and payermax data.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * userVipData and payermaxData have no defaults, so every instance must be given both.
 */
@JsonClass(generateAdapter = true)
data class VipPageDataModel(
    @Json(name = "vip_list") val rechargeList: List<UserVIPRechargeModel> = emptyList(),
    @Json(name = "channel_list") val channelsModel: List<PaymentChannelModel> = emptyList(),
    @Json(name = "user_vip_info") val userVipData: VipUserDataModel,
    @Json(name = "channel_code_select") val defaultSelectChannel: String = "",
    @Json(name = "opcId") val defaultSelectOpcId: Int = 0,
    @Json(name = "payermax") val payermaxData: PayermaxDataModel,
)

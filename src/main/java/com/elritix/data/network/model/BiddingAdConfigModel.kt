/*
 * Holds bidding ad config: the key switch is read into switchFlag, report_bidding_log into
 * reportBiddingLog and config_list into configs, with 0 and an empty list as defaults.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BiddingAdConfigModel(
    @Json(name = "switch") val switchFlag: Int = 0,
    @Json(name = "report_bidding_log") val reportBiddingLog: Int = 0,
    @Json(name = "config_list") val configs: List<BiddingConfigItemModel> = emptyList(),
)

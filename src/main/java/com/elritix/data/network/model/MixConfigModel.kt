/*
 * Wraps the top-level mix config: a global switch, a log-reporting flag and the per-ad-type
 * entries decoded as MixConfigItemModel.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * An absent config_list key yields an empty list.
 */
@JsonClass(generateAdapter = true)
class MixConfigModel(
    @Json(name = "switch")
    val switchFlag: Int = 0,
    @Json(name = "report_mix_log")
    val reportMixLog: Int = 0,
    @Json(name = "config_list")
    val configs: List<MixConfigItemModel> = listOf()
)

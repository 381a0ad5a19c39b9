/*
 * A VIP flag with its expiry; absent keys give false and 0.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json

data class VIPInfoModel(
    @Json(name = "vip_state") val vipState: Boolean = false,
    @Json(name = "vip_expiry") val vipExpiry: Long = 0L,
)

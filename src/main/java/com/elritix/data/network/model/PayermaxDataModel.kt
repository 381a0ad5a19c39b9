/*
 * Holds a switch flag and a subscription status, each with a default when the JSON key is absent.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PayermaxDataModel(
    @Json(name = "switch")
    val switch: Int = 0,
    @Json(name = "subscription_status")
    val subscriptionstatus: String = ""
)

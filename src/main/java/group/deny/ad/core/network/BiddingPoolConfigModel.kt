/*
 * Moshi reads the bidding pool settings from renamed keys; a missing key gives 0, 0f or an empty
 * list.
 */
package group.deny.ad.core.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BiddingPoolConfigModel(
    @Json(name = "pricingTimes") val biddingTime: Int = 0,
    @Json(name = "moreStandard") val priceStandard: Float = 0f,
    @Json(name = "adsPondList") val biddingPool: List<List<String>> = emptyList(),
)

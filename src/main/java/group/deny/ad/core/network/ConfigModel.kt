/*
 * Wraps the bidding pool settings; having no default, a missing adsPondCfg fails the parse.
 */
package group.deny.ad.core.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ConfigModel(
    @Json(name = "adsPondCfg") val biddingPoolConfig: BiddingPoolConfigModel,
)

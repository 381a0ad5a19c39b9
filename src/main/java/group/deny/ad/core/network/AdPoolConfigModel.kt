/*
 * Groups the high, middle and bottom pool lists with a shared common block. Every property has a
 * default, so a missing key yields an empty list or a fresh PoolCommonConfigModel.
 */
package group.deny.ad.core.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AdPoolConfigModel(
    // 高价池子
    @Json(name = "pool_high") val high: List<PoolConfigModel> = emptyList(),
    // 中价池子
    @Json(name = "pool_middle") val middle: List<PoolConfigModel> = emptyList(),
    // 保底池子
    @Json(name = "pool_bottom") val low: List<PoolConfigModel> = emptyList(),

    @Json(name = "common") val common: PoolCommonConfigModel = PoolCommonConfigModel(),
)

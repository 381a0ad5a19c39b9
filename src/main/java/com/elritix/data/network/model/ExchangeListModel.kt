/*
 * Groups the user_coin and user_premium counts, the nad_header header and the nad_list entries,
 * each with a default used when its key is absent.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ExchangeListModel(
    @Json(name = "user_coin") val balance: Int = 0,
    @Json(name = "user_premium") val vouchers: Int = 0,
    @Json(name = "nad_header") val headerData: ExchangeHeaderModel = ExchangeHeaderModel(),
    @Json(name = "nad_list") val exchangeList: List<ExchangeDataModel> = listOf()
)

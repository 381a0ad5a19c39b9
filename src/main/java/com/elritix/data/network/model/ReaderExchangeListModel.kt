/*
 * Model read from user_premium, consume_list and nad_info, each property falling back to 0 or a
 * fresh default instance when its key is absent.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ReaderExchangeListModel(
    @Json(name = "user_premium")
    val balance: Int = 0,
    @Json(name = "consume_list")
    val consumeList: ConsumeModel = ConsumeModel(),
    @Json(name = "nad_info")
    val adFreeExchangeData: AdFreeExchangeDataModel = AdFreeExchangeDataModel()
)

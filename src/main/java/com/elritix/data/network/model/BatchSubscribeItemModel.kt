/*
 * Holds a count, an integer discount and a description read from discount_desc, each with a
 * default.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BatchSubscribeItemModel(
    val count: Int = 0,
    val discount: Int = 0,// 折扣
    @Json(name = "discount_desc")
    val discountDesc: String = ""//折扣描述
)

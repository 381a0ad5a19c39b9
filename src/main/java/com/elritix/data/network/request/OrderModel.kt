/*
 * An order body of a fee and a type, zero by default.
 */
package com.elritix.data.network.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OrderModel(
    val fee: Int = 0,
    val type: Int = 0,
)

/*
 * Holds the personalized items read from the JSON "list" key, and defaults to an empty list.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PersonalizedBookModel(

    @Json(name = "list") val list: List<PersonalizedItemModel> = emptyList(),
)

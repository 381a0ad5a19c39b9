/*
 * Holds personalized tag settings from JSON; absent keys fall back to show type 3, choice limit
 * 20, removal limit 50 and an empty tag list.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PersonalizedAllTagModel(
        @Json(name = "show_type")
        val showType: Int = 3,
        @Json(name = "limit_choice")
        val limitChoice: Int = 20,
        @Json(name = "limit_remove")
        val limitRemove: Int = 50,
        @Json(name = "list")
        val tags: List<AllTagLevel1Model> = emptyList()
)

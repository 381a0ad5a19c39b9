/*
 * Describes one topic read from JSON by Moshi; most properties keep the snake_case key as their
 * name, only section_id is renamed, and a missing section_id defaults to 1 rather than 0.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class YlTopic1Model(
        @Json(name = "id")
    val id: Int = 0,
        @Json(name = "topic_name")
    val topic_name: String = "",
        @Json(name = "short_name")
    val short_name: String = "",
        @Json(name = "intro")
    val intro: String = "",
        @Json(name = "short_intro")
    val short_intro: String = "",
        @Json(name = "add_time")
    val add_time: String = "",
        @Json(name = "section_id")
    val sectionId: Int = 1,
        @Json(name = "topic_cover")
    val topic_cover: String = ""
)

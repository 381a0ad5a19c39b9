/*
 * One operation entry as the server sends it: its text and link, timing, popup placement and type,
 * image, and two areas given as float lists. Every field has a default, so an empty object parses.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json

/**
 * updateTime is read as a Float, while startTime and endTime are Long; cancelRect and confirmRect
 * are left empty when absent.
 */
data class ActOperationModel(
    val id: Int = 0,
    val title: String = "",
    val desc: String = "",
    val url: String = "",
    @Json(name = "group_id") val groupId: Int = 0,
    @Json(name = "start_time") val startTime: Long = 0L,
    @Json(name = "end_time") val endTime: Long = 0L,
    @Json(name = "update_time") val updateTime: Float = 0f,
    @Json(name = "pop_position") val popPosition: Int = 0,
    @Json(name = "pop_type") val popType: Int = 0,
    @Json(name = "pop_relation_id") val popRelationId: Int = 0,
    val image: String = "",
    @Json(name = "cancel_rect") val cancelRect: List<Float> = emptyList(),
    @Json(name = "confirm_rect") val confirmRect: List<Float> = emptyList(),
    val type: Int = 0,
    @Json(name = "event_id") val eventId: String = "",
)

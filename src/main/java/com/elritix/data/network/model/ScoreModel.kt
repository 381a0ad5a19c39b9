/*
 * score_info is typed Any?, so Moshi reads it as a Map, List, String, Double, Boolean or null, and
 * callers must cast it.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json

data class ScoreModel(
    @Json(name = "is_score") val isScore: Boolean = false,
    val target: Int = 0,
    val time: Long = 0L,
    @Json(name = "score_info") val scoreInfo: Any? = null,
)

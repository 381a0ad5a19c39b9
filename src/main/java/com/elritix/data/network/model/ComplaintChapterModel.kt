/*
 * Holds a response's code and desc beside data. data has no default, so a reply without it fails
 * the generated adapter's parse.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ComplaintChapterModel(
    val code: Int = 0,
    val desc: String = "",
    val data: ComplaintChapterDataModel,
)

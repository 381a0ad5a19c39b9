/*
 * Describes one subclass entry with its id, name and status, each defaulting to zero or empty.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PersonalizedClassModel(

    @Json(name = "subclass_id") val classId: Int = 0,

    @Json(name = "class_name") val className: String = "",

    @Json(name = "status") val status: Int = 0
)

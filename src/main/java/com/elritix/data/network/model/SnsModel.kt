/*
 * Wraps a single required sns_platform string that has no default.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class SnsModel(@Json(name = "sns_platform") val snsPlatform: String)

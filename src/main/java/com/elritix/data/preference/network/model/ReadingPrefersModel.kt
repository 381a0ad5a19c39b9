package com.elritix.data.preference.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import reader.prefs.Prefer

/** The reading-preference classes of the asked sections, each marked when the reader chose it. */
@JsonClass(generateAdapter = true)
class ReadingPrefersModel(
    @Json(name = "list") val list: List<PreferModel> = emptyList(),
) {
    fun toDomain(): List<Prefer> = list.map { Prefer(it.classId, it.className, it.isChecked) }
}

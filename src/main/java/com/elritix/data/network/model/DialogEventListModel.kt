/*
 * Holds a named list of dialog events read from event_list, empty when that key is absent.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json

data class DialogEventListModel(
    val name: String = "",
    @Json(name = "event_list") val eventList: List<DialogEventModel> = emptyList(),
)

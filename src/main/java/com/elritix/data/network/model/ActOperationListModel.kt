/*
 * A list of operation entries and their total, empty and 0 by default.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json

data class ActOperationListModel(
    val list: List<ActOperationModel> = emptyList(),
    val total: Int = 0,
)

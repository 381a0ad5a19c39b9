/*
 * A top-level tag with its name and its second-level children, empty by default.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AllTagLevel1Model(
    val name: String = "",
    val children: List<AllTagLevel2Model> = emptyList(),
)

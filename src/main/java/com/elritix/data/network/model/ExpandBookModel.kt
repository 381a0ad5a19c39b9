/*
 * Holds chapter2 and chapter3. Both are required, so the generated adapter throws if either is
 * missing or null.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ExpandBookModel(
    val chapter2: ExpandBookItemModel,
    val chapter3: ExpandBookItemModel,
)

/*
 * Holds a cover as the single vert string, which is empty by default.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json

data class BookCoverModel(
    val vert: String = "",
)

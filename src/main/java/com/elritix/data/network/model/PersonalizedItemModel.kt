/*
 * Moshi model for one personalized entry: a position index, a last_book_id string and an optional
 * StoreRecommendModel, each with a default.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PersonalizedItemModel(

        @param:Json(name = "index")
        val index : Int = 0,

        @param:Json(name = "last_book_id")
        val lastBookId : String = "",

        @param:Json(name = "data")
        val data: StoreRecommendModel? = null
)

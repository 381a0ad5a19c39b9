package com.elritix.data.bookset.network.model.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Request to purchase a book set.
 */
@JsonClass(generateAdapter = true)
class BookSetPurchaseRequest(
    /**
     * The ids of the books to purchase.
     */
    @Json(name = "book_ids") val purchaseBookIds: Array<Int?>? = null,
)

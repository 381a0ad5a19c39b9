package com.elritix.data.network.model

/** The ad-free time left on a book, as a countdown. */
data class BookAdFreeTimeModel(
    val countdown: Int = 0,
)

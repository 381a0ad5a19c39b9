package com.elritix.domain.model

/** A server message: its code and text. */
data class SearchErrorResponse(
    @JvmField val code: Int,
    @JvmField val message: String,
)

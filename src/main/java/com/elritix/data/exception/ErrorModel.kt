package com.elritix.data.exception

/** The body of a non-2xx answer: {"code": ..., "message": ...}. */
data class ErrorModel(
    val code: Int = -2,
    val message: String = "",
)

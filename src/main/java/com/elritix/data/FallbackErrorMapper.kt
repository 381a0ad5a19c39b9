package com.elritix.data

import app.book.BookEntity

import reactive.SingleResult

class FallbackErrorMapper(val fallback: BookEntity?, val type: Int) : (Throwable) -> SingleResult<BookEntity> {
    /**
     * Every error becomes a success carrying the fallback when one is set; with a null fallback
     * the original error passes through.
     */
    override fun invoke(it: Throwable): SingleResult<BookEntity> {
        return fallback?.let { SingleResult.success(fallback) } ?: SingleResult.failure(it)
    }
}

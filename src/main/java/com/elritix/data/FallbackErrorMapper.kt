/*
 * Recovers a failed book load: a non-null fallback is emitted instead, otherwise the original
 * error propagates.
 */
package com.elritix.data

import app.book.BookEntity

import io.reactivex.Single

class FallbackErrorMapper(val fallback: BookEntity?, val type: Int) : (Throwable) -> Single<BookEntity> {
    override fun invoke(it: Throwable): Single<BookEntity> {
        return fallback?.let { Single.just(fallback) } ?: Single.error(it)
    }
}

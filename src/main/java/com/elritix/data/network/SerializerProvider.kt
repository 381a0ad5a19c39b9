/*
 * Builds a new Moshi instance with only the built-in adapters on every call.
 */
package com.elritix.data.network

import com.squareup.moshi.Moshi

object SerializerProvider : () -> Moshi {

    override fun invoke(): Moshi {
        return Moshi.Builder().build()
    }
}

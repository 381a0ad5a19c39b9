/*
 * Builds an OkHttp client that runs the client's header interceptor first and then a logger that
 * writes to HttpLogPrinter.
 */
package com.elritix.data.network

import okhttp3.logging.HttpLoggingInterceptor
import okhttp3.OkHttpClient

class HttpClientProvider(private val client: ApiClient) : () -> OkHttpClient {
    override fun invoke(): OkHttpClient {

        return OkHttpClient.Builder().apply {

            addInterceptor(client.mHeaderInterceptor.value)

            val logger = HttpLoggingInterceptor(HttpLogPrinter)
            // With level NONE the logger records nothing.
            logger.setLevel(HttpLoggingInterceptor.Level.NONE)

            addInterceptor(logger)

        }.build()
    }
}

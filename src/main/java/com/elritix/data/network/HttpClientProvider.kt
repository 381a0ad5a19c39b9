package com.elritix.data.network

import okhttp3.logging.HttpLoggingInterceptor
import t1.x

class HttpClientProvider(private val client: ApiClient) : () -> x {
    override fun invoke(): x {

        return x(x.b().apply {

            a(client.mHeaderInterceptor.value)

            // HttpLogPrinter discards every message, so this logger's output goes nowhere.
            val logger = HttpLoggingInterceptor(HttpLogPrinter)
            logger.e(HttpLoggingInterceptor.Level.NONE)

            a(logger)

        })
    }
}

/*
 * Provides one shared OkHttpClient, built on first access, that adds a user agent from
 * Analytics.mUA and has a logging interceptor set to log nothing.
 */
package com.elritix.xm.analysis

import com.reader.analytics.network.Analytics
import com.reader.analytics.network.UserAgentInterceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

object ApiClient {
    val client: OkHttpClient by lazy {
        val builder = OkHttpClient.Builder()
        builder.addInterceptor(UserAgentInterceptor(Analytics.mUA))
        val loggingInterceptor = HttpLoggingInterceptor()
        loggingInterceptor.level = HttpLoggingInterceptor.Level.NONE

        builder.addInterceptor(loggingInterceptor)
        builder.build()
    }
}

/*
 * Assembles Retrofit from the ApiClient's base URL, serializer and HTTP client, so that calls are
 * returned as RxJava 2 types.
 */
package com.elritix.data.network

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.moshi.MoshiConverterFactory

class RetrofitProvider(val client: ApiClient) : () -> Retrofit {
    override fun invoke(): Retrofit {

        return Retrofit.Builder().apply {

            baseUrl(client.baseUrl)

            val converterFactory = MoshiConverterFactory.create(client.serializer.value)
            addConverterFactory(converterFactory)

            val scheduler = io.reactivex.schedulers.Schedulers.io() ?: throw NullPointerException("scheduler == null")
            // With createWithScheduler, every call the adapter returns subscribes on the IO
            // scheduler, so the request leaves the subscriber's thread even when no subscribeOn is
            // given.
            val callAdapterFactory = RxJava2CallAdapterFactory.createWithScheduler(scheduler)
            addCallAdapterFactory(callAdapterFactory)

            client(client.httpClient.value)

        }.build()
    }
}

package com.elritix.data.network

import w1.d0
import w1.e0.a.g
import w1.z

class RetrofitProvider(val client: ApiClient) : () -> z {
    override fun invoke(): z {

        return z.b().apply {

            a(client.baseUrl)

            // Uses client.serializer's value rather than building a new Moshi.
            val converterFactory = w1.f0.b.a(client.serializer.value, false, false, false)
            d0.b(converterFactory, "factory == null")
            d.add(converterFactory)

            // Building fails with NullPointerException when this static scheduler is null.
            val scheduler = io.reactivex.schedulers.Schedulers.io() ?: throw NullPointerException("scheduler == null")
            val callAdapterFactory = g(scheduler, false)
            d0.b(callAdapterFactory, "factory == null")
            e.add(callAdapterFactory)

            c(client.httpClient.value)

        }.b()
    }
}

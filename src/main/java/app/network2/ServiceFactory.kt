package app.network2

import adapter.RxCallAdapterFactory
import app.util6.ResourceWrapper
import com.squareup.moshi.Moshi
import converter.JsonConverterFactory
import log.LogPrinter
import logging.LoggingInterceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor.Level
import retrofit2.Retrofit
import scheduling.SchedulerProvider

/**
 * Invoked with kind 0 for the HTTP client and any other kind for the Retrofit instance built on
 * the client that appConfig supplies.
 */
class ServiceFactory(
    val appConfig: ResourceWrapper,
    val kind: Int
) : () -> Any {

    // Kind 0 builds the HTTP client, any other kind the Retrofit instance on top of it.
    override fun invoke(): Any {
        when (kind) {
            0 -> {
                val builder = OkHttpClient.Builder()

                builder.a(appConfig.authInterceptor.value)

                // Level NONE keeps this interceptor from logging anything.
                builder.a(LoggingInterceptor(LogPrinter(13)).apply { level = Level.NONE })

                return builder.build()
            }
            else -> {
                val builder = Retrofit.Builder()

                // Relative endpoint paths such as "v1/ads.config" resolve under this base;
                // Retrofit requires the trailing slash.
                builder.baseUrl("https://api.example/")

                builder.addConverterFactory(JsonConverterFactory(Moshi.Builder().build()))

                // The scheduler must be set before this runs, otherwise building the Retrofit
                // instance throws.
                val scheduler = SchedulerProvider.scheduler
                    ?: throw NullPointerException("scheduler == null")
                builder.addCallAdapterFactory(RxCallAdapterFactory(scheduler, 0))

                builder.client(appConfig.okHttpClient.value)

                return builder.build()
            }
        }
    }

}

package app.network2

import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import app.util6.ResourceWrapper
import com.squareup.moshi.Moshi
import retrofit2.converter.moshi.MoshiConverterFactory
import log.LogPrinter
import okhttp3.logging.HttpLoggingInterceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor.Level
import retrofit2.Retrofit
import io.reactivex.schedulers.Schedulers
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

                builder.addInterceptor(appConfig.authInterceptor.value)

                // Level NONE keeps this interceptor from logging anything.
                builder.addInterceptor(HttpLoggingInterceptor(LogPrinter(13)).apply { level = Level.NONE })

                return builder.build()
            }
            else -> {
                val builder = Retrofit.Builder()

                // Relative endpoint paths such as "v1/ads.config" resolve under this base;
                // Retrofit requires the trailing slash.
                builder.baseUrl("https://api.example/")

                builder.addConverterFactory(MoshiConverterFactory.create(Moshi.Builder().build()))

                // The scheduler must be set before this runs, otherwise building the Retrofit
                // instance throws.
                val scheduler = Schedulers.io()
                    ?: throw NullPointerException("scheduler == null")
                builder.addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(scheduler))

                builder.client(appConfig.okHttpClient.value)

                return builder.build()
            }
        }
    }

}

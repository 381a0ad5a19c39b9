package app.network2

import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import source.ApiClient
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import retrofit2.converter.moshi.MoshiConverterFactory
import com.elritix.data.network.HttpLogPrinter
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
    val appConfig: ApiClient,
    val kind: Int
) : () -> Any {

    // Kind 0 builds the HTTP client, any other kind the Retrofit instance on top of it.
    override fun invoke(): Any {
        when (kind) {
            0 -> {
                val builder = OkHttpClient.Builder()

                builder.addInterceptor(appConfig.authInterceptor.value)

                // Level NONE keeps this interceptor from logging anything.
                builder.addInterceptor(HttpLoggingInterceptor(HttpLogPrinter).apply { level = Level.NONE })

                return builder.build()
            }
            else -> {
                val builder = Retrofit.Builder()

                // Relative endpoint paths such as "v1/ads.config" resolve under this base;
                // Retrofit requires the trailing slash. The setting points it at a server.
                builder.baseUrl(System.getProperty(ApiClient.BASE_URL_PROPERTY, "https://api.example/"))

                // Models without a checked-in adapter are read through kotlin-reflect. It goes first:
                // Moshi's own factory throws for a @JsonClass(generateAdapter = true) model whose
                // adapter is missing, where kotlin-reflect's falls back to reflection.
                builder.addConverterFactory(MoshiConverterFactory.create(Moshi.Builder().add(KotlinJsonAdapterFactory()).build()))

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

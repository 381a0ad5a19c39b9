package source

import app.network2.AuthHeaderInterceptor
import app.network2.ServiceFactory
import okhttp3.OkHttpClient
import retrofit2.Retrofit

/**
 * The one API client: the header interceptor, the OkHttp client (ServiceFactory kind 0) and the
 * Retrofit instance (ServiceFactory kind 1), each built on first use; create makes an API
 * interface such as app.api2.ApiService on them.
 */
class ApiClient {
    val authInterceptor: Lazy<AuthHeaderInterceptor> = lazy { AuthHeaderInterceptor() }
    val okHttpClient: Lazy<OkHttpClient> = lazy { ServiceFactory(this, 0).invoke() as OkHttpClient }
    val retrofit: Lazy<Retrofit> = lazy { ServiceFactory(this, 1).invoke() as Retrofit }

    fun <T> create(clazz: Class<T>): T = retrofit.value.create(clazz)

    companion object {
        /** The setting that points the client at a server: read when the Retrofit instance is built. */
        const val BASE_URL_PROPERTY = "app.api.base_url"
    }
}

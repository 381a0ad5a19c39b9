/*
 * Rewrites each outgoing OkHttp request and reads the timing of its response. It adds a "lang"
 * query parameter and a fixed set of headers, taking most values from r_2 and the Authorization
 * value from authToken. After the call it compares the response's Date header with the local clock
 * and stores the difference in serverTimeOffset. Any required r_2 value that is null throws before
 * the request is sent.
 */
package app.network2

import com.moloco.sdk.internal.publisher.r_2
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit
import okhttp3.Interceptor
import okhttp3.Response

class AuthHeaderInterceptor : Interceptor {

    /**
     * Read on every request; a null token sends an empty Authorization header.
     */
    var authToken: String? = null
    /**
     * Local clock minus server clock, in whole seconds; it keeps its last value when a response
     * has no usable Date header.
     */
    var serverTimeOffset: Long = 0L

    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()
        val originalHttpUrl = originalRequest.url

        // The same r_2.k value also becomes the Accept-Language header further down.
        val url = originalHttpUrl.newBuilder().apply {
            val platformLang = r_2.k
                ?: throw UninitializedPropertyAccessException("lateinit property LANG has not been initialized")
            addQueryParameter("lang", platformLang)
        }.build()

        val requestBuilder = originalRequest.newBuilder().apply {
            header("Accept", "application/vnd.api.v1.0+json; charset: utf-8")
            val platformUserAgent = r_2.e
                ?: throw UninitializedPropertyAccessException("lateinit property UA has not been initialized")
            header("User-Agent", platformUserAgent)
            val platformAppVersion = r_2.i
                ?: throw UninitializedPropertyAccessException("lateinit property APP_VERSION has not been initialized")
            header("X-App-Version", platformAppVersion)
            header("X-App-Fc", r_2.f)
            header("X-App-MediaSource", r_2.g)
            header("X-App-BuildChannel", r_2.h)
            // The token is read per call, so changing it affects the next request without
            // rebuilding the client.
            header("Authorization", authToken ?: "")
            val platformDeviceId = r_2.j
                ?: throw UninitializedPropertyAccessException("lateinit property DEVICE_ID has not been initialized")
            header("Device-Uuid", platformDeviceId)
            val platformLang = r_2.k
                ?: throw UninitializedPropertyAccessException("lateinit property LANG has not been initialized")
            header("Accept-Language", platformLang)
            val platformTimezone = r_2.l
                ?: throw UninitializedPropertyAccessException("lateinit property TIMEZONE has not been initialized")
            header("X-TIMEZONE", platformTimezone)
            val platformOperatorInfo = r_2.m_2
                ?: throw UninitializedPropertyAccessException("lateinit property OPERATOR_INFO has not been initialized")
            header("X-OPERATOR", platformOperatorInfo)
            url(url)
        }

        val request = requestBuilder.build()

        // The measured round trip also covers every interceptor after this one and the server's
        // processing time.
        val startTime = System.nanoTime()
        val response = chain.proceed(request)
        val endTime = System.nanoTime()

        // Latency estimation and server time offset calculation
        val latencyMillis = TimeUnit.NANOSECONDS.toMillis(endTime - startTime)
        val dateHeader = response.header("Date")
        dateHeader?.let {
            try {
                // The pattern and Locale.US match the English day and month names used in HTTP
                // Date headers.
                val sdf = SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss z", Locale.US)
                val serverDate: Date? = sdf.parse(it)
                val localTime = System.currentTimeMillis()
                // Half the round trip is assumed to pass before the server stamps its reply. For
                // example, local time 1,000,005,000 ms, server date 1,000,000,000 ms and latency
                // 2000 ms give (5,000 − 1,000) / 1000 = 4 seconds, with integer division
                // truncating.
                serverTimeOffset = (localTime - (serverDate!!.time + latencyMillis / 2)) / 1000
            } catch (e: Exception) {
                // Ignore parsing errors
            }
        }

        return response
    }
}

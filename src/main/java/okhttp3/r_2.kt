package okhttp3

import app.api2.ApiService
import source.ApiClient

/**
 * The API-service holder: b is the app.api2.ApiService that the client creates on first use; j sets
 * the token that every later request carries.
 */
class r_2(val client: ApiClient) {
    val b: ApiService by lazy { client.create(ApiService::class.java) }

    fun j(token: String) {
        client.authInterceptor.value.authToken = token
    }
}

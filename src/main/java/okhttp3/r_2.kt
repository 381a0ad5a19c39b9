package okhttp3

import app.api2.ApiService
import source.ApiClient

/**
 * The app's merged pair holder (a, b). Built from an ApiClient it is the API-service holder: a is the
 * client, b the app.api2.ApiService that the client creates on first use, and j sets the token that
 * every later request carries. Built from two values (the operation popups' area session: the
 * popup and its action) it holds them as a and b.
 */
class r_2(val a: Any, second: Any?) {
    constructor(client: ApiClient) : this(client, null)

    val client: ApiClient get() = a as ApiClient

    val b: Any by lazy { second ?: client.create(ApiService::class.java) }

    fun j(token: String) {
        client.authInterceptor.value.authToken = token
    }
}

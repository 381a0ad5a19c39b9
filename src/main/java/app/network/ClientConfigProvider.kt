/*
 * Returns a newly built Retrofit instance, typed as Any, on each call.
 */
package app.network

import client.ClientSource
import retrofit2.Retrofit

class ClientConfigProvider(private var source : ClientSource) : () -> Any {

    override fun invoke(): Any {

        return Retrofit.Builder().build()
    }
}

/*
 * Returns a new OkHttpClient with default settings, typed as Any, per call.
 */
package app.network

import client.ClientSource
import okhttp3.OkHttpClient

class ClientFactory (private var source : ClientSource) : () -> Any{
    override fun invoke(): Any {

        return OkHttpClient.Builder()
            .build()
    }}

/*
 * Starts requests for a URL on a lazily created OkHttpClient, building each with a fixed Accept
 * value and values from AppConfig.
 */
package com.elritix.compontent.jsbridge.offline.net

import app.storage.AppConfig
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request

internal class HttpClient {
    private val okClient by lazy {
        OkHttpClient()
    }

    fun requestAsync(url:String,callback: Callback){
        val request = Request.Builder().j(url)
            .a("Accept", "application/vnd.api.v1.0+json; charset: utf-8")
            .a("User-Agent", AppConfig.UA)
            .a("X-App-Version", AppConfig.APP_VERSION)
            .a("X-App-Fc", AppConfig.versionCode)
            .a("Device-Uuid", AppConfig.DEVICE_ID)
            .a("Accept-Language", AppConfig.LANG).a("X-TIMEZONE", AppConfig.TIMEZONE)
            .a("X-OPERATOR", AppConfig.OPERATOR_INFO)
            .b()
        // Returns at once, and OkHttp calls the callback later on its own thread.
        okClient.newCall(request).enqueue(callback)
    }


}

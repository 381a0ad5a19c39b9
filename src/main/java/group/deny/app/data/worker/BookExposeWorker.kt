/*
 * Reports book exposure data by copying the worker's input into a string map, adding a timestamp
 * and an MD5 auth token built from the advertising ID, and sending it through the reading store's
 * remote report call.
 */
package group.deny.app.data.worker

import android.annotation.SuppressLint
import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.core2.AppGlobals
import app.tls.md5
import group.deny.totoro.common.config.Identity
import kotlinx.coroutines.coroutineScope

/**
 * 曝光上报
 */
class BookExposeWorker(
    private val context: Context,
    params: WorkerParameters
) : CoroutineWorker(context, params) {

    var timestamp = System.currentTimeMillis() / 1000

    var authToken = ""

    private suspend fun initDeviceId() {
        val gaid = Identity.getGaid(context)
        timestamp = System.currentTimeMillis()
        authToken = "${gaid}wghxlb2p$timestamp".md5().orEmpty()
    }

    @SuppressLint("RestrictedApi")
    override suspend fun doWork(): Result = coroutineScope {
        // Every input value must be a String, and any other type throws here.
        val params = inputData.keyValueMap.mapValuesTo(mutableMapOf()) { it.value as String }
        val repository = AppGlobals.createReadingStore()
        // This must run before the two params below are filled, because it sets timestamp and
        // authToken.
        initDeviceId()
        params["timestamp"] = timestamp.toString()
        params["auth_token"] = authToken
        params.toString()
        val onSuccess = repository.coreStore.getRemote()
            .reportBookShow(params).blockingGet()

        if (onSuccess != null) {
            Result.retry()
        } else {
            Result.success()
        }
    }

}

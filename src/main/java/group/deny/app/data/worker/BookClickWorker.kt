/*
 * Sends a book click event built from the work input plus a timestamp and an MD5 auth token.
 * doWork copies the input, calls initDeviceId to refresh both fields, adds them to the map, and
 * returns retry when blockingGet yields non-null, else success.
 */
package group.deny.app.data.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import app.core2.AppGlobals
import group.deny.totoro.common.config.Identity
import kotlinx.coroutines.coroutineScope
import app.tls.md5

class BookClickWorker(private val context: Context, params: WorkerParameters) :
    CoroutineWorker(context, params) {

    private suspend fun initDeviceId() {
        val deviceId = Identity.getGaid(context)
        timestamp = System.currentTimeMillis()
        auth_token = (deviceId + "AUTH_SALT_PLACEHOLDER" + timestamp).md5().orEmpty()
    }

    /**
     * This starts in seconds, but initDeviceId overwrites it with milliseconds before doWork reads
     * it.
     */
    private var timestamp = System.currentTimeMillis() / 1000

    // 认证 token：设备id、盐值与时间戳组合后的摘要
    private var auth_token = ""

    override suspend fun doWork(): Result = coroutineScope {
        val data = LinkedHashMap<String, String>()
        inputData.keyValueMap.map {
            // Every input value must be a String; any other type throws here and fails the work.
            data[it.key] = it.value as String
            it
        }
        val store = AppGlobals.createReadingStore()
        initDeviceId()

        data["timestamp"] = timestamp.toString()
        data["auth_token"] = auth_token
        if (store.sendEvent(data).blockingGet() != null) Result.retry() else Result.success()
    }
}

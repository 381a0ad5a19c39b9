/*
 * Logs the device in automatically in the background. It returns success at once when
 * AppGlobals.hasItems() is true; otherwise it builds an MD5 token from the ID returned by
 * Identity.getGaid, a constant string and the current time. authUuid is called only when
 * AppGlobals.getCount() is zero or below. On success it records an analytics login, saves the
 * auto-register time and sends a local USER_LOGIN broadcast, while a request error makes the job
 * fail.
 */
package group.deny.app.data.worker

import android.content.Context
import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.xm.analytics.SensorsAutoTrackHelper
import group.deny.totoro.common.config.Identity
import kotlinx.coroutines.coroutineScope
import app.model.User
import app.core2.AppGlobals
import app.tls.md5
import jobs.WorkScheduler

class UuidLoginWorker(context: Context, params: WorkerParameters) :
    CoroutineWorker(context, params) {
    var authToken: String = ""
    var timestamp: Long = System.currentTimeMillis() / 1000
    val context: Context = context
    private suspend fun initDeviceId() {
        val deviceId = Identity.getGaid(context)
        // The same timestamp is hashed into the token and sent beside it, so both are set together
        // here.
        timestamp = System.currentTimeMillis()
        // A null hash becomes an empty token.
        authToken = (deviceId + "<auth-salt>" + timestamp).md5().orEmpty()
    }

    override suspend fun doWork(): Result {
        return coroutineScope {
            if (AppGlobals.hasItems()) {
                return@coroutineScope Result.success()
            }
            val store = AppGlobals.createUserRepository()
            initDeviceId()
            if (AppGlobals.getCount() <= 0) {
                // Blocks until the login finishes; a non-null value is the error it failed with.
                val error = store.authUuid("", timestamp, authToken)
                    .doOnSuccess {
                        trackAnalytics(
                            it
                        )
                    }
                    .ignoreElement()
                    .blockingGet()
                if (error != null) {
                    return@coroutineScope Result.failure()
                }
                // Reached only after a successful login.
                store.saveAutoRegisterTime()
                LocalBroadcastManager.getInstance(applicationContext)
                    .sendBroadcast(Intent("elritix.intent.action.USER_LOGIN"))
            }
            Result.success()
        }
    }

    private fun trackAnalytics(user: User) {
        SensorsAutoTrackHelper.login(user.id)
        WorkScheduler.bindAppId()
    }


}

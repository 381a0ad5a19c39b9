/*
 * A receiver on the app-local broadcast bus: registerReceiver and unregisterReceiver pair up on
 * the same instance, and each sign-in broadcast received starts WorkScheduler.initComponent.
 */
package receivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import jobs.WorkScheduler

/** MainActivity's receiver of sign-ins ("elritix.intent.action.USER_LOGIN"): it runs the after-sign-in works. */
class UserLoginEvent(private val context: Context) : BroadcastReceiver() {
    fun registerReceiver() =
        LocalBroadcastManager.getInstance(context).registerReceiver(this, IntentFilter("elritix.intent.action.USER_LOGIN"))

    fun unregisterReceiver() = LocalBroadcastManager.getInstance(context).unregisterReceiver(this)

    /**
     * The intent's extras are not read; only the filtered action brings it here.
     */
    override fun onReceive(context: Context, intent: Intent) {
        WorkScheduler.initComponent()
    }
}

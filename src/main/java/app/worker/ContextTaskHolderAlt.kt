package app.worker

import android.content.Context
import android.content.IntentFilter
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import group.deny.app.data.worker.WorkActionReceiver

/**
 * Same shape as ContextTaskHolder; differs only in the argument its task queue is built with.
 * MainActivity's receiver of sign-ins ("elritix.intent.action.USER_LOGIN"): its task queue runs the after-sign-in
 * works (kind 2); flagEnabled says whether it is registered.
 */
class ContextTaskHolderAlt(val context: Context) {
    var flagEnabled = false
    val taskQueue = WorkActionReceiver(2)

    fun registerReceiver() {
        if (flagEnabled) return
        flagEnabled = true
        LocalBroadcastManager.getInstance(context).registerReceiver(taskQueue, IntentFilter("elritix.intent.action.USER_LOGIN"))
    }

    fun unregisterReceiver() {
        if (!flagEnabled) return
        flagEnabled = false
        LocalBroadcastManager.getInstance(context).unregisterReceiver(taskQueue)
    }
}

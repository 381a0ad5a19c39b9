/*
 * Holds a context, a flag that starts false and a WorkActionReceiver built with 1.
 */
package app.worker

import android.content.Context

import group.deny.app.data.worker.WorkActionReceiver

class ContextTaskHolder(val context: Context) {
    var flagEnabled = false
    val taskQueue = WorkActionReceiver(1)
}

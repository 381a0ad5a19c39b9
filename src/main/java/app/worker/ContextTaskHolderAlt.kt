package app.worker

import android.content.Context

import group.deny.app.data.worker.WorkActionReceiver

/**
 * Same shape as ContextTaskHolder; differs only in the argument its task queue is built with.
 */
class ContextTaskHolderAlt(val context: Context) {
    var flagEnabled = false
    val taskQueue = WorkActionReceiver(2)
}

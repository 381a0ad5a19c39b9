/*
 * Deletes stored user actions in the background. The input boolean clear_all chooses whether all
 * of them go, and it defaults to false when absent. Any throwable becomes a failure result.
 */
package com.briveto.app.actiondialog

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import androidx.work.ListenableWorker
import app.core2.AppGlobals
import app.adapter.DatabaseHolder

class ClearUserActionDialogDataWorker(val context: Context, workerParams: WorkerParameters) :
    Worker(context, workerParams) {
    override fun doWork(): ListenableWorker.Result {
        return try {
            val deleteAll = inputData.getBoolean("clear_all", false)
            DatabaseHolder(AppGlobals.userActionStore).deleteUserActions(deleteAll)
            ListenableWorker.Result.success()
        } catch (ex: Throwable) {
            ListenableWorker.Result.failure()
        }
    }
}

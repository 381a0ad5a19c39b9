package com.briveto.app.actiondialog

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import androidx.work.o_2
import androidx.work.r_2
import app.core2.AppGlobals
import app.adapter.DatabaseHolder

class ClearUserActionDialogDataWorker(val context: Context, workerParams: WorkerParameters) :
    Worker(context, workerParams) {
    override fun doWork(): r_2 {
        return try {
            // The "clear_all" input value goes straight to deleteUserActions.
            val deleteAll = inputData.b("clear_all")
            DatabaseHolder(AppGlobals.userActionStore).deleteUserActions(deleteAll)
            r_2.a()
        } catch (ex: Throwable) {
            o_2()
        }
    }
}

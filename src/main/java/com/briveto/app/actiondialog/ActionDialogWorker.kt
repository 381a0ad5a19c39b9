package com.briveto.app.actiondialog

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import androidx.work.ListenableWorker
import api.UserActionApi
import com.briveto.app.TotoroApplication
import app.core2.AppGlobals
import useraction.model.UserActionDialogData
import remote.RemoteDataSource

class ActionDialogWorker(val context: Context, workerParams: WorkerParameters) :
    Worker(context, workerParams) {
    override fun doWork(): ListenableWorker.Result {
        return try {
            val app = context.applicationContext as TotoroApplication
            val store = AppGlobals.userActionStore
            val userActionApi = (store.b as RemoteDataSource).client.create(UserActionApi::class.java)
            // blockingGet waits on this worker thread for the request. An error is printed by
            // doOnError and then rethrown into the catch below.
            val dialogData = userActionApi.getDialogData()
                .doOnError { error -> error.printStackTrace() }
                .map { model ->
                    UserActionDialogData(
                        content = model.content,
                        times = model.times.toInt(),
                        mainButton = model.mainButton,
                        cancelButton = model.cancelButton,
                        url = model.url
                    )
                }.blockingGet()
            // shownCount comes from the global counter, not the response, so it is filled in after
            // mapping.
            dialogData.shownCount = AppGlobals.getCount()
            app.pendingState = dialogData
            ListenableWorker.Result.success()
        } catch (ex: Throwable) {
            ListenableWorker.Result.failure()
        }
    }
}

/*
 * Fetches the user action dialog data over the network, reshapes it into UserActionDialogData and
 * stores it on the application object. doWork blocks until the response arrives, so the work stays
 * on the worker's own thread. Any throwable in the chain, including an error from the request,
 * makes the result a failure.
 */
package com.briveto.app.actiondialog

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import androidx.work.ListenableWorker
import app.api2.ApiService
import com.briveto.app.TotoroApplication
import app.core2.AppGlobals
import useraction.model.UserActionDialogData
import okhttp3.r_2
import useraction.model.UserActionPop
import app.format.toActionDetail

class ActionDialogWorker(val context: Context, workerParams: WorkerParameters) :
    Worker(context, workerParams) {
    override fun doWork(): ListenableWorker.Result {
        return try {
            val app = context.applicationContext as TotoroApplication
            val store = AppGlobals.userActionStore
            val userActionApi = (store as androidx.work.impl.model.c_2).b as r_2
            // blockingGet waits for the single response. doOnError only prints the error, which
            // still comes out of blockingGet and lands in the catch.
            val dialogData = (userActionApi.b as app.api2.ApiService).getUserActionDialogData()
                .doOnError { error -> error.printStackTrace() }
                .map { model ->
                    UserActionDialogData(
                        expireTime = model.expireTime.toLong(),
                        pops = LinkedHashMap(model.pops.mapValues { (page, pop) ->
                            UserActionPop(pop.runtime, pop.actions.mapValues { toActionDetail(it.value, page) })
                        })
                    )
                }.blockingGet()
            // shownCount is taken from AppGlobals after the fetch, so the stored object carries
            // the current count.
            dialogData.shownCount = AppGlobals.getCount()
            app.userActionData = dialogData
            ListenableWorker.Result.success()
        } catch (ex: Throwable) {
            ListenableWorker.Result.failure()
        }
    }
}

/*
 * Makes one blocking claim call in the background: when AppGlobals.getCount returns 0 it succeeds
 * at once, and otherwise it waits on fetchMessage(17) from the shelf store.
 */
package group.deny.app.data.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import app.core2.AppGlobals
import kotlinx.coroutines.coroutineScope

/**
 * 福利结束 领取奖励
 */
class FinishBenefitsWorker(context: Context, params: WorkerParameters) :
    CoroutineWorker(context, params) {

    override suspend fun doWork(): Result = coroutineScope {
        val verifiedCode = AppGlobals.getCount()
        if (verifiedCode == 0) return@coroutineScope Result.success()
        // ignoreElement drops the value; a non-null result from blockingGet is treated as an error
        // and reported as failure.
        val error = AppGlobals.createShelfStore().fetchMessage(17)
            .ignoreElement()
            .blockingGet()
        if (error != null) return@coroutineScope Result.failure()
        Result.success()
    }
}

/*
 * Claims the VIP daily premium as a background job and blocks until the request ends. Only when
 * the request succeeds does it record the success in the sync store.
 */
package group.deny.app.data.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import app.core2.AppGlobals

class GetVipDailyRewardsWorkerFox(context: Context, params: WorkerParameters) :
    CoroutineWorker(context, params) {

    override suspend fun doWork(): Result {
        // A count of zero or below fails at once, without any request.
        if (AppGlobals.getCount() <= 0) {
            return Result.failure()
        }
        // Stays null unless doOnSuccess runs, so it serves as the only success flag.
        var outputData: Data? = null
        AppGlobals.createAccountStore().pickVipDailyPremium()
            .doOnSuccess {
                outputData = Data.EMPTY
            }
            .ignoreElement()
            .blockingGet()
        // This runs only when the request succeeds.
        if (outputData != null) {
            AppGlobals.createSyncStore().setLastVipDailyPoolRewardsSuccess()
        }
        return outputData?.let { Result.success(it) } ?: Result.failure()
    }
}

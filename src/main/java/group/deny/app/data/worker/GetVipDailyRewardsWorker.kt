/*
 * Claims the daily VIP reward in the background and reports it through output data. It fails when
 * AppGlobals.getCount is 0 or less, or when the user's VIP status is not opening. Otherwise it
 * calls pickDailyPremium and succeeds only if the response has pick set.
 */
package group.deny.app.data.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import app.core2.AppGlobals

/**
 * 获取每日vip免费卡
 * */

class GetVipDailyRewardsWorker(context: Context, params: WorkerParameters) :
    CoroutineWorker(context, params) {

    override suspend fun doWork(): Result {
        if (AppGlobals.getCount() <= 0) return Result.failure()
        // Filled only inside doOnSuccess when pick is true; a null value becomes Result.failure.
        var result: Data? = null
        val instance = AppGlobals.createAccountStore()
        val userVipOwner = AppGlobals.createSearchStore().getUserVipOwner().blockingGet()
        if (userVipOwner.opening) {
            instance.pickDailyPremium()
                .doOnSuccess {
                    if (it.pick) {
                        // The Success entry holds a message with the reward num appended.
                        result = workDataOf("Success" to "每日免费领取成功：${it.num}")
                    }
                }
                .ignoreElement()
                .blockingGet()
                .let {
                    return result?.let { rt -> Result.success(rt) } ?: Result.failure()
                }
        } else {
            return Result.failure()
        }
    }
}

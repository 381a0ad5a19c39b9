/*
 * Runs a blocking check through r_2(8).d(), mapping true to success and false or any thrown error
 * to a retry.
 */
package group.deny.app.data.worker

import android.content.Context
import androidx.work.ListenableWorker.Result
import androidx.work.Worker
import androidx.work.WorkerParameters

class H5OfflineCheckWorker(context: Context, workerParams: WorkerParameters) :
    Worker(context, workerParams) {

    override fun doWork(): Result {
        // Attempts 0 to 3 run the check, and from the fifth attempt on the work fails.
        if (runAttemptCount > 3) {
            return Result.failure()
        }
        // Succeeds once the offline check passes; any other outcome is retried.
        return kotlin.runCatching {
            com.android.billingclient.api.r_2(8).d().let {
                if (it) Result.success() else Result.retry()
            }
        }.getOrElse { Result.retry() }
    }
}

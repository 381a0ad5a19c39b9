/*
 * Fetches the app config synchronously and copies its forceAd value into CommonConfig's policy
 * info. A fetch or parse error returns retry, so WorkManager runs the worker again later.
 */
package group.deny.app.data.worker

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import app.core2.AppGlobals
import group.deny.totoro.common.config.CommonConfig

class AppConfigWorker(
  context: Context,
  workerParams: WorkerParameters,
) : Worker(context, workerParams) {
  override fun doWork(): Result {
    try {
      val store = AppGlobals.createSyncStore()
      val single = store.fetchAppConfig()
      val appConfig = single.blockingGet()
      CommonConfig.setPolicyInfo(appConfig.cfg.forceAd)
      return Result.success()
    } catch (exception: Throwable) {
      // Any failure while fetching the config schedules a retry.
      return Result.retry()
    }
  }
}

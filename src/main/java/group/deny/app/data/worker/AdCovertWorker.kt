/*
 * Sends an ad-conversion report built from the worker's input data plus the app's first install
 * time. Input values pass through as strings, except isEmptyReport, which is read as a Boolean
 * flag, and attributionStatus, which is renamed to attribution_status. A value of another type
 * throws a cast error. The value b() returns on the chosen completable decides the result: null
 * gives success, anything else gives failure.
 */
package group.deny.app.data.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.framework.common.ui.reader_group.ReaderTaskRunnable
import com.elritix.data.ExchangeRepository
import app.core2.AppGlobals
import group.deny.totoro.common.config.Identity
import kotlinx.coroutines.coroutineScope

class AdCovertWorker(
  val context: Context,
  params: WorkerParameters,
) : CoroutineWorker(context, params) {
  override suspend fun doWork(): Result = coroutineScope {
    val eventData = mutableMapOf<String, String>()
    var isEmptyReport = false
    Identity.getGaid(context)
    inputData.keyValueMap.forEach { entry ->
      if ("isEmptyReport" == entry.key) {
        isEmptyReport = entry.value as Boolean
      } else {
        if ("attributionStatus" == entry.key) {
          eventData["attribution_status"] = entry.value as String
        } else {
          eventData[entry.key] = entry.value as String
        }
      }
    }
    val packageInfo =
      applicationContext.packageManager.getPackageInfo(applicationContext.packageName, 0)
    // Milliseconds become whole seconds, so a firstInstallTime of 12345 becomes "12".
    eventData["ndl_install_time"] = (packageInfo.firstInstallTime / 1000).toString()
    val store = AppGlobals.store
    val onAdConverted = ExchangeRepository(store, 0)
    // An empty report is always sent and ignores the preference. Otherwise report_ad_convert,
    // which defaults to true, decides whether the report is sent with a ReaderTaskRunnable built
    // on onAdConverted passed to c.
    val completable =
      if (isEmptyReport) {
        store.apiService.api.reportAdConvert(eventData)
      } else if (store.preferences.getBoolean("report_ad_convert", true)) {
        store.apiService.api.reportAdConvert(eventData)
          .c(ReaderTaskRunnable(onAdConverted, 7))
      } else {
        io.reactivex.internal.operators.completable.b_2.a
      }

    return@coroutineScope when (completable.b()) {
      null -> Result.success()
      else -> Result.failure()
    }
  }
}

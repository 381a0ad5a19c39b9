package group.deny.app.data.worker

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.workDataOf
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper
import group.deny.app.analytics.ReportUserInfoJob
import jobs.WorkScheduler
import scheduler.ViewBindings

class CancelNotificationReceiver(val type: Int) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent?) {
        PushAutoTrackHelper.onBroadcastReceiver(this, context, intent)
        when (type) {
            0 -> {
                if (intent!!.action == "cancel_notification_click") {
                    DownloadChaptersWorkerNovelCat.downloadStatus = 6
                }
            }
            1 -> {
                val extras = intent?.extras
                if (extras != null) {
                    val reportType = extras.getString("type")
                    val workManager = WorkManager.getInstance(context)
                    val work =
                        OneTimeWorkRequest.Builder(ReportUserInfoJob::class.java)
                            .setInputData(workDataOf(Pair("type", reportType)))
                            .build()
                    workManager.beginUniqueWork(
                        "ReportUserInfoJob",
                        ExistingWorkPolicy.REPLACE,
                        work
                    ).enqueue()
                }
            }
            else -> {
                ViewBindings.initComponent()
                val workManager = ViewBindings.workManager
                val work = ViewBindings.createWorkRequest("BookshelfPullWorker", null)
                workManager.beginUniqueWork(
                    "BookshelfPullWorker",
                    ExistingWorkPolicy.REPLACE, work
                ).enqueue()
                ViewBindings.uploadUserPreference()
                ViewBindings.requestConfigWorker()
                val chapterWorker = ViewBindings.createWorkRequest("ShieldChapterWorker", null)
                ViewBindings.workManager.beginUniqueWork(
                    "ShieldChapterWorker",
                    ExistingWorkPolicy.REPLACE, chapterWorker
                ).enqueue()
                val workerManage = ViewBindings.workManager
                val needPushUuidWorker = ViewBindings.createWorkRequest("AsyncUserPreferenceWorker", null)
                workerManage.beginUniqueWork(
                    "AsyncUserPreferenceWorker", ExistingWorkPolicy.REPLACE,
                    needPushUuidWorker
                ).enqueue()
                WorkScheduler.bindAppId()
            }
        }
    }
}

/** The download worker's name for this receiver (kind 0: the notification's cancel button). */
typealias WorkActionReceiver = CancelNotificationReceiver

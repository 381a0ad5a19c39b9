/*
 * Handles a broadcast in one of three ways, picked by the type fixed at construction. Type 0 flags
 * the chapter download as stopped when the cancel action arrives. Type 1 queues a user-info report
 * job carrying the intent's "type" extra. Any other type queues three unique background workers
 * and calls further WorkScheduler setup routines. Every job is queued with REPLACE, so a repeated
 * broadcast cancels a pending or running job of the same name and starts a fresh one instead of
 * stacking copies.
 */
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

class CancelNotificationReceiver(val type: Int) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent?) {
        PushAutoTrackHelper.onBroadcastReceiver(this, context, intent)
        when (type) {
            0 -> {
                // Only the cancel action counts; a type 0 receiver ignores any other action.
                if (intent!!.action == "cancel_notification_click") {
                    DownloadChaptersWorkerNovelCat.downloadStatus = 6
                }
            }
            1 -> {
                // A null intent, or one without extras, queues nothing.
                val extras = intent?.extras
                if (extras != null) {
                    // May be null when the extra is absent; the null goes into the job's input
                    // data unchanged.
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
                // Called before workManager and createWorkRequest are used below.
                WorkScheduler.initComponent()
                val workManager = WorkScheduler.workManager
                val work = WorkScheduler.createWorkRequest("BookshelfPullWorker", null)
                workManager.beginUniqueWork(
                    "BookshelfPullWorker",
                    ExistingWorkPolicy.REPLACE, work
                ).enqueue()
                WorkScheduler.uploadUserPreference()
                WorkScheduler.requestConfigWorker()
                val chapterWorker = WorkScheduler.createWorkRequest("ShieldChapterWorker", null)
                WorkScheduler.workManager.beginUniqueWork(
                    "ShieldChapterWorker",
                    ExistingWorkPolicy.REPLACE, chapterWorker
                ).enqueue()
                val workerManage = WorkScheduler.workManager
                val needPushUuidWorker = WorkScheduler.createWorkRequest("AsyncUserPreferenceWorker", null)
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

package jobs

import androidx.lifecycle.LiveData
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.ListenableWorker
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.workDataOf
import app.core2.AppGlobals
import io.reactivex.schedulers.Schedulers
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import group.deny.common.BindAppIdWorker

/**
 * The app's background work: requests for the workers of group.deny.app.data.worker by their names, the works
 * run at start and after a sign-in, and the chapter downloads. WorkManager is the one the app's start initialises.
 */
object WorkScheduler {
    private const val WORKER_PACKAGE = "group.deny.app.data.worker."

    val workManager: WorkManager get() = AppGlobals.workManager

    /** A one-time request for the worker of that simple name, with its input data. */
    fun buildRequest(name: String, data: Data?): OneTimeWorkRequest =
        OneTimeWorkRequest.Builder(Class.forName(WORKER_PACKAGE + name).asSubclass(ListenableWorker::class.java))
            .setInputData(data ?: Data.EMPTY)
            .build()

    fun createWorkRequest(name: String, data: Data?) = buildRequest(name, data)

    /** Runs the named worker as unique work under its own name. */
    fun enqueueUnique(workManager: WorkManager, name: String, policy: ExistingWorkPolicy) =
        enqueueUnique(name, null, workManager, name, policy)

    fun enqueueUnique(name: String, data: Data?, workManager: WorkManager, uniqueName: String, policy: ExistingWorkPolicy) {
        workManager.enqueueUniqueWork(uniqueName, policy, buildRequest(name, data))
    }

    /** The chapters from start to end of a book, downloaded in the background (the reader's download menu). */
    fun downloadRequest(bookId: Int, endChapterId: Int, startChapterId: Int, chapterId: Int, bookName: String) =
        buildRequest(
            "DownloadChaptersWorkerNovelCat",
            workDataOf(
                "book_id" to bookId, "end_chapter_id" to endChapterId, "start_chapter_id" to startChapterId,
                "chapter_id" to chapterId, "book_name" to bookName,
            ),
        )

    fun enqueueDownload(request: OneTimeWorkRequest): LiveData<WorkInfo> {
        workManager.enqueue(request)
        return workManager.getWorkInfoByIdLiveData(request.id)
    }

    /** MainActivity's start: the works each app start runs once. */
    fun startScheduledWork() {
        for (name in START_WORKS) enqueueUnique(workManager, name, ExistingWorkPolicy.KEEP)
    }

    /** The app's remote settings (MainActivity, when no user is signed in): a fetch that the app's defaults answer here. */
    fun fetchRemotesConfig() {
        FirebaseRemoteConfig.getInstance().fetchAndActivate()
    }

    /** After a sign-in (the user-login receiver): the new user's reading history comes down. */
    fun initComponent() = enqueueUnique(workManager, "BookHistoryPullWorker", ExistingWorkPolicy.REPLACE)

    fun uploadUserPreference() = enqueueUnique(workManager, "AsyncUserPreferenceWorker", ExistingWorkPolicy.REPLACE)

    /** After a sign-in (the user-login receiver): the app's common config comes down again (AppConfigWorker). */
    fun requestConfigWorker() = enqueueUnique(workManager, "AppConfigWorker", ExistingWorkPolicy.REPLACE)

    /** After a sign-in (UuidLoginWorker, the user-login receiver): the device's analytics id and channel go to the user. */
    fun bindAppId() {
        workManager.enqueueUniqueWork(
            "BindAppIdWorker", ExistingWorkPolicy.REPLACE,
            OneTimeWorkRequest.Builder(BindAppIdWorker::class.java).build(),
        )
    }

    /** A new push token (FCMService) or the one fetched at start (PushProvider): it goes to the signed-in user. */
    fun onTokenChanged() {
        val token = AppGlobals.store.preferences.getString("fcm_token", "")
        if (token.isNotEmpty() && AppGlobals.hasItems()) {
            AppGlobals.store.getRemote().uploadFirebasePushId(token).subscribeOn(Schedulers.io()).subscribe({}, {})
        }
    }

    fun syncPushToken() = onTokenChanged()

    private val START_WORKS = listOf(
        "UuidLoginWorker", "BookshelfPushWorker", "BookHistoryPullWorker", "FinishBenefitsWorker", "GetVipDailyRewardsWorkerFox",
    )
}

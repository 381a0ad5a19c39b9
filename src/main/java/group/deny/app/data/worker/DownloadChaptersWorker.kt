/*
 * Downloads the chapters of one book that are not yet stored, as a background job driven by the
 * input keys book_id, book_name and count. doWork reads the chapter list and the
 * already-downloaded ids from the store returned by AppGlobals.createHistoryStore. It then loads
 * each missing chapter in order with AppUtils.loadData, blocking on each one and publishing
 * progress as it goes. showNotification is the single route for user-facing notices: a start
 * notice, a completion notice that opens the book's reading screen, or a failure notice. The
 * notification builder is shared state, created on first use and reused for later notices in the
 * same run.
 */
package group.deny.app.data.worker

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import com.obvevel.app.R
import app.util4.AppUtils
import app.core2.AppGlobals
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.runBlocking

/**
 * Worker to download Chapters of Book.
 */
class DownloadChaptersWorker(
    context: Context,
    params: WorkerParameters
) : CoroutineWorker(context, params) {

    /**
     * Resolved on first access, which happens inside showNotification, using the application
     * context.
     */
    private val notificationManager: NotificationManager by lazy {
        applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    }
    /**
     * Created by the first showNotification call and reused afterwards, so settings made on an
     * earlier notice, such as setOnlyAlertOnce or a content intent, carry over to later ones.
     */
    private var notificationBuilder: NotificationCompat.Builder? = null

    override suspend fun doWork():Result = coroutineScope {
        // -1 is the default when book_id is absent, and it is passed to the store as is.
        val bookId = inputData.getInt("book_id", -1)

        var bookName = inputData.getString("book_name") ?: ""
        // A count of 0 or less keeps the whole chapter list; a positive count keeps only the first
        // count chapters.
        val count = inputData.getInt("count", 0)
        try {

            val repository = AppGlobals.createHistoryStore()

            var chapterLists = repository.getChapterList(bookId, false).blockingGet()
            // count is capped at the list size so subList keeps every available chapter.
            if (count > 0) {
                // With 10 chapters, count 3 keeps chapters 0 to 2, and count 20 keeps all 10.
                chapterLists = chapterLists.subList(0, count.coerceAtMost(chapterLists.size))
            }

            val chapterPurchase =
                repository.getChapterPurchase(bookId).blockingGet()
            val downloadedChapterIds =
                repository.getDownloadedChapterIds(bookId).blockingGet()

            // Downloaded ids come back as strings, so each chapter id is turned into its string
            // form before the lookup; the chapter list order is kept.
            val downloadChapterIds = mutableListOf<Int>().apply {
                addAll(
                    chapterLists.filter {
                        !downloadedChapterIds.contains(it.id.toString())
                    }.map { it.id }
                )
            }
            // size is also the denominator of the progress fraction; when it is 0, no notice is
            // shown, the loop does nothing and the worker still succeeds.
            val size = downloadChapterIds.size
            if (size > 0) {
                val hasBeenDownloading = applicationContext.getString(R.string.download_downloading_now)
                val description =
                    String.format(hasBeenDownloading, bookName)
                showNotification(this@DownloadChaptersWorker, description, null)
            }
            for (pair in downloadChapterIds.withIndex()) {
                val index = pair.index
                val chapterId = pair.value
                // blockingGet makes the chapters load one at a time; an error from any load
                // throws, lands in the catch block and stops the remaining downloads.
                val load = AppUtils.loadData(repository,bookId,chapterId, false)
                load
                    .doOnSuccess {
                        // setProgress suspends but the Rx callback does not, so runBlocking is
                        // used. Progress is the number of finished chapters over size: with 4
                        // chapters it reports 0.25, 0.5, 0.75, 1.
                        runBlocking {
                            setProgress(workDataOf("download_progress" to ((index + 1) * 1.0f / size)))
                        }
                    }
                    .blockingGet()
            }
            if (size > 0) {
                // Implicit intent limited to this app's package, whose URI path carries the book
                // id; bookId 42 gives the path /novel/read/42.
                val intent = Intent("elritix.intent.action.NAVIGATION").apply {
                    addCategory(Intent.CATEGORY_DEFAULT)
                    val uri = Uri.Builder()
                        .authority("navigator")
                        .scheme("lmxsapp")
                        .path("/novel/read/%d".format(bookId))
                        .build()
                    data = uri
                    `package` = applicationContext.packageName
                }
                val hasBeenSuccessfully =
                    applicationContext.getString(R.string.download_has_been_successfully)
                val description = String.format(hasBeenSuccessfully, bookName)
                showNotification(this@DownloadChaptersWorker, description, intent)
            }
            Result.success()
        } catch (e: Exception) {
            // Any Exception from the store calls, the chapter loads or the start notice ends here;
            // the run reports failure, which WorkManager does not retry.
            val occursFailure = applicationContext.getString(R.string.download_occurs_failure)
            val description = String.format(occursFailure, bookName)
            showNotification(this@DownloadChaptersWorker, description, null)
            Result.failure()
        }
    }

    private fun showNotification(
        worker: DownloadChaptersWorker,
        description: String,
        intent: Intent?
    ) {
        // Channels exist only from Android O; on older versions the builder posts without one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (notificationManager.getNotificationChannel(CHANNEL_ID) == null) {
                val channel = NotificationChannel(
                    CHANNEL_ID,
                    "Downloads",
                    NotificationManager.IMPORTANCE_DEFAULT
                ).apply {
                    enableLights(true)
                    lightColor = Color.BLUE
                    enableVibration(false)
                    // Set after construction but before createNotificationChannel, so the channel
                    // is registered at low importance rather than the default given to the
                    // constructor.
                    importance = NotificationManagerCompat.IMPORTANCE_LOW
                    notificationManager.createNotificationChannel(this)
                }
            }
        }

        if (notificationBuilder == null) {
            notificationBuilder = NotificationCompat.Builder(applicationContext, CHANNEL_ID)
                .apply {
                    setOnlyAlertOnce(true)
                }
        }
        notificationBuilder?.let {
            it.setSmallIcon(R.mipmap.ic_launcher)


            if (intent != null) {
                // The request code comes from the clock, so each completion notice gets its own
                // PendingIntent; before S, FLAG_CANCEL_CURRENT replaces any matching earlier one.
                val intent1 = PendingIntent.getActivity(
                    applicationContext,
                    System.currentTimeMillis().toInt(),
                    intent,
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                        PendingIntent.FLAG_IMMUTABLE
                    } else {
                        PendingIntent.FLAG_CANCEL_CURRENT
                    }
                )
                it.setContentIntent(intent1)
            }
            it.setContentTitle(description)
            it.setAutoCancel(true)
            it.setPriority(1)
            // The id also comes from the clock, so each call posts a separate notification instead
            // of updating the start notice.
            worker.notificationManager.notify(System.currentTimeMillis().toInt(), it.build())
        }
    }

    companion object {
        private const val CHANNEL_ID = "lmxs-download-channel"
    }
}

/*
 * Downloads a chosen range of a book's chapters in the background as a WorkManager coroutine job,
 * and shows progress in a custom notification with a cancel button. doWork reads the book and
 * chapter bounds from the input data and skips chapters already recorded as downloaded. It then
 * fetches the rest one at a time with blocking RxJava calls. Counters, finished ids and
 * notification views are kept in instance fields, while the book id and a status code sit in the
 * companion, where the loop checks the status between chapters.
 */
package group.deny.app.data.worker

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.os.Build
import android.view.View
import android.widget.RemoteViews
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import androidx.core.app.NotificationCompat
import com.obvevel.app.R
import com.briveto.app.ui.download.manage.ChapterDownloadManageActivity
import com.elritix.data.CoreDataSource
import com.elritix.data.toDomain
import com.elritix.domain.exception.ResolvedErrorException
import app.util4.AppUtils
import util.ToastUtils
import app.core2.AppGlobals
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.runBlocking

/**
 * One instance serves one run, and its builder, views and counters are reused by every progress
 * update of that run.
 */
class DownloadChaptersWorkerNovelCat(context: Context, params: WorkerParameters) : CoroutineWorker(context, params) {

    /**
     * Fetched on first use from the application context, and every notify and cancel in this class
     * goes through it.
     */
    private val notificationManager by lazy {
        applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    }

    /**
     * Created once and reused, so setOnlyAlertOnce keeps later progress updates from alerting
     * again.
     */
    private var builder: NotificationCompat.Builder? = null
    /**
     * Set by showProgressNotification, and later progress and completion updates re-post this same
     * object under the book id.
     */
    private var notification: Notification? = null
    /**
     * Expanded view of the notification, holding the status text, progress bar, cancel button and
     * details text.
     */
    private var customView: RemoteViews? = null
    /**
     * Collapsed view, which gets the same text, visibility and progress changes as customView.
     */
    private var smallView: RemoteViews? = null

    // 接收通知栏“取消”按钮点击的广播
    private var cancelReceiver: WorkActionReceiver? = null

    /**
     * Ensures the channel exists, then builds and posts the notification with bookId as its id, so
     * one book has one notification that later posts replace. Both views start with an empty
     * progress bar, a cancel broadcast and an open-details intent.
     */
    private fun showProgressNotification(ing: String, bookId: Int) {
        val notificationChannelId = "lmxs-push-channel"
        // Android 8.0（API 26）及以上版本需要建立渠道
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && notificationManager.getNotificationChannel(notificationChannelId) == null) {
            // Runs only when no channel with this id exists, so an existing channel keeps its
            // current settings.
            val importance = NotificationManager.IMPORTANCE_DEFAULT
            val notificationChannel = NotificationChannel(notificationChannelId, "\u9f99\u732b\u5c0f\u8bf4 Notifications", importance).apply {
                enableLights(true)
                lightColor = Color.RED
                setShowBadge(true)
                description = "\u9f99\u732b\u5c0f\u8bf4 Notifications"
            }
            notificationManager.createNotificationChannel(notificationChannel)
        }

        if (builder == null) {
            builder = NotificationCompat.Builder(applicationContext, notificationChannelId)
            builder?.setOnlyAlertOnce(true)  // 设置通知只需在第一次显示时提醒用户
        }

        builder?.run {
            // 设置通知栏图标
            setSmallIcon(R.mipmap.ic_launcher)
            // 设置通知栏的flag
            setAutoCancel(true)  // 点击触发后自动取消通知
            // 设置为高优先级
            priority = NotificationCompat.PRIORITY_HIGH
        }

        // 加载自定义通知与点击取消下载的监听
        customView = RemoteViews(applicationContext.packageName, R.layout.app_download_custom_notification).apply {
            // Max 0 and progress 0 leave the bar empty until the first chapter finishes.
            setProgressBar(R.id.book_download_progress, 0, 0, false)
        }

        customView?.run {
            setTextViewText(R.id.book_download_status, ing)
            // The action matches the filter registered in doWork, so a tap on cancel reaches
            // cancelReceiver, and FLAG_CANCEL_CURRENT replaces any earlier pending intent with
            // request code 1 and this action.
            PendingIntent.getBroadcast(
                applicationContext,
                1,
                Intent("cancel_notification_click"),
                PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE,
            ).also {(
                setOnClickPendingIntent(R.id.cancel, it)
            )}
        }

        // 小样式（作为自定义通知的[缩短版]）
        smallView = RemoteViews(applicationContext.packageName, R.layout.app_download_custom_notification_small).apply {
            setProgressBar(R.id.book_download_progress, 0, 0, false)
        }
        smallView?.run {
            setTextViewText(R.id.book_download_status, ing)
            // Same request code and action as the one above, so this lookup returns the pending
            // intent just made for the expanded view.
            PendingIntent.getBroadcast(
                applicationContext,
                1,
                Intent("cancel_notification_click"),
                PendingIntent.FLAG_IMMUTABLE
            ).also {(
                setOnClickPendingIntent(R.id.cancel, it)
            )}
        }

        // The explicit component and package keep this intent inside the app, and book_id tells
        // the screen which book to show.
        val intentToDetail = Intent(applicationContext, ChapterDownloadManageActivity::class.java).apply {
            putExtra("book_id", bookId)
            setPackage(applicationContext.packageName)
        }
        customView?.run {
            // From API 31 a mutability flag is required, so FLAG_IMMUTABLE is used there, and
            // older versions replace any earlier intent with request code 103.
            PendingIntent.getActivity(
                applicationContext, 103, intentToDetail, if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
                    PendingIntent.FLAG_IMMUTABLE
                else PendingIntent.FLAG_CANCEL_CURRENT
            ).also {
                setOnClickPendingIntent(R.id.book_download_status, it)
            }
        }
        smallView?.run {
            PendingIntent.getActivity(
                applicationContext, 103, intentToDetail, if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
                    PendingIntent.FLAG_IMMUTABLE
                else PendingIntent.FLAG_CANCEL_CURRENT
            ).also {
                setOnClickPendingIntent(R.id.book_download_status, it)
            }
        }
        // The small view becomes the collapsed content and the big view the expanded content, and
        // the built result is stored so the loop can re-post it.
        builder?.run {
            setCustomContentView(smallView)
            setCustomBigContentView(customView)
            this@DownloadChaptersWorkerNovelCat.notification = build()
            notificationManager.notify(bookId, this@DownloadChaptersWorkerNovelCat.notification)
        }
    }

    /**
     * Returns success for a finished run, a user stop, a missing book or any exception, failure
     * for status 6, and retry only for a network error.
     */
    override suspend fun doWork(): Result = coroutineScope {
        // Chapter ids not found in the list fall back to the first or last chapter, as worked out
        // below.
        val bookId = inputData.getInt("book_id", -1)
        val bookName = inputData.getString("book_name") ?: ""
        inputData.getInt("count", 0)
        val endChapterId = inputData.getInt("end_chapter_id", 0)
        val startChapterId = inputData.getInt("start_chapter_id", 0)

        // Cancel and notify calls in the loop read the notification id back from this companion
        // field, not from the local variable.
        DownloadChaptersWorkerNovelCat.bookId = bookId
        val historyStore = AppGlobals.createHistoryStore()
        val bookShelfRepository = AppGlobals.createBookShelfRepository()

        try {
            // 本地没有这本书时直接结束
            val localSource = historyStore.store
            val book = localSource.database.bookDao().findBook(bookId)
            // If the book is not in the local database, the run ends as success without saving
            // progress or showing a notification.
            if (book?.let { it.toDomain() } == null) {
                return@coroutineScope Result.success()
            }
            // A null cache result throws here and is handled by the catch block, which returns
            // success.
            val chapters = historyStore.loadBookDetailFromCache(bookId, false).blockingGet()!!

            // 计算下载区间，找不到起止章节时取第一章和最后一章
            val firstIndex = chapters.indexOfFirst { it.id == startChapterId }
                .takeIf { it >= 0 } ?: 0

            // Example: with 50 chapters, a start id at index 10 and an end id not found, the range
            // is indices 10 to 49. An empty list gives subList(0, 0) and nothing to download. An
            // end before the start makes subList throw, and the catch block handles it.
            val lastIndex = chapters.indexOfFirst { it.id == endChapterId }
                .takeIf { it >= 0 } ?: (chapters.size - 1)

            // 确保包含结束索引
            val downloadChapters = chapters.subList(firstIndex, lastIndex + 1)
            val purchase = historyStore.getBookSubscription(bookId).blockingGet()
            // These ids seed downloadedChapterIds, so the list saved at each exit holds both
            // earlier downloads and this run's.
            val downloadedIds = historyStore.getDownloadedChapterIds(bookId)
            downloadedChapterIds.addAll(downloadedIds)
            val needDownloadIds = mutableListOf<Int>().apply {
                addAll(
                    downloadChapters
                        .filter { it.id !in downloadedIds }
                        .map { it.id }
                )
            }
            // Example: a range of 40 chapters with 15 already downloaded gives totalCount 25.
            val totalCount = needDownloadIds.size

            // The third applyRange argument depends on the path: 2 here before downloading, 1 on a
            // network retry, and 0 on completion, stop, cleanup or exception. The fourth argument
            // is completedCount.
            AppUtils.applyRange(historyStore, bookId, 2, 0)

            if (totalCount > 0) {
                // The shared status and the counter are reset before the receiver is registered,
                // so a status left over from an earlier run cannot stop this one at its first
                // chapter.
                downloadStatus = 0
                completedCount = 0
                cancelReceiver = WorkActionReceiver(0)
                applicationContext.registerReceiver(
                    cancelReceiver,
                    IntentFilter().apply {
                        addAction("cancel_notification_click")
                    }
                )

                // Must run before the loop, because it creates the builder, views and notification
                // that the updates change.
                showProgressNotification(
                    ing = applicationContext.getString(R.string.download_page_notification_ing).format(bookName),
                    bookId = bookId
                )
                val bookShelf = bookShelfRepository.getBookShelfItem(bookId).blockingFirst()
                if (bookShelf.isEmpty()) {
                    bookShelfRepository.removeFromShelf(bookId).blockingAwait()
                }

                // Fraction of totalCount at which the next notification refresh is due, raised in
                // steps of 0.1.
                var processIndex = 0f
                // Chapters are fetched strictly one after another, and the status is checked only
                // before each chapter, so a stop takes effect between chapters.
                needDownloadIds.forEachIndexed { index, chapterId ->
                    // 1. 检查取消状态
                    if (downloadStatus == 2) {
                        // Status 2 keeps what was downloaded, saves it, removes the notification
                        // and ends as success.
                        notificationManager.cancel(DownloadChaptersWorkerNovelCat.bookId)
                        historyStore.saveDownloadedChapterIds(bookId, downloadedChapterIds.toList())
                        AppUtils.applyRange(historyStore, bookId, 0, completedCount)
                        cancelReceiver?.let { applicationContext.unregisterReceiver(it) }
                        return@coroutineScope Result.success()
                    }
                    // Status 6 saves progress in the same way, also deletes the book's download
                    // record, and ends as failure.
                    if (downloadStatus == 6) {
                        cancelAndCleanUp(bookId, historyStore)
                        return@coroutineScope Result.failure()
                    }

                    // 2. 下载章节，成功后记录并按 10% 的步长刷新通知和进度
                    val result = AppUtils.loadData(historyStore, bookId, chapterId, false)
                        .doOnSuccess {
                            // runBlocking lets the RxJava success callback call the suspending
                            // setProgress.
                            runBlocking {
                                completedCount++
                                downloadedChapterIds.add(chapterId)
                                // Example with totalCount 25: the thresholds are 0, then
                                // (25*0.1).toInt() = 2, then 5, then 7, so refreshes happen after
                                // indices 0, 2, 5, 7 and so on.
                                if (index >= (totalCount * processIndex).toInt() && processIndex < 1f) {
                                    val notificationText = applicationContext.getString(R.string.download_page_notification_ing).format(bookName)
                                    customView?.apply {
                                        setTextViewText(R.id.book_download_status, notificationText)
                                        setTextViewText(R.id.book_download_click, applicationContext.getString(R.string.click_to_check_details))
                                        setTextViewText(R.id.cancel, applicationContext.getString(R.string.cancel))
                                        setViewVisibility(R.id.cancel, View.VISIBLE)  // 显示取消按钮
                                        setViewVisibility(R.id.book_download_progress, View.VISIBLE)  // 显示进度条
                                        setViewVisibility(R.id.book_download_click, View.GONE)  // 隐藏"点击查看详情"
                                        setProgressBar(R.id.book_download_progress, totalCount, index + 1, false)
                                    }

                                    smallView?.apply {
                                        setTextViewText(R.id.book_download_status, notificationText)
                                        setTextViewText(R.id.book_download_click, applicationContext.getString(R.string.click_to_check_details))
                                        setTextViewText(R.id.cancel, applicationContext.getString(R.string.cancel))
                                        setViewVisibility(R.id.cancel, View.VISIBLE)  // 显示取消按钮
                                        setViewVisibility(R.id.book_download_progress, View.VISIBLE)  // 显示进度条
                                        setViewVisibility(R.id.book_download_click, View.GONE)  // 隐藏"点击查看详情"
                                        setProgressBar(R.id.book_download_progress, totalCount, index + 1, false)
                                    }

                                    // Re-posts under the same id, so the existing notification is
                                    // replaced rather than duplicated.
                                    notificationManager.notify(DownloadChaptersWorkerNovelCat.bookId, notification)

                                    processIndex += 0.1f
                                    // Skips thresholds already passed. With totalCount 5, after
                                    // index 0 the value moves past 0.1 (threshold 0) to 0.2
                                    // (threshold 1), so each chapter refreshes.
                                    while (processIndex < 1f && (totalCount * processIndex).toInt() <= index) processIndex += 0.1f
                                    // The reported value is the next threshold, not the exact
                                    // fraction done, and it stops rising once it reaches 1.
                                    setProgress(workDataOf("download_progress" to processIndex))
                                }
                            }
                        }
                        .ignoreElement()
                        .blockingGet()
                    // blockingGet on the Completable returns the error instead of throwing, and
                    // null on success. Errors other than network ones skip that chapter, and the
                    // loop goes on.
                    if (result != null) {
                        val api = ToastUtils.toApiException(result)
                        // A network error saves progress, marks the range with state 1 and asks
                        // WorkManager to run the work again later.
                        if (api.code == ResolvedErrorException.ERROR_NETWORK) {
                            notificationManager.cancel(DownloadChaptersWorkerNovelCat.bookId)
                            historyStore.saveDownloadedChapterIds(bookId, downloadedChapterIds.toList())
                            AppUtils.applyRange(historyStore, bookId, 1, completedCount)
                            cancelReceiver?.let { applicationContext.unregisterReceiver(it) }
                            return@coroutineScope Result.retry()
                        }
                    }
                }

                // Reached only when the loop passed every chapter with no stop and no network
                // error.
                showCompletionNotification(
                    applicationContext.getString(R.string.download_page_notification_success).format(bookName)
                )
            }
            // Also reached with totalCount 0, when the range state is set and success is returned
            // without any notification.
            historyStore.saveDownloadedChapterIds(bookId, downloadedChapterIds.toList())
            AppUtils.applyRange(historyStore, bookId, 0, completedCount)
            return@coroutineScope Result.success()
        } catch (e: Exception) {
            // Any exception, including a null cache or an invalid range, still saves progress and
            // ends as success, so WorkManager does not retry.
            notificationManager.cancel(DownloadChaptersWorkerNovelCat.bookId)
            historyStore.saveDownloadedChapterIds(bookId, downloadedChapterIds.toList())
            AppUtils.applyRange(historyStore, bookId, 0, completedCount)
            cancelReceiver?.let { applicationContext.unregisterReceiver(it) }
            return@coroutineScope Result.success()
        }
    }

    /**
     * Chapters finished in this run, passed to applyRange as the progress count.
     */
    private var completedCount = 0

    /**
     * A set, so an id is kept once even if it was both preloaded and downloaded again.
     */
    private val downloadedChapterIds = mutableSetOf<Int>()

    /**
     * Saves progress like the other stop paths, then deletes the download record for this book and
     * the current user inside a database transaction.
     */
    private fun cancelAndCleanUp(bookId: Int, historyStore: CoreDataSource) {
        notificationManager.cancel(DownloadChaptersWorkerNovelCat.bookId)
        val downloadedIds = downloadedChapterIds
        historyStore.saveDownloadedChapterIds(bookId, downloadedIds.toList())
        AppUtils.applyRange(historyStore, bookId, 0, completedCount)
        val localSource = historyStore.store
        val dao = localSource.database.downloadDao()
        val userId = localSource.userId()
        // A cancelled download leaves the download list.
        localSource.database.runInTransaction { dao.delete(bookId, userId) }
        cancelReceiver?.let { applicationContext.unregisterReceiver(it) }
    }

    /**
     * 下载完成后把通知更新为完成状态，并注销取消下载广播接收器
     *  @param success 通知显示的完成文案
     */
    private fun showCompletionNotification(success: String) {
        // Uses the companion bookId, which doWork sets before any notification is shown.
        val intent = Intent(applicationContext, ChapterDownloadManageActivity::class.java).apply {
            putExtra("book_id", bookId)
            setPackage(applicationContext.packageName)
        }
        // Changes the contentIntent of the already built notification, so a tap on the whole
        // notification, not just the status text, opens the details screen.
        notification?.run {
            PendingIntent.getActivity(
                applicationContext, 102, intent, if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
                    PendingIntent.FLAG_IMMUTABLE
                else PendingIntent.FLAG_CANCEL_CURRENT
            ).also {
                contentIntent = it
            }
        }

        // Hides the progress controls and shows the details prompt in both views.
        customView?.run {
            setTextViewText(R.id.book_download_status, success)
            setViewVisibility(R.id.cancel, View.GONE) // 下载完成后隐藏取消按钮
            setViewVisibility(R.id.book_download_progress, View.GONE) // 隐藏进度条
            setViewVisibility(R.id.book_download_click, View.VISIBLE) // 显示"点击查看详情"
        }
        smallView?.run {
            setTextViewText(R.id.book_download_status, success)
            setViewVisibility(R.id.cancel, View.GONE) // 下载完成后隐藏取消按钮
            setViewVisibility(R.id.book_download_progress, View.GONE) // 隐藏进度条
            setViewVisibility(R.id.book_download_click, View.VISIBLE) // 显示"点击查看详情"
        }
        // Posted under the same id, so it replaces the progress notification.
        notificationManager.notify(bookId, notification)
        // 发完通知才移除广播监听器
        cancelReceiver?.let { applicationContext.unregisterReceiver(it) }
    }

    /**
     * Process-wide fields, shared by every instance of this worker and by any code that can reach
     * the class.
     */
    companion object {
        /**
         * Read before each chapter: 2 stops the run with success, and 6 stops it with failure and
         * cleanup. doWork sets it to 0 before the loop, and any other value lets downloading go
         * on.
         */
        var downloadStatus = 0
        var bookId = 0
    }

}

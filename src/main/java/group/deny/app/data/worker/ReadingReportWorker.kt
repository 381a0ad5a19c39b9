package group.deny.app.data.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.core2.AppGlobals
import com.elritix.data.BookDataRepository
import kotlinx.coroutines.coroutineScope
import java.time.ZoneOffset
import java.time.ZonedDateTime
import java.time.temporal.ChronoUnit

/**
 * The reader, when its page closes: the signed-in user's reading time of today (the day starts at 00:00 GMT+8, as the
 * reader records it) goes to the server.
 */
class ReadingReportWorker(context: Context, params: WorkerParameters) : CoroutineWorker(context, params) {
    override suspend fun doWork(): Result = coroutineScope {
        val userId = AppGlobals.getCount()
        if (userId <= 0) return@coroutineScope Result.success()
        val today = ZonedDateTime.now(ZoneOffset.ofHours(8)).truncatedTo(ChronoUnit.DAYS).toEpochSecond().toInt()
        val error = BookDataRepository(AppGlobals.store).reportReadingTime(today, userId, true).ignoreElement().blockingGet()
        // A failed upload keeps the time pending for the next report.
        if (error == null) Result.success() else Result.retry()
    }
}

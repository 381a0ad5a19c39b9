package group.deny.app.data.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.core2.AppGlobals
import kotlinx.coroutines.coroutineScope

/** MainActivity's start: the reader's reward entries (the server's system switch) are fetched and kept. */
class ReaderRewardSwitchWorker(context: Context, params: WorkerParameters) : CoroutineWorker(context, params) {
    override suspend fun doWork(): Result = coroutineScope {
        // Blocks until the request finishes; a non-null value is the error it failed with.
        val error = AppGlobals.createSyncStore().fetchSystemSwitch().ignoreElement().blockingGet()
        if (error == null) Result.success() else Result.failure()
    }
}

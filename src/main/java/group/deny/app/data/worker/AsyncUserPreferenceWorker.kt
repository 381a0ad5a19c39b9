/*
 * Uploads the current user's locally stored preferences as WorkManager background work, and
 * empties the local list after a successful upload. Each run builds fresh preference and user
 * objects from AppGlobals and blocks on the Rx upload only when the list is not empty.
 */
package group.deny.app.data.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import app.core2.AppGlobals
import kotlinx.coroutines.coroutineScope

class AsyncUserPreferenceWorker(
    appContext: Context,
    params: WorkerParameters,
) : CoroutineWorker(appContext, params) {
    override suspend fun doWork(): Result =
        coroutineScope {
            val preferences = AppGlobals.createPreferences()
            val users = AppGlobals.createUserRepository()
            val prefers = preferences.getPrefers()
            if (prefers.isNotEmpty()) {
                // blockingGet returns the upload error, or null on completion; savePrefers runs
                // only on success, so a failed upload keeps the list.
                val error =
                    preferences
                        .uploadPrefers(users.coreStore.userId(), prefers)
                        .doOnSuccess { preferences.savePrefers(emptyList()) }
                        .ignoreElement()
                        .blockingGet()
                if (error != null) {
                    // The outcome of this check is not returned; the worker still reports success.
                    if (runAttemptCount >= 3) Result.failure() else Result.success()
                }
            }
            Result.success()
        }
}

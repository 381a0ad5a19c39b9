package app.util

import androidx.work.ExistingWorkPolicy
import androidx.work.workDataOf
import app.core2.AppGlobals
import jobs.WorkScheduler

/**
 * The reading preferences the reader checked: saved for the user (SaveUserPrefersWorker, which takes them as
 * "extra_prefers"), and kept on this device for the preference sync after the next sign-in.
 */
object ReadingPrefers {
    fun savePreferenceIds(ids: IntArray) {
        AppGlobals.createPreferences().savePrefers(ids.toList())
        WorkScheduler.enqueueUnique("SaveUserPrefersWorker", workDataOf("extra_prefers" to ids), WorkScheduler.workManager,
            "SaveUserPrefersWorker", ExistingWorkPolicy.REPLACE)
    }
}

package app.cache

import app.util.ActiveNotificationModel

/**
 * Suspended repository refresh.
 *
 * Returns: Unit.
 * Side effects:
 * - Asks the shared repository to refresh.
 */
class RepoRefreshCoroutine {
    suspend fun run() {
        // Runs on the caller's dispatcher; RepoSyncTask is what moves it onto IO.
        ActiveNotificationModel.repo.refresh()
    }
}

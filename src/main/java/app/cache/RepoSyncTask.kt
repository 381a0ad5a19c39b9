package app.cache

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Runs RepoRefreshCoroutine on the IO dispatcher.
 *
 * Returns: Unit.
 */
class RepoSyncTask {
    /**
     * Moves the refresh onto IO, then resumes on the caller's context.
     */
    suspend fun run() = withContext(Dispatchers.IO) {
        RepoRefreshCoroutine().run()
    }
}

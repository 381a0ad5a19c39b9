package app.cache

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Runs RepoLoadCoroutine on the IO dispatcher.
 *
 * Returns: Unit.
 */
class RepoPreloadTask(private val pageIndex: Int) {
    /**
     * Callers may suspend from any dispatcher; the load call always starts on IO.
     */
    suspend fun run() = withContext(Dispatchers.IO) {
        RepoLoadCoroutine(pageIndex).run()
    }
}

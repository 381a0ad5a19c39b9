package app.cache

import app.util.ActiveNotificationModel

/**
 * Suspended page load for the provided page.
 *
 * Returns: Unit.
 * Side effects:
 * - Asks the shared repository to load the page.
 */
class RepoLoadCoroutine(private val pageIndex: Int) {
    suspend fun run() {
        // pageIndex is passed through unchecked; negative or out-of-range values are not rejected
        // here.
        ActiveNotificationModel.repo.loadPage(pageIndex)
    }
}

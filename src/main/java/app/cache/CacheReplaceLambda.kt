package app.cache

import app.util.ActiveNotificationModel

/**
 * Cache replacement lambda.
 *
 * Returns: Unit.
 * Parameters:
 * - source: List<RepoItem> replacing current items.
 * Side effects:
 * - Replaces the shared items and passes the list to the repository.
 */
class CacheReplaceLambda(private val model: ActiveNotificationModel) : Function1<List<RepoItem>, Unit> {
    override fun invoke(source: List<RepoItem>) {
        model.items.apply {
            // Clearing first makes this a full replace. An empty source leaves items empty, and if
            // source is model.items itself, clear() empties both.
            clear()
            addAll(source)
        }
        // Saved after the local swap, so a failing save leaves items already replaced.
        model.repo.saveItems(source)
    }
}

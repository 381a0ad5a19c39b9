/*
 * For each book id, clears its saved downloaded chapter ids, deletes its chapter downloads, then
 * clears its cache, all through the view model's repository.
 */
package app.download

import io.reactivex.functions.Action

internal class DownloadDbRunnable(private val bookIds: Set<Int>, private val viewModel: DownloadViewModel) : Action {
    override fun run() {
        val coreStore = viewModel.repository
        bookIds.forEach { bookId ->
            coreStore.saveDownloadedChapterIds(bookId, emptyList())

            coreStore.deleteChapterDownloads(bookId)

            coreStore.clearCache(bookId)
        }
    }
}

/*
 * Handles each emitted download list. Entries with state 0 and no downloaded chapters are sent for
 * deletion instead of being shown. Otherwise the list goes to the selection subject, after a
 * one-time scroll request.
 */
package app.download

import app.model.Download

internal class DownloadListFunction(private val viewModel: DownloadViewModel) : (List<Download>) -> Unit {
    override fun invoke(it: List<Download>) {
        val deleteBooks = it.filter {
            it.downloadState == 0 && it.downloadedChapterNum == 0
        }
        if (deleteBooks.isNotEmpty()) {
            viewModel.deleteDownloads(deleteBooks.map { it.bookId }.toSet())
        } else {
            if (viewModel.firstLoad && viewModel.bookId != 0) {
                // 只有第一次加载才滚动到当前书籍的位置
                val count = it.indexOfFirst { download ->
                    download.bookId == viewModel.bookId
                }
                // indexOfFirst gives -1 when the book is absent, and index 0 needs no scroll, so
                // only positive indexes are sent.
                if (count > 0) {
                    viewModel.countSubject.onNext(count)
                }
                viewModel.firstLoad = false
            }
            viewModel.selectionSubject.onNext(it)
        }
    }
}

package app.db.tasks

import app.model.ChapterDownloadList

/**
 * The book's chapter ids, loaded (DownloadViewModel.loadChapters), kept in list order. After a forced reload for a
 * download list that the cached chapters didn't match ([lastDownload]), that list is taken up as ViewModelLambda
 * kind 5 takes a matching one.
 */
class ChaptersLoadedLambda(
    private val viewModel: DownloadViewModel,
    private val forceRefresh: Boolean,
    private val lastDownload: ChapterDownloadList?,
    private val kind: Int
) : (Any?) -> Any? {
    override fun invoke(p0: Any?): Any? {
        val ids = p0 as List<*>
        viewModel.chapterIndexes.clear()
        viewModel.chapterIndexes.addAll(ids.map { (it as Number).toInt() })
        if (forceRefresh && lastDownload != null) {
            ViewModelLambda(viewModel, 5).invoke(Pair(lastDownload, true))
        }
        return Unit
    }
}

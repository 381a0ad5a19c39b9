/*
 * Moves values coming from DownloadViewModel's streams into that view model's fields and subjects,
 * one action per kind. Kind 5 takes the pair built by DialogLambda kind 0 and either starts the
 * catalog, save, download and status observers or reloads the chapters.
 */
package app.db.tasks

import app.model.Book
import app.model.ChapterDownloadList
import app.model.Download
import app.model.User
import util.ToastUtils
import kotlin.Pair
import kotlin.Unit
import io.reactivex.Completable

class ViewModelLambda(val viewModel: DownloadViewModel, val kind: Int) : Function1<Any?, Any?> {

    override fun invoke(p0: Any?): Any? = when (kind) {
        0 -> {
            p0 as Throwable
            viewModel.errorSubject.onNext(Pair(ToastUtils.parseError(p0).code, ToastUtils.parseError(p0).desc))
        }

        1 -> {
            p0 as Download
            viewModel.download = p0
            viewModel.statusSubject.onNext(p0)
        }

        2 -> {
            p0 as List<Download>
            // Downloads whose state is 0 are kept out of pendingQueue, but catalogSubject still
            // gets the whole list.
            p0.filter { it.downloadState != 0 }.also {
                viewModel.pendingQueue.addAll(it)
            }
            viewModel.catalogSubject.onNext(p0)
        }

        3 -> viewModel.stateSubject.onNext(p0 as User)
        4 -> {
            viewModel.book = p0 as Book?
        }

        5 -> {
            val pair = p0 as Pair<ChapterDownloadList, Boolean>
            if (pair.second) {
                pair.first.data.forEach { it as app.model.ChapterDownloadItem; viewModel.isRangeDownloaded(it.chapterNum, it.chapterId)
                }
                viewModel.progressSubject.onNext(pair.first)
                viewModel.observeCatalog()
                viewModel.scheduleSave()
                viewModel.observeDownloads()
                viewModel.observeStatus()
            } else viewModel.disposables.add(viewModel.loadChapters(true, pair.first).subscribe())
            Unit
        }

        6 -> viewModel.loadDownloadList()
        7 -> {
            val single = viewModel.downloadRepo.fetchUser()
            val completable = Completable.fromSingle(single)
            // Errors from fetchUser are turned into completion, so this never reports a failure.
            completable.onErrorComplete().subscribe()
        }

        else -> viewModel.progressSubject.onNext(p0 as ChapterDownloadList)
    }


}

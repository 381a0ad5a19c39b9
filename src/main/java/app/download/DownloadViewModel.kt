package app.download

import androidx.lifecycle.ViewModel
import app.core2.AppGlobals
import io.reactivex.Completable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import app.model.Download

class DownloadViewModel(val bookId: Int) : ViewModel() {
    val repository = AppGlobals.createHistoryStore()
    /**
     * Holds every subscription this model starts, so onCleared releases them together.
     */
    private val disposables = CompositeDisposable()
    val selectionSubject: BehaviorSubject<List<Download>> = BehaviorSubject.create()
    /** Whether the downloads' size shows, and that size in bytes (-1 keeps the shown text). */
    val progressSubject: BehaviorSubject<Pair<Boolean, Long>> = BehaviorSubject.create()
    val deleteSubject: PublishSubject<Unit> = PublishSubject.create()
    /**
     * DownloadListFunction reads and clears this, so only the first list scrolls to bookId.
     */
    var firstLoad = true
    val countSubject: PublishSubject<Int> = PublishSubject.create()

    init {
        observeDownloads()

        /* waits: the read store has no observePages (util.CommonUtils.observePages takes the repository first), and this hands the download_chapter_list recommendation to progressSubject, which the screen reads as the downloads' size; the empty list's recommendation (DownloadListCallback kind 0) is an older screen's, out
        val sub = AppGlobals.createReadStore()
            .observePages("download_chapter_list", 4)
            .doOnNext { progressSubject.onNext(it) }
            .subscribe()
        disposables.add(sub)
        */
    }

    override fun onCleared() {
        super.onCleared()
        disposables.dispose()
    }

    fun deleteDownloads(bookIds: Set<Int>) {
        // Deletion runs on the io scheduler. deleteSubject emits only after every book is
        // processed, and on that thread.
        val disposable = Completable.fromAction(DownloadDbRunnable(bookIds, this))
            .subscribeOn(Schedulers.io())
            .doOnComplete { deleteSubject.onNext(Unit) }
            .subscribe()
        disposables.add(disposable)
    }

    fun observeDownloads() {
        val disposable = repository
            .getDownloadList()
            .map { list -> list.sortedByDescending { it.updateTime } }
            .doOnNext(DownloadListFunction(this))
            .subscribe()
        disposables.add(disposable)
    }
}

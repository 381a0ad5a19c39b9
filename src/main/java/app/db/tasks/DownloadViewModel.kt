/*
 * Loads one book's stored detail, cached chapter data and remote chapter download list, tracks its
 * download rows, and queues or updates a download for it. The constructor zips the three loads and
 * keeps that subscription in disposables. scheduleSave and the observe methods start their streams
 * only when called. Database writes run on the io scheduler, and onCleared disposes everything.
 */
package app.db.tasks

import androidx.lifecycle.ViewModel
import androidx.room.RoomSQLiteQuery
import androidx.room.RxRoom
import app.core2.AppGlobals
import app.functions.WelvaNoLambda
import app.model.Book
import app.model.ChapterDownloadList
import app.model.Download
import io.reactivex.Single
import app.rx.SamAdapter
import app.util.ComposeUtils
import app.util6.BookDownloadQueryCallable
import com.elritix.data.FunctionWrapper
import com.elritix.data.ModelMapper2
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import java.util.ArrayList
import java.util.concurrent.TimeUnit
import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers

class DownloadViewModel(val bookId: Int) : ViewModel() {
    val downloadRepo = AppGlobals.createSearchStore()
    val bookRepo = AppGlobals.createHistoryStore()

    init {
        // Two subjects are created here and never used.
        PublishSubject.create<String>()
        PublishSubject.create<String>()
    }

    val inputSubject = PublishSubject.create<Int>()
    val stateSubject = PublishSubject.create<Any>()
    val progressSubject = ComposeUtils.newReactiveSubject<Any>("create(...)")
    val errorSubject = ComposeUtils.newReactiveSubject<Any>("create(...)")
    val resultSubject = PublishSubject.create<Any>()
    val statusSubject = ComposeUtils.newReactiveSubject<Any>("create(...)")
    val catalogSubject = ComposeUtils.newReactiveSubject<Any>("create(...)")

    /**
     * Ordered chapter ids: its size is the default target index for enqueueDownloadTypeSafe, and
     * it is the list that isRangeDownloaded slices.
     */
    val chapterIndexes = ArrayList<Int>()
    val downloadedIndexes = ArrayList<Int>()
    val pendingQueue = ArrayList<Download>()
    var book: Book? = null
    var download: Download? = null
    val disposables = CompositeDisposable()

    init {
        val bookSingle = bookRepo.loadBookDetailFromDb(bookId, false)
        val onBookLoaded = SamAdapter(ViewModelLambda(this, 4), 10)
        val withBook = bookSingle.doOnSuccess(onBookLoaded)

        val single1 = loadChapters(false, null)
        val single2 = loadDownloadList()
        val combine = DialogLambda(this, 0)
        val single3 = Single.zip(withBook, single1, single2, SamAdapter(combine, 7))

        val onError = SamAdapter(ViewModelLambda(this, 5), 11)
        disposables.add(single3.doOnSuccess(onError).subscribe())
    }

    /**
     * Once disposed, a CompositeDisposable disposes anything added later at once, so streams
     * started after this never run.
     */
    public override fun onCleared() {
        disposables.dispose()
    }

    /**
     * Returns 0 when nothing is scheduled, 1 when work is scheduled and pendingQueue is empty, and
     * 2 when pendingQueue is not empty. The value returns before the io work runs. A chapterIndex
     * of -1 targets chapterIndexes.size, so with 5 ids the target is 5.
     */
    fun enqueueDownloadTypeSafe(downloadCount: Int, chapterIndex: Int): Int {
        val targetIndex = if (chapterIndex != -1) {
            chapterIndex
        } else {
            chapterIndexes.size
        }
        val currentDownload = download
        val bag = this.disposables
        // With no download row yet, a new one is written for the loaded book, but only once book
        // is set.
        if (currentDownload == null) {
            book?.let {
                val connectMode = if (pendingQueue.isEmpty()) 1 else 2
                val completable = Completable.fromAction(DatabaseTask(this, it, downloadCount, targetIndex, 0))
                bag.add(completable.subscribeOn(Schedulers.io()).subscribe())
                return connectMode
            }
            return 0
        }
        // An existing download is only updated while its downloadState is 0. Any other state
        // returns 0 without work.
        if (currentDownload.downloadState == 0) {
            val connectMode = if (pendingQueue.isEmpty()) 1 else 2
            val completable = Completable.fromAction(DatabaseUpdateTask(this, targetIndex, 0))
            bag.add(completable.subscribeOn(Schedulers.io()).subscribe())
            return connectMode
        }

        return 0
    }

    /**
     * Builds the Single but does not subscribe. The cache read and the callback that gets
     * forceRefresh and lastDownload run when the caller subscribes.
     */
    fun loadChapters(forceRefresh: Boolean, lastDownload: ChapterDownloadList?): Single<*> {
        val single = bookRepo.loadBookDetailFromCache(bookId, forceRefresh)
        val mapper = SamAdapter(WelvaNoLambda(1), 4)
        val mapped = single.map(mapper)
        val onSuccess = SamAdapter(ValueCallback2(this, forceRefresh, lastDownload, 0), 5)
        return mapped.doOnSuccess(onSuccess)
    }

    fun loadDownloadList(): Single<*> {
        val apiService = bookRepo.store.getRemote()
        val single = apiService.getChapterDownloadList(bookId, 0)
        val mapper = FunctionWrapper(ModelMapper2(17), 15)
        val mapped = single.map(mapper)
        val onSuccess = SamAdapter(ViewModelLambda(this, 8), 14)
        val resume = mapped.doOnSuccess(onSuccess)
        val onError = SamAdapter(ViewModelLambda(this, 0), 3)
        // doOnError only observes the failure, and the error still reaches the subscriber, so in
        // the constructor it fails the zip.
        return resume.doOnError(onError)
    }

    /**
     * The window ends just after currentIndex if the list holds it, or else at count. A negative
     * count means the whole list. With ids [10,11,12,13,14], count 2 and currentIndex 13, the end
     * is 4 and the start is 2, so the window is [12,13]. count must not exceed the end, or subList
     * throws.
     */
    fun isRangeDownloaded(count: Int, currentIndex: Int): Boolean {
        if (downloadedIndexes.isNotEmpty()) {
            downloadedIndexes.clear()
        }
        downloadedIndexes.addAll(bookRepo.getDownloadedChapterIds(bookId))
        var resolvedCount = count
        if (resolvedCount < 0) {
            resolvedCount = chapterIndexes.size
        }
        var endIndex = resolvedCount
        if (chapterIndexes.contains(currentIndex)) {
            endIndex = 1 + chapterIndexes.indexOf(currentIndex)
        }
        val startIndex = endIndex - resolvedCount
        val subList = chapterIndexes.subList(startIndex, endIndex)
        var result = true
        var position = 0
        // The first missing id sets position to the size so the increment exits. An empty window
        // returns true.
        while (position < subList.size) {
            val chapterId = subList[position]
            if (!downloadedIndexes.contains(chapterId)) {
                result = false
                position = subList.size
            }
            position++
        }
        return result
    }

    fun scheduleSave() {
        // Only the last input of a burst reaches the mapper, after 300 ms of quiet.
        // switchMapSingle drops an earlier pending Single when a newer value arrives.
        val debounced = inputSubject.debounce(300L, TimeUnit.MILLISECONDS)
        val onNext = SamAdapter(ViewModelLambda(this, 6), 12)
        @Suppress("UNCHECKED_CAST")
        val resume = debounced.switchMapSingle(onNext as io.reactivex.functions.Function<Int, Single<Any?>>)
        val error = SamAdapter(ViewModelLambda(this, 7), 13)
        // onErrorResumeNext with an empty Observable turns the first error into completion, so
        // inputs after an error are no longer handled.
        disposables.add(resume.doOnError(error).onErrorResumeNext(io.reactivex.Observable.empty()).subscribe())
    }

    fun observeDownloads() {
        val coreStore = bookRepo.store
        val userId = coreStore.userId()
        val dao = coreStore.database.downloadDao()
        // The two placeholders take bookId and then userId. createFlowable reruns the callable
        // whenever the download table changes.
        val query = RoomSQLiteQuery.acquire("select * from download where bookId=? and userId=?", 2)
        query.bindLong(1, bookId.toLong())
        query.bindLong(2, userId.toLong())
        val flowable = RxRoom.createFlowable(
            dao.database,
            arrayOf("download"),
            BookDownloadQueryCallable(dao, query, 0)
        )
        val mapped = flowable.map(FunctionWrapper(ModelMapper2(13), 9))
        val onNext = SamAdapter(ViewModelLambda(this, 1), 6)
        disposables.add(mapped.doOnNext(onNext).subscribe())
    }

    fun observeStatus() {
        val downloadList = bookRepo.getDownloadList().doOnNext(SamAdapter(ViewModelLambda(this, 2), 8))
        disposables.add(downloadList.subscribe())
    }

    fun observeCatalog() {
        val downloads = downloadRepo.observeAll().doOnNext(SamAdapter(ViewModelLambda(this, 3), 9))
        disposables.add(downloads.subscribe())
    }
}

/*
 * Holds the library screen's state and streams: subjects carry events out to observers, while
 * shelf rows, selections and folder names are kept in plain fields. On creation it reads the saved
 * sort and starts its startup work: the shelf-grade request for VIP users, the Room query for the
 * user's shelf, the activity-operation load, the refresh listener and the download-list listener.
 * Each of these hands its results to a LibraryStateAction case. Deleting, moving and renaming run
 * on Schedulers.io() and report completion through LibraryRunnable cases, while reordering reports
 * nothing. Every subscription goes into disposables, which onCleared disposes.
 */
package com.briveto.app.ui.library

import androidx.lifecycle.ViewModel
import app.core2.AppGlobals
import app.model.ActOperationList
import app.model.ExtendBookShelf
import app.core3.KeyedCache
import app.framework.common.ui.reader_group.ReaderDeferredAction
import com.facebook.appevents.l_2
import com.elritix.data.transform.ExceptionTransform
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import com.briveto.app.ui.history.HistoryDeleteTask
import com.elritix.data.AppInfoRepository
import com.elritix.data.BookShelfRepository
import com.elritix.data.CoreDataSource
import com.elritix.data.WelfareRepository
import com.elritix.data.network.model.ShelfGradeBookModel
import io.reactivex.disposables.CompositeDisposable
import java.util.concurrent.TimeUnit
import io.reactivex.schedulers.Schedulers
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import androidx.room.RoomSQLiteQuery

class LibraryViewModel(
    val bookRepository: CoreDataSource,
    val recommendRepository: BookShelfRepository,
    val systemRepository: AppInfoRepository,
    val benefitsRepository: WelfareRepository,
    lastSyncTime : Long
) : ViewModel() {
    /**
     * Every subscription started here is added, so onCleared stops them all at once; anything
     * added after disposal is disposed immediately.
     */
    val disposables = CompositeDisposable()

    /**
     * BehaviorSubjects such as this replay their latest value to a new subscriber, unlike the
     * PublishSubjects, which deliver only what is emitted after subscribing.
     */
    val emptyStateSubject = BehaviorSubject.create<List<ExtendBookShelf>>()

    val filterGuideSubject = BehaviorSubject.create<Set<String>>()

    val folderSubject = PublishSubject.create<Boolean>()
    val folderListSubject = PublishSubject.create<Boolean>()
    val sectionSubject = PublishSubject.create<app.model.Recommend>()
    val updateSubject = PublishSubject.create<app.model.Recommend>()
    val errorSubject = BehaviorSubject.create<ActOperationList>()
    var isLoading: Boolean = false
    val appData = AppGlobals.createFavoriteStore()

    init {
        // A subject is created here but never kept
        BehaviorSubject.create<Any>()
    }

    val selectedBookIds = hashSetOf<String>()
    val sectionBooks = HashMap<String, ArrayList<ExtendBookShelf>>()
    val libraryBooks = PublishSubject.create<Boolean>()
    val refreshSubject = PublishSubject.create<Boolean>()
    val sortSubject = BehaviorSubject.create<Boolean>()
    val folderChangeSubject = BehaviorSubject.create<List<Int>>()
    val selectedFolders = ArrayList<ExtendBookShelf>()
    val removedBooks = arrayListOf<ExtendBookShelf>()
    val vipSubject = PublishSubject.create<List<ExtendBookShelf>>()
    val bannerSubject = PublishSubject.create<Boolean>()
    /** The shelf's books and folders as last listed (folder books sit in their folder's list). */
    val shelfBooks = ArrayList<ExtendBookShelf>()
    val folderNames = LinkedHashSet<String>()
    var hideGradeBooks = false
    var isEditMode = false
    var subscription: Any? = null

    /**
     * Holds the current shelf query's subscription so that loadShelfBooks can replace it.
     */
    private var shelfSubscription: io.reactivex.disposables.Disposable? = null

    /** The shelf rows as last read, before folders are grouped and sorted. */
    var shelfRows: List<ExtendBookShelf> = emptyList()

    /**
     * Set only in the init block below: 1 and 2 come from a saved choice, and -1 means a day or
     * more has passed since lastSyncTime.
     */
    var sortType: Int

    /**
     * Property initializers and init blocks run in source order, so the fields above already exist
     * when these requests start; a field declared below this block would still be unset when their
     * callbacks first run.
     */
    init {
        val lastLibrarySortType = appData.coreStore.preferences.getInt("library_book_sort", -2)
        // A saved 1 or 2 is kept. Anything else, including the -2 default, gives -1 once 24 hours
        // (86,400,000 ms) have passed since lastSyncTime, and 1 otherwise. For example, a
        // lastSyncTime 25 hours ago gives -1, and one 2 hours ago gives 1.
        val lastSortType = when(lastLibrarySortType) {
            1 -> 1
            2 -> 2
            else -> if (System.currentTimeMillis() >= lastSyncTime + 24 * 60 * 60 * 1000) {
                -1
            } else {
                1
            }
        }
        sortType = lastSortType
        //监听书包等级
        requestShelfGrades()
        //读取本地数据
        loadShelfBooks()
        requestActOperation()
        startTimer()
        // Each emission of the download list goes to LibraryStateAction case 3; the subscription
        // has no error handler.
        val disposable = bookRepository.getDownloadList().doOnNext({ LibraryStateAction(this, 3).invoke(it) }).subscribe()
        disposables.add(disposable)
    }

    override fun onCleared() {
        disposables.dispose()
    }


    /**
     * The delete task runs on Schedulers.io(). Completion is then handled by ActionConsumer case 3, and
     * recommend is passed through unchanged.
     */
    fun removeBooks(bookIds: Set<Int>, recommend: Boolean) {
        val disposable = Completable.fromAction(HistoryDeleteTask(this, bookIds, recommend))
            .subscribeOn(Schedulers.io())
            .subscribe(LibraryRunnable(this, 3))
        disposables.add(disposable)
    }



    fun moveBooksToFolder(name: String, bookIds: Set<Int>, create: Boolean) {
        // SelectionSaveTask gets the folder name, the ids and the create flag on an io thread;
        // LibraryRunnable case 4 runs when it completes, on that same thread.
        val disposable = Completable.fromAction(SelectionSaveTask(this, name, bookIds, create))
            .subscribeOn(Schedulers.io())
            .subscribe(LibraryRunnable(this, 4))
        disposables.add(disposable)
    }

    fun startTimer() {
        val unit = TimeUnit.MILLISECONDS
        val subject = refreshSubject
        val scheduler = Schedulers.computation()
        // refreshSubject's emissions are delivered through the computation scheduler before
        // LibraryStateAction case 6 handles them.
        val source = subject.observeOn(scheduler)
        val disposable = source.doOnNext({ LibraryStateAction(this, 6).invoke(it) }).subscribe()
        disposables.add(disposable)
    }

    fun requestActOperation() {
        // KeyedCache.load gets the cache key and a ReaderDeferredAction built on the benefits
        // repository; each result goes to LibraryStateAction case 5, and errors are ignored.
        val key = ReaderDeferredAction(benefitsRepository, 18, 5)
        val disposable = KeyedCache.load("act_operation:18", key)
            .subscribe({ LibraryStateAction(this, 5).invoke(it) }, { _: Throwable -> })
        disposables.add(disposable)
    }

    fun requestShelfGrades() {
        // Only VIP users request shelf grades; for others nothing is subscribed.
        if (!AppGlobals.isVipUser()) {
            return
        }
        val source = appData.coreStore
        val sectionId = source.preferences.sectionId()
        val request: io.reactivex.Single<Map<String, List<ShelfGradeBookModel>>> =
            source.getRemote().getShelfGradeBooks(sectionId)
        val resolved = request.compose(ExceptionTransform.singleTransformer())
        // All grade lists in the map are flattened into one list in the map's iteration order, and
        // a null book cover is replaced by a new ImageModel.
        val mapped = resolved.map { grades -> grades.values.flatten().map {
            app.model.ShelfGradeBook(it.bookId, it.bookName, it.sectionId, com.facebook.appevents.g_2.H(it.bookCover ?: com.elritix.common.network.model.ImageModel()), it.badgeText, it.badgeColor, it.groupId)
        } }
        val scheduled = mapped.subscribeOn(Schedulers.io())
        // Case 7 runs in doOnSuccess on the io thread; the empty callbacks drop both the result
        // and any error.
        val disposable = scheduled.doOnSuccess({ LibraryStateAction(this, 7).invoke(it) }).subscribe({}, {})
        disposables.add(disposable)
    }

    fun loadShelfBooks() {
        val source = appData.coreStore
        val userId = source.userId()
        val dao = source.database.bookShelfDao()
        // The query takes the user's rows sorted by top, then order, both descending; the second
        // argument reserves one bind slot, filled just below with the user id.
        val query = RoomSQLiteQuery.acquire("SELECT `userId`, `sectionId`, `bookStatus`, `bookUpdate`, `bookChapters`, `lastChapterId`, `lastChapterTitle`, `isGive`, `bookId`, `bookName`, `subClassName`, `badgeText`, `badgeColor`, `tId`, `folderName`, `orderFile`, `order`, `top`, `createTime`, `bookUpdateState`, `bookChecked`, `totalPv`, `sourceTotalPv`, `vert`, `horz`, `chapterId`, `chapterPosition`, `indexPosition`, `chapterTitle`, `readTime`, `favorite`, `autoSubscribe`, `favTime` FROM (select * from extend_book_shelf where userId=? order by top desc,`order` desc)", 1)
        query.bindLong(1, userId.toLong())
        // RxRoom runs the query again and emits each time the extend_book_shelf table changes, so
        // case 2 sees every later write.
        val flowable = androidx.room.RxRoom.createFlowable(
            dao.database,
            arrayOf("extend_book_shelf"),
            appData.readShelf(query)
        )
        val disposable = flowable.doOnNext({ LibraryStateAction(this, 2).invoke(it) }).subscribe()
        // Listing again (another user signed in) ends the listing of the user before.
        shelfSubscription?.let { disposables.remove(it) }
        shelfSubscription = disposable
        disposables.add(disposable)
    }



    /** Keeps the sort for the next start and lists the last rows again in the new order. */
    @JvmName("changeSortType")
    fun setSortType(type: Int) {
        sortType = type
        appData.coreStore.preferences.putInt("library_book_sort", type)
        // Sorting reuses shelfRows instead of querying the database, and runs on the caller's
        // thread.
        LibraryStateAction(this, 2).invoke(shelfRows)
    }

    /** Renames a folder on the shelf; the folder views leave edit mode when it is done. */
    fun updateFolderName(oldName: String, newName: String) {
        // RenameFolderRunnable takes the new name before the old one, the reverse of this method's
        // parameters; LibraryRunnable case 0 runs on completion.
        val disposable = Completable.fromAction(RenameFolderRunnable(this, newName, oldName))
            .subscribeOn(Schedulers.io())
            .subscribe(LibraryRunnable(this, 0))
        disposables.add(disposable)
    }

    /** Keeps the order the rows were dragged into: the first row gets the highest order. */
    fun saveOrder(rows: List<ExtendBookShelf>) {
        // Runs on an io thread with no completion or error handler.
        val disposable = Completable.fromAction {
            val store = appData.coreStore
            // Rows with a negative bookId are left out, while folder rows have bookId 0 and stay
            // in; each kept row passes its bookId and folderName, in list order.
            store.database.bookShelfDao().saveOrder(store.userId(), rows.filter { it.bookShelf.bookId >= 0 }.map { it.bookShelf.bookId to it.bookShelf.folderName })
        }.subscribeOn(Schedulers.io()).subscribe()
        disposables.add(disposable)
    }

    /** The recommendation shown in the empty shelf. */
    fun getRecommendBanner() {
        // Each result goes to LibraryStateAction case 4; errors are ignored.
        val disposable = recommend()
            .subscribe({ LibraryStateAction(this, 4).invoke(it) }, { _: Throwable -> })
        disposables.add(disposable)
    }

    /** The recommendation dialog, while it is still wanted: the result is kept, then shown. */
    fun showRecommend(context: android.content.Context) {
        // The preference defaults to true, so the dialog is wanted until false is stored.
        if (!systemRepository.coreStore.preferences.getBoolean("show_recommend_dialog", true)) {
            return
        }
        // Case 8 runs in doOnSuccess on the io thread before the switch to the main thread, where
        // case 1 then runs.
        val disposable = recommend()
            .doOnSuccess({ LibraryStateAction(this, 8).invoke(it) })
            // Shown on the main thread: the fragment asks before it subscribes (in the same onViewCreated).
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ LibraryStateAction(this, 1).invoke(it) }, { _: Throwable -> })
        disposables.add(disposable)
    }

    /**
     * Requests the library page for the saved section id with null as the third argument, maps the
     * response and subscribes on Schedulers.io(); callers choose the thread they observe on.
     */
    private fun recommend() = appData.coreStore.getRemote()
        .getRecommendByPage("library", appData.coreStore.preferences.sectionId(), null)
        .map(l_2::Y)
        .subscribeOn(Schedulers.io())
}

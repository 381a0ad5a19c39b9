package com.briveto.app.ui.library

import androidx.fragment.app.u0_2
import androidx.lifecycle.ViewModel
import app.adapter.DatabaseHolder
import app.api2.ApiService
import app.common.ShelfQueryCallable
import app.core2.AppGlobals
import app.framework.common.ui.reader_group.CacheKeyProvider
import app.mapping.ResultMapper
import app.model.ShelfSummary
import app.rx.CoreDataResolver
import app.core3.ErrorHandler
import app.util.ComposeUtils
import com.briveto.app.ui.history.HistoryDeleteTask
import com.elritix.data.AppInfoRepository
import com.elritix.data.BookShelfRepository
import com.elritix.data.CoreDataSource
import com.elritix.data.DataTransform
import com.elritix.data.ShelfTransform
import com.elritix.data.TransformFunction
import com.elritix.data.WelfareRepository
import com.elritix.data.database.AppDatabase
import com.elritix.data.network.model.ShelfGradeBookModel
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.internal.operators.flowable.FlowableInternalHelper
import java.util.concurrent.TimeUnit
import io.reactivex.internal.functions.ObjectHelper
import io.reactivex.schedulers.Schedulers
import io.reactivex.Completable
import androidx.room.RoomSQLiteQuery

/**
 * Holds the library screen's state. Every subscription it starts is added to disposables so it can
 * be ended together with the others.
 */
class LibraryViewModel(
    val bookRepository: CoreDataSource,
    val recommendRepository: BookShelfRepository,
    val systemRepository: AppInfoRepository,
    val benefitsRepository: WelfareRepository,
    lastSyncTime : Long
) : ViewModel() {
    var shelfSummary: ShelfSummary? = null

    val disposables = CompositeDisposable()

    val emptyStateSubject = u0_2.f("create(...)")

    val filterGuideSubject = u0_2.f("create(...)")

    val folderSubject = ComposeUtils.newReactiveSubject("create(...)")
    val folderListSubject = ComposeUtils.newReactiveSubject("create(...)")
    val sectionSubject = u0_2.f("create(...)")
    val updateSubject = u0_2.f("create(...)")
    val errorSubject = u0_2.f("create(...)")
    var isLoading: Boolean = false
    val appData = AppGlobals.createFavoriteStore()

    init {
        // A subject is created here but never kept
        io.reactivex.subjects.c_2()
    }

    val selectedBookIds = hashSetOf<String>()
    val sectionBooks = HashMap<Any?, Any?>()
    val libraryBooks = ComposeUtils.newReactiveSubject("create(...)")
    val refreshSubject = ComposeUtils.newReactiveSubject("create(...)")
    val sortSubject = ComposeUtils.newReactiveSubject("create(...)")
    val folderChangeSubject = u0_2.f("create(...)")
    val selectedFolders = ArrayList<Any?>()
    val removedBooks = arrayListOf<String>()
    val vipSubject = ComposeUtils.newReactiveSubject("create(...)")
    val bannerSubject = u0_2.f("create(...)")

    var sortType: Int

    init {
        val lastLibrarySortType = appData.dataSource.preferences.getInt(-2, "library_book_sort")
        // Only the stored values 1 and 2 are kept as they are. Any other value, including the -2
        // default when nothing is stored, becomes -1 once 24 * 60 * 60 * 1000 = 86,400,000 ms have
        // passed since lastSyncTime, and 1 before that.
        val lastSortType = when(lastLibrarySortType) {
            1 -> 1
            2 -> 2
            else -> if (System.currentTimeMillis() >= lastSyncTime + 24 * 60 * 60 * 1000) {
                -1
            } else {
                1
            }
        }
        // sortType is assigned before any of the requests below are started.
        sortType = lastSortType
        //监听书包等级
        requestShelfGrades()
        //读取本地数据
        loadShelfBooks()
        requestActOperation()
        startTimer()
        // Subscribes to the repository's book stream for the whole life of this view model.
        val disposable = bookRepository.observeBooks().doOnNext(ResultConsumer(LibraryResultHandler(this, 3), 2)).subscribe()
        disposables.add(disposable)
    }

    override fun onCleared() {
        disposables.dispose()
    }


    /**
     * The delete task runs on Schedulers.io(). Completion is then handled by ActionConsumer case 3, and
     * recommend is passed through unchanged.
     */
    fun removeBooks(bookIds: Set<String>, recommend: Boolean) {
        val disposable = Completable.fromAction(HistoryDeleteTask(this, bookIds, recommend))
            .subscribeOn(Schedulers.io())
            .c(ActionConsumer(this, 3))
            .e()
        disposables.add(disposable)
    }



    /**
     * create is true only when FolderSelectAction runs its select callback. Its cancel callback
     * passes false.
     */
    fun moveBooksToFolder(name: String, bookIds: Set<String>, create: Boolean) {
        val disposable = Completable.fromAction(SelectionSaveTask(this, name, bookIds, create))
            .subscribeOn(Schedulers.io())
            .c(ActionConsumer(this, 4))
            .e()
        disposables.add(disposable)
    }

    fun startTimer() {
        val unit = TimeUnit.MILLISECONDS
        val subject = refreshSubject
        val scheduler = wp.e_2.b
        ObjectHelper.requireNonNull(unit, "unit is null")
        ObjectHelper.requireNonNull(scheduler, "scheduler is null")
        // refreshSubject's emissions are delivered through scheduler wp.e_2.b before
        // LibraryResultHandler case 6 handles them.
        val source = io.reactivex.internal.operators.observable.k0_2(subject, scheduler)
        val disposable = source.doOnNext(ResultConsumer(LibraryResultHandler(this, 6), 5)).subscribe()
        disposables.add(disposable)
    }

    fun requestActOperation() {
        val key = CacheKeyProvider(benefitsRepository, 18, 5)
        // Results are loaded under the key "act_operation:18". Errors go to an empty handler, so a
        // failed load changes no state.
        val disposable = CoreDataResolver.load("act_operation:18", key)
            .e(
                ResultConsumer(LibraryResultHandler(this, 5), 4),
                ErrorConsumer({ _: Throwable -> }, 2),
                FlowableInternalHelper.RequestMax.INSTANCE
            )
        disposables.add(disposable)
    }

    fun requestShelfGrades() {
        // Non-VIP users skip the grade request entirely, and nothing is subscribed for them.
        if (!AppGlobals.isVipUser()) {
            return
        }
        val source = appData.dataSource
        val apiSource = source.apiSource
        val userId = source.preferences.getUserId()
        val request: io.reactivex.Single<Map<String, List<ShelfGradeBookModel>>> =
            (apiSource.b as ApiService).getShelfGradeBooks(userId)
        ErrorHandler.lazyInstance
        val resolver = u0_2.v(request, request, "it")
        val resolved = request.onErrorResumeNext(ResultMapper(resolver, 16))
        val mapped = resolved.map(TransformFunction(DataTransform(28), 6))
        val scheduled = mapped.subscribeOn(Schedulers.io())
        val disposable = scheduled.doOnSuccess(ResultConsumer(LibraryResultHandler(this, 7), 6)).subscribe()
        disposables.add(disposable)
    }

    fun loadShelfBooks() {
        val source = appData.dataSource
        val databaseSource = source.databaseSource
        val userId = source.currentUserId()
        val dao = ((databaseSource.holder as DatabaseHolder).value as AppDatabase).bookShelfDao()
        // The query has exactly one bind parameter, the userId. Rows come back sorted by top
        // descending, then by order descending.
        val query = RoomSQLiteQuery.acquire("SELECT `userId`, `sectionId`, `bookStatus`, `bookUpdate`, `bookChapters`, `lastChapterId`, `lastChapterTitle`, `isGive`, `bookId`, `bookName`, `subClassName`, `badgeText`, `badgeColor`, `tId`, `folderName`, `orderFile`, `order`, `top`, `createTime`, `bookUpdateState`, `bookChecked`, `totalPv`, `sourceTotalPv`, `vert`, `horz`, `chapterId`, `chapterPosition`, `indexPosition`, `chapterTitle`, `readTime`, `favorite`, `autoSubscribe`, `favTime` FROM (select * from extend_book_shelf where userId=? order by top desc,`order` desc)", 1)
        // Index 1 binds the single "?" in the query above. Adding a parameter means renumbering
        // these binds.
        query.bindLong(1, userId.toLong())
        val flowable = androidx.room.RxRoom.createFlowable(
            dao.roomDatabase as androidx.room.RoomDatabase,
            arrayOf("extend_book_shelf"),
            ShelfQueryCallable(dao, query, 0)
        )
        val mapped = flowable.map(TransformFunction(ShelfTransform(0), 10))
        val disposable = mapped.doOnNext(ResultConsumer(LibraryResultHandler(this, 2), 1)).subscribe()
        disposables.add(disposable)
    }

}

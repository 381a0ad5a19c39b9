/*
 * Keeps the reading state of one book and drives chapter loading through RxJava streams. The
 * constructor first subscribes a switch-map on chapterRequestSubject, then starts the catalogue,
 * reader-event, ad-free, shelf, bookmark and timer streams, and zips the book, access check and
 * reserved chapters into the book state. getChapterPages either uses a cached chapter or caches a
 * placeholder and announces it on chapterLoadSubject; it then zips the chapter content with a
 * download list. Nearly every subscription goes into disposables, which reloadAll and onCleared
 * clear; the caches are five-entry LRU maps. mCurrentChapter must be set before the chapter-lock
 * checks or requestChapter read it.
 */
package app.framework.common.ui.reader_group

import androidx.collection.LruCache
import androidx.lifecycle.ViewModel
import app.reader.ReaderActionHandler as ChapterLoadConsumer
import common.platform.android.ext.text.convert.util.AppUtils
import com.elritix.data.CoreDataSource
import com.elritix.data.BookDataRepository
import com.elritix.data.ChapterContentCallable
import com.elritix.data.DataMappers
import com.elritix.data.BookShelfRepository
import com.elritix.domain.model.ChapterDetail
import repository.CommentRepository
import com.briveto.app.RepositoryProvider
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.internal.observers.LambdaObserver
import io.reactivex.internal.subscribers.LambdaSubscriber
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import java.util.Locale
import java.util.concurrent.TimeUnit
import reader.page.ContentItem as ChapterLoadEvent
import reader.page.LoadingPages as ChapterPosition
import app.comment.ChapterCommentDataItem as ParagraphCommentGroup
import comment.ParagraphCommentItem as ParagraphComment
import app.comment.cache.ChapterCommentCacheLoader as ParagraphCommentsCallable
import predicates.IntMatcher
import readerfn.PairFunctions
import app.functions.WelvaNoLambda as ReaderFunctions
import app.model.Book
import app.model.BookAndExtension as BookState
import app.model.Chapter as CatalogChapter
import app.model.ChapterDownloadList
import reader.chapter.ChapterBase as Chapter
import reader.chapter.ChapterCover as CoverChapter
import readerpage.PlaceholderChapter
import app.api2.ApiService
import app.reader.dialog.ConsumerWrapper as ReaderRxAdapter
import app.state.LoadingState as Loading
import app.state.ComponentResource as Resource
import io.reactivex.Completable
import app.core2.AppGlobals
import app.framework.common.ui.reader_group.ReaderTaskRunnable as ReaderAction
import androidx.room.RoomSQLiteQuery
import app.framework.common.ui.reader_group.WelvaNoHandler as ReaderCallback
import app.framework.common.ui.reader_group.ReaderCallbackAction as ReaderConsumer
import app.framework.common.ui.reader_group.BookStateUpdater as BookStateZipper
import app.framework.common.ui.reader_group.ChapterLoadCallback2 as CoverChapterCallback
import app.framework.common.ui.reader_group.WelvaNoChapterHandler as ChapterPagesCallback
import app.framework.common.ui.reader_group.ChapterLoadCallback as ChapterPagesConsumer
import app.framework.common.ui.reader_group.ChapterCacheFunction as ChapterDataCallback

/**
 * These aliases let the untyped helper callbacks be cast to the function shapes that flatMap,
 * flatMapCompletable and map expect.
 */
private typealias SingleMapper = io.reactivex.functions.Function<Any, io.reactivex.SingleSource<Any>>
private typealias CompletableMapper = io.reactivex.functions.Function<Any, io.reactivex.CompletableSource>
private typealias BooleanMapper = io.reactivex.functions.Function<Any, Boolean>
private typealias AnyMapper = io.reactivex.functions.Function<Any, Any>

/**
 * bookId keys every repository query. preloadCount must be above zero for getChapterPages to reuse
 * a cached chapter that already has its detail, instead of fetching it again.
 */
class ReaderViewModel(
    val bookId: Int,
    var preloadCount: Int,
    val isOffline: Boolean
) : ViewModel() {
    // Reading this before it is set throws UninitializedPropertyAccessException, and
    // hasCurrentChapter checks for that. loadChapterPages sets it for the cover. getChapterPages
    // sets it to a placeholder, but only for a direct jump (direction 0) to a chapter with no
    // usable cached content.
    lateinit var mCurrentChapter: Chapter

    var chapterDetail: ChapterDetail? = null
    var isPageLoading = false
    var isAutoReadingEnabled = false
    // A value of 1 or 2 makes normalizeContent strip spaces and convert to traditional script
    // unless the locale is simplified Chinese.
    var convertMode = 0
    // Zero means no author is known, so isAuthor returns false.
    var authorId = 0
    var readPercent = 0f
    var isAutoReading = false
    var readType = 0
    var pendingPageCount = 0
    // Holds the timer from scheduleAdFreeExpiry, so that a later schedule can remove the earlier
    // timer from disposables before adding its own.
    var countdownObserver: LambdaObserver<*>? = null
    var pendingRequest: Any? = null
    // Kept outside disposables, so observeCatalog, reloadAll and onCleared each dispose it
    // explicitly; disposables.clear() alone would leave it running.
    var chapterSubscription: LambdaSubscriber<*>? = null
    // When true, getChapterPages fetches content without the purchase check for every chapter.
    var isBookUnlocked = false
    // Seconds since the epoch; isAdFreeActive compares it with currentTimeMillis / 1000.
    var adFreeEndTime: Long = 0
    // When true, getChapterPages never asks for a download list, and requestChapter refuses to
    // step backwards into a VIP chapter while ad-free time is not active.
    var autoUnlock = false
    // updateAdFree ORs this into the flag it emits, so a VIP reader always gets true.
    var isVip = false
    /** Whether the book is on the reader's shelf. */
    var inLibrary = false
    /** The books offered on leaving (v1/free/quit_book_list), loaded once the book is known. */
    var exitRecommendBooks: app.model.ExitReaderRecommend? = null
    /** Leaving a book that is not on the shelf asks to add it first. */
    var promptAddToLibrary = true
    /** The reader's coins and bonus coins together, as the unlock and exchange dialogs show them. */
    val coinBalance: Int get() = bookRepository.store.getBalance()

    // bookRepository and readingRepository come from the same provider call. The three
    // CoreDataSource fields wrap the same store: bookmarkRepository and readerAdRepository with 0,
    // and adFreeRepository with 1.
    val shelfRepository: BookShelfRepository = RepositoryProvider.provideBookShelfRepository()
    val bookRepository: BookDataRepository = RepositoryProvider.bookRepository()
    val bookmarkRepository = CoreDataSource(RepositoryProvider.store, 0)
    val commentRepository: CommentRepository = RepositoryProvider.commentRepository()
    val readingRepository: BookDataRepository = RepositoryProvider.bookRepository()
    val readerAdRepository: CoreDataSource = CoreDataSource(RepositoryProvider.store, 0)

    // Behavior subjects replay their latest value to new subscribers. currentBook and
    // currentChapterId read bookSubject.value directly, and loadExitRecommend waits for its first
    // item.
    val bookSubject = BehaviorSubject.create<BookState>()
    // loadBookState waits for the first item here whose state is not Loading. getChapterPages
    // reads the vip flag of a chapter from the latest data, and updateAdFree pushes Loading back
    // in.
    val catalogSubject = BehaviorSubject.create<Resource<List<CatalogChapter>>>()
    val errorSubject = BehaviorSubject.create<Any>()
    val refreshSubject = BehaviorSubject.create<Any>()
    // openBookmark and deleteBookmark cast the value of this subject to a Resource holding a
    // bookmark list. A value of any other type makes those casts fail.
    val adFreeSubject = BehaviorSubject.create<Any>()

    // Publish subjects deliver only to subscribers present at emission. readerEventSubject,
    // adFreeChangedSubject and chapterRequestSubject are consumed by streams set up in the
    // constructor, so anything emitted before those subscriptions is lost.
    val readerEventSubject = PublishSubject.create<Any>()
    val adFreeChangedSubject = PublishSubject.create<Boolean>()
    val chapterRequestSubject = PublishSubject.create<Any>()
    val chapterStatusSubject = PublishSubject.create<Any>()

    // Chapters listed here skip the download list and are fetched without the purchase check.
    val unlockedChapterIds = LinkedHashSet<Int>()
    // Holds only five chapters. An evicted chapter is fetched again, and a placeholder is shown
    // for it in the meantime.
    val chapterCache = LruCache<Int, Chapter>(5)
    val paragraphCommentCache = LruCache<Int, ParagraphCommentGroup>(5)
    val downloadListCache = LruCache<String, ChapterDownloadList>(5)
    // Catalogue order. LinkedHashSet keeps insertion order and drops duplicates, which lets
    // findAdjacentChapters use indexes as positions; currentChapterId treats the first element as
    // the start.
    val selectedChapterIds = LinkedHashSet<Int>()

    val chapterInfoSubject = BehaviorSubject.create<Any>()
    // Each item pairs a load event with a chapter code: 0 for a fresh placeholder, or the cached
    // detail's chapterCode.
    val chapterLoadSubject = BehaviorSubject.create<Pair<ChapterLoadEvent, Int>>()
    val initSubject = BehaviorSubject.create<Any>()
    val bookmarkSubject = PublishSubject.create<Any>()
    val commentSubject = BehaviorSubject.create<Any>()
    val pageStateSubject = BehaviorSubject.create<Any>()

    // clear() disposes everything it holds but leaves the container usable, which reloadAll relies
    // on when it subscribes again.
    val disposables = CompositeDisposable()
    val chapterStates = LinkedHashMap<Any, Any>()
    val vipStateSubject = BehaviorSubject.create<Any>()
    val autoBuyChapterIds = LinkedHashSet<Int>()

    val readingTimeSubject = PublishSubject.create<Any>()
    val chapterSettingSubject = PublishSubject.create<Any>()
    val commentCountSubject = PublishSubject.create<Any>()
    val pageGroupCache = LruCache<Any, Any>(5)
    val chapterDetailEventSubject = PublishSubject.create<Any>()

    // Wall-clock milliseconds at construction.
    val startTime = System.currentTimeMillis()
    val adFreeRepository = CoreDataSource(RepositoryProvider.store, 1)
    val chapterDownloadSubject = BehaviorSubject.create<Any>()
    val errorStateSubject = BehaviorSubject.create<Any>()
    val pendingChapters = LinkedHashSet<Int>()
    val eventKeys = ArrayList<Any>()
    // checkAdFreeTime pushes true while the stored ad-free end time has not passed, and false
    // otherwise.
    val adFreeStateSubject = BehaviorSubject.create<Boolean>()

    init {
        // Observers of initSubject see Loading before any stream below can produce a result.
        initSubject.onNext(Loading)
        // The third argument delays errors. Each new chapter request disposes the pending Single
        // of the previous one, so only the latest request completes.
        disposables.add(
            io.reactivex.internal.operators.mixed.ObservableSwitchMapSingle<Any, Any>(
                chapterRequestSubject,
                androidx.media3.exoplayer.x_2(ReaderFunctions(this), 22) as SingleMapper,
                true
            ).subscribe()
        )
        observeCatalog()
        observeReaderEvents()
        observeAdFreeChanges()
        // The catalogue (cache first) loads at once, so the book state can open a book with no
        // chapter asked for at its first chapter, offline too.
        updateAdFree(false)
        // Each subscribe state becomes the set of its chapter ids. An error is turned into an
        // empty set, which ends the stream without reaching the default error handler.
        disposables.add(
            bookRepository.observeSubscribeState(bookId).map { it.chapterIds.toSet() }
                .doOnNext(ReaderRxAdapter(ReaderCallback(this, 23), 8))
                .onErrorReturnItem(emptySet())
                .subscribe()
        )
        // loadBookState reads catalogSubject through a filter, so the catalogue stream must
        // already be set up for its value to arrive within the three-second window.
        loadBookState()
        observeShelf()
        observeBookmarks()
        // Ticks every 60 seconds while the reader is open
        disposables.add(
            Observable.interval(60L, TimeUnit.SECONDS)
                .doOnNext(androidx.media3.exoplayer.x_2(ReaderCallback(this, 17), 28))
                .subscribe()
        )
        observeExtendBook()
        loadComments()
        loadAdFreeTime()
        /* waits on a preference repository with observeSettings and its PageCountInfo (none in the build)
        disposables.add(
            RepositoryProvider.preferenceRepository().observeSettings()
                .doOnNext(androidx.media3.exoplayer.x_2(ReaderCallback(this, 12), 21))
                .subscribe()
        )
        */
        checkAdFreeTime()
        loadBookRecord()
        // Like the tick, this runs only from the constructor.
        loadExitRecommend()
    }

    @Suppress("UNCHECKED_CAST")
    fun loadExitRecommend() {
        // take(1) means only the first book state's section is used, so later book states never
        // reload the recommendations. Any error is swallowed, and exitRecommendBooks stays null.
        disposables.add(
            bookSubject.take(1).flatMapSingle { state ->
                com.elritix.data.ExitRecommendLoader(CoreDataSource(RepositoryProvider.store, 0), bookId, state.book.sectionId, 1).call() as Single<app.model.ExitReaderRecommend>
            }.subscribeOn(Schedulers.io()).subscribe({ exitRecommendBooks = it }, {})
        )
    }

    fun observeShelf() {
        // Each shelf item emitted for the book is handed to the callback; the stream lives until
        // disposables is cleared.
        disposables.add(
            shelfRepository.getBookShelfItem(bookId)
                .doOnNext(ReaderRxAdapter(ReaderCallback(this, 27), 17))
                .subscribe()
        )
    }

    fun observeExtendBook() {
        // Every emission of the library row for this book reaches the callback.
        val extendBook = bookRepository.observeLibraryBook(bookId)
        disposables.add(
            extendBook
                .doOnNext(androidx.media3.exoplayer.x_2(ReaderConsumer(this, 1), 6))
                .subscribe()
        )
    }

    /**
     * Returns the ids of the chapters before and after [chapterId] in the catalog;
     * -1 as the previous id means the chapter is the first one.
     */
    @Synchronized
    fun findAdjacentChapters(chapterId: Int): Pair<Int?, Int?> {
        // With ids [10, 11, 12]: 11 gives (10, 12), 10 gives (-1, 11), 12 gives (11, null). An id
        // of 0 is read as the first chapter, so it gives (-1, 11). An id of -1, the cover, gives
        // (null, 10). An unknown id gives (null, null). elementAt walks the set, so each lookup is
        // linear.
        if (selectedChapterIds.isEmpty()) return Pair(null, null)
        if (chapterId == -1) return Pair(null, selectedChapterIds.first())
        val index = selectedChapterIds.indexOf(if (chapterId == 0) selectedChapterIds.first() else chapterId)
        if (index < 0) return Pair(null, null)
        val prev = if (index == 0) -1 else selectedChapterIds.elementAt(index - 1)
        val next = if (index < selectedChapterIds.size - 1) selectedChapterIds.elementAt(index + 1) else null
        return Pair(prev, next)
    }

    fun requestChapter(chapterId: Int, direction: Int) {
        // The cover (-1) is built on the calling thread from the current chapter id and needs no
        // fetch or scheduler.
        if (chapterId == -1) {
            val cover = CoverChapter(bookId.toString(), chapterId, currentChapterId())
            disposables.add(
                Single.just(cover)
                    .map(ReaderRxAdapter(CoverChapterCallback(this, chapterId, direction, cover), 10))
                    .subscribe()
            )
            return
        }
        // Going backwards with autoUnlock on, the request is dropped when the previous chapter is
        // VIP and ad-free time is not active. This branch reads mCurrentChapter, so it must
        // already be set.
        if (autoUnlock && direction == -1) {
            val detail = mCurrentChapter.detail
            if (detail != null) {
                val prevChapter = detail.prevChapter
                if (prevChapter != null && prevChapter.vip == 1 && !isAdFreeActive()) {
                    return
                }
            }
        }
        // Every other chapter is loaded with autoUnlock as fromUser and firstLoad false. Only the
        // network part runs on io, because getChapterPages does its cache work at call time.
        disposables.add(
            getChapterPages(chapterId, direction, autoUnlock, false)
                .subscribeOn(Schedulers.io())
                .doOnSuccess(ReaderRxAdapter(ChapterLoadConsumer(chapterId, direction, 1, this), 11))
                .subscribe()
        )
    }

    fun loadBookState() {
        // The catalogue branch takes at most three seconds. On a timeout it substitutes
        // Resource(Loading, null) so the zip still goes on, and then it loads the book either way.
        // The zip fails only if loadBook or the zipper fails, since the other two branches fall
        // back to true.
        val zipped = Single.zip(
            catalogSubject.filter { it.state != Loading }.firstOrError().timeout(3, java.util.concurrent.TimeUnit.SECONDS).onErrorReturnItem(Resource(Loading, null)).flatMap { loadBook() },
            checkBookAccess(),
            loadReserveChapters(),
            androidx.media3.exoplayer.x_2(BookStateZipper(this, 1), 29)
        )
        // The zipped state then goes through a flatMap, error and success callbacks, and finally a
        // completable step; only the completable's subscription is kept.
        val combined = zipped.flatMap(ReaderRxAdapter<Any>(ReaderCallback(this, 18), 0) as SingleMapper)
        val handled = combined.doOnError(ReaderRxAdapter(ReaderCallback(this, 19), 1)).doOnSuccess(ReaderRxAdapter(ReaderCallback(this, 20), 2))
        disposables.add(
            io.reactivex.internal.operators.single.SingleFlatMapCompletable(
                handled,
                ReaderRxAdapter<Any>(ReaderCallback(this, 21), 3) as CompletableMapper
            ).subscribe()
        )
    }

    fun reloadAll() {
        // chapterSubscription is not in disposables, so it has to be disposed on its own before
        // the rebuild.
        chapterSubscription?.dispose()
        val disposables = disposables
        // The local val refers to the same CompositeDisposable, so clearing it cancels every
        // stream before the same container is refilled.
        disposables.clear()
        // All four caches are emptied, so every chapter, download list, comment group and page
        // group is fetched again.
        chapterCache.evictAll()
        downloadListCache.evictAll()
        paragraphCommentCache.evictAll()
        pageGroupCache.evictAll()
        initSubject.onNext(Loading)
        // Rebuilds the constructor's wiring except the subscribe-state stream, the one-minute
        // tick, updateAdFree and the exit recommendations.
        disposables.add(
            io.reactivex.internal.operators.mixed.ObservableSwitchMapSingle<Any, Any>(
                chapterRequestSubject,
                androidx.media3.exoplayer.x_2(ReaderFunctions(this), 22) as SingleMapper,
                true
            ).subscribe()
        )
        loadBookState()
        observeShelf()
        observeCatalog()
        observeReaderEvents()
        observeAdFreeChanges()
        observeBookmarks()
        observeExtendBook()
        loadComments()
        loadAdFreeTime()
        checkAdFreeTime()
        loadBookRecord()
    }

    fun observeBookmarks() {
        val userId = RepositoryProvider.userId()
        val bookmarkDao = bookmarkRepository.store.database
            .bookmarkDao()
        // The query and its two bound ids are built once. The callable below reruns it each time
        // Room reports a change to the bookmark table, so adding or deleting a bookmark pushes a
        // fresh list.
        val query = RoomSQLiteQuery.acquire("select * from bookmark where bookId=? and userId=? order by createTime desc", 2)
        query.bindLong(1, bookId.toLong())
        query.bindLong(2, userId.toLong())
        val bookmarks = androidx.room.RxRoom.createFlowable(
            bookmarkDao.database,
            arrayOf("bookmark"),
            java.util.concurrent.Callable {
                // Columns are read by position 0 to 8, so the order of "select *" must match the
                // order of the Bookmark constructor's parameters. use closes the cursor after each
                // run.
                bookmarkDao.database.query(query).use { c ->
                    generateSequence { if (c.moveToNext()) app.model.Bookmark(c.getInt(0), c.getInt(1), c.getInt(2), c.getInt(3), c.getInt(4), c.getString(5), c.getString(6), c.getLong(7), c.getInt(8)) else null }.toList()
                }
            }
        )
        disposables.add(
            bookmarks.subscribeOn(Schedulers.io())
                .doOnNext(androidx.media3.exoplayer.x_2(ReaderCallback(this, 7), 12))
                .doOnError(androidx.media3.exoplayer.x_2(ReaderCallback(this, 8), 13))
                .subscribe()
        )
    }

    fun updateAdFree(isFree: Boolean) {
        // The Loading pushed here keeps consumers of catalogSubject, including loadBookState's
        // filter, waiting for the next real catalogue.
        catalogSubject.onNext(Resource(Loading, null))
        // For example, isFree false with isVip true emits true.
        adFreeChangedSubject.onNext(isFree || isVip)
    }

    fun loadChapterPages(
        chapterId: Int,
        fromUser: Boolean,
        offset: Int,
        direction: Int,
        notifyLoaded: Boolean = true,
        firstLoad: Boolean = false
    ): Single<*> {
        // The cover sets mCurrentChapter at once, on the calling thread, and returns a Single that
        // does nothing until it is subscribed.
        if (chapterId == -1) {
            val cover = CoverChapter(bookId.toString(), chapterId, currentChapterId())
            mCurrentChapter = cover
            return Single.just(cover)
                .map(androidx.media3.exoplayer.x_2(ChapterPagesCallback(this, chapterId, offset, direction, 0), 16))
        }
        // getChapterPages places its placeholder and emits its load event at call time. The
        // content and download requests run on io only once the returned Single is subscribed, as
        // loadChapter does.
        val pages = getChapterPages(chapterId, direction, fromUser, firstLoad)
            .subscribeOn(Schedulers.io())
            .doOnSuccess(
                androidx.media3.exoplayer.x_2(
                    ChapterPagesConsumer(this, chapterId, notifyLoaded, offset, direction),
                    17
                )
            )
        return pages.doOnError(androidx.media3.exoplayer.x_2(ChapterPagesCallback(this, chapterId, offset, direction, 1), 18)).map(androidx.media3.exoplayer.x_2(ReaderFunctions(9), 19))
    }

    fun loadReadLog(chapterId: Int) {
        // Users with an id of 0 or below have no read log on the server side here, so nothing is
        // fetched for them.
        if (RepositoryProvider.userId() <= 0) {
            return
        }
        val readLog = bookRepository.getBookReadLog(bookId)
        val mapped = readLog
        // filter turns the Single into a Maybe, so the callback runs only when the log passes the
        // match against chapterId; otherwise nothing is emitted.
        val matched = mapped.filter(ReaderRxAdapter(IntMatcher(chapterId, 1), 5))
            .doOnSuccess(ReaderRxAdapter(ReaderCallback(this, 24), 6))
        disposables.add(matched.subscribe())
    }

    fun checkBookAccess(): Single<Boolean> {
        // Logged-out users get true without a request, and any failure later in the chain also
        // yields true, so the book-state zip never fails on this branch.
        if (RepositoryProvider.userId() <= 0) {
            return Single.just(true)
        }
        return CoreDataSource(bookRepository.store, 0).getBookSubscription(bookId)
            .doOnSuccess(ReaderRxAdapter(ReaderCallback(this, 28), 15))
            .map(ReaderRxAdapter<Any>(ReaderFunctions(12), 16) as BooleanMapper)
            .onErrorReturnItem(true)
    }

    fun scheduleAdFreeExpiry(seconds: Long) {
        // CompositeDisposable.remove also disposes the removed timer, so only the latest countdown
        // can fire.
        val previous = countdownObserver
        if (previous != null) {
            disposables.remove(previous)
        }
        // With seconds = 90, the callback runs once, 90 seconds from now, on a scheduler thread.
        val disposable = Observable.timer(seconds, TimeUnit.SECONDS).subscribeOn(Schedulers.io())
            .doOnNext(androidx.media3.exoplayer.x_2(ReaderCallback(this, 10), 15))
            .subscribe()
        // For Observable, subscribe() with no arguments returns a LambdaObserver, so this cast
        // holds.
        countdownObserver = disposable as LambdaObserver<*>
        disposables.add(disposable)
    }

    fun addParagraphComment(chapterId: Int, paragraphId: Int) {
        // Given the counts {3: 2}: adding to paragraph 3 gives {3: 3}, and adding to 5 gives {3:
        // 2, 5: 1} with the author flag from isAuthor. Without a cached group, a new group with id
        // 0 holds just that paragraph at count 1.
        val group = paragraphCommentCache.get(chapterId)
        val updated = if (group != null) {
            val items = group.paragraphCommentData
            val list = if (items.indexOfFirst(IntMatcher(paragraphId, 2)) >= 0) {
                items.map { comment ->
                    if (comment.paragraphId == paragraphId) {
                        ParagraphComment(comment.paragraphId, comment.count + 1, comment.isAuthor)
                    } else {
                        comment
                    }
                }
            } else {
                items.toMutableList().apply { add(ParagraphComment(paragraphId, 1, isAuthor())) }
            }
            group.copy(paragraphCommentData = list)
        } else {
            ParagraphCommentGroup(0, listOf(ParagraphComment(paragraphId, 1, isAuthor())), emptyList())
        }
        val userId = RepositoryProvider.userId()
        // The cache is not written here. The updated group goes to the save action on io, and the
        // completion callback receives the chapter id.
        val save = Completable.fromAction(SaveParagraphCommentsAction(commentRepository, bookId, chapterId, updated, userId)).subscribeOn(Schedulers.io())
        disposables.add(save.doOnComplete(ParagraphCommentAction(this, chapterId, 1)).subscribe())
    }

    public override fun onCleared() {
        // chapterSubscription and the caches are released explicitly, because clear() reaches only
        // what disposables holds. Disposing countdownObserver again after clear() has no further
        // effect.
        chapterSubscription?.dispose()
        disposables.clear()
        chapterCache.evictAll()
        downloadListCache.evictAll()
        paragraphCommentCache.evictAll()
        pageGroupCache.evictAll()
        pendingChapters.clear()
        eventKeys.clear()
        countdownObserver?.dispose()
        pendingRequest = null
    }

    /**
     * Keeps the reading place in the book's library row: the chapter, its title, the text offset
     * on the page and the chapter's index in the catalogue; the next open starts there.
     */
    fun saveReadHistory(chapterId: Int, chapterTitle: String, position: Int, index: Int) {
        bookRepository.saveReadLog(bookId, chapterId, chapterTitle, position, index)
    }

    /** Marks a place in a chapter (the text offset, the chapter's index, the words there); the list above follows. */
    fun addBookmark(chapterId: Int, position: Int, index: Int, chapterTitle: String, words: String) {
        disposables.add(Completable.fromAction(ReaderSaveRunnable(this, chapterId, position, index, chapterTitle, words)).subscribeOn(Schedulers.io()).subscribe())
    }

    /** Takes away the reader's bookmarks at these text offsets of a chapter. */
    fun deleteBookmark(chapterId: Int, positions: List<Int>) {
        // The user id is read when the delete runs on io, not when it is scheduled.
        disposables.add(Completable.fromAction { bookmarkRepository.store.database.bookmarkDao().delete(bookId, chapterId, positions, RepositoryProvider.userId()) }.subscribeOn(Schedulers.io()).subscribe())
    }

    /** The bookmark at [position] of the list [adFreeSubject] gives: its chapter opens at the marked place. */
    fun openBookmark(position: Int) {
        // Indexes the latest list held by adFreeSubject. A null list or an out-of-range position
        // throws here.
        val bookmark = (adFreeSubject.value as Resource<List<app.model.Bookmark>>).data!![position]
        // The stored offset is opened through loadChapter, so the chapter becomes current
        // (direction 0).
        loadChapter(bookmark.chapterId, bookmark.chapterPosition.toLong())
    }

    /** Takes away the bookmark at [position] of the list. */
    fun deleteBookmark(position: Int) {
        // Only the offset of this bookmark is removed, using the same DAO delete as the list form.
        val bookmark = (adFreeSubject.value as Resource<List<app.model.Bookmark>>).data!![position]
        deleteBookmark(bookmark.chapterId, listOf(bookmark.chapterPosition))
    }

    /** A chapter's problem, as the issue report dialog gives it, to the server (v1/feedback.add_chapter_error). */
    fun reportChapter(chapterId: Int, type: Int, content: String) {
        // All four values are sent as strings. Both success and failure are ignored.
        val params = mapOf("book_id" to bookId.toString(), "chapter_id" to chapterId.toString(), "type" to type.toString(), "content" to content)
        disposables.add(bookRepository.store.getRemote().reportChapterError(params).subscribeOn(Schedulers.io()).subscribe({}, {}))
    }

    fun addToShelf() {
        // Adds the book on io; the error and completion callbacks run on that scheduler too.
        disposables.add(
            shelfRepository.addToBookshelf(bookId)
                .subscribeOn(Schedulers.io())
                .doOnError(ReaderRxAdapter(ReaderConsumer(this, 0), 19))
                .doOnComplete(ReaderAction(this, 0))
                .subscribe()
        )
    }

    fun observeReaderEvents() {
        disposables.add(
            readerEventSubject.observeOn(Schedulers.io())
                .doOnNext(androidx.media3.exoplayer.x_2(ReaderCallback(this, 13), 23))
                .subscribe()
        )
    }

    fun observeAdFreeChanges() {
        // A new flag disposes the pending Single of the previous one, so a burst of changes
        // resolves only the last. Errors are delayed until the source ends.
        val changes = io.reactivex.internal.operators.mixed.ObservableSwitchMapSingle<Boolean, Any>(
            adFreeChangedSubject,
            androidx.media3.exoplayer.x_2(ReaderCallback(this, 5), 10) as SingleMapper,
            true
        )
        disposables.add(
            changes
                .doOnNext(androidx.media3.exoplayer.x_2(ReaderCallback(this, 6), 11))
                .subscribe()
        )
    }

    fun currentBook(): Book? {
        // Null until the first book state arrives.
        return bookSubject.value?.book
    }

    fun hasCurrentChapter(): Boolean = ::mCurrentChapter.isInitialized

    fun currentChapterId(): Int {
        // Falls back to the chapter id saved in the book's extension, then to 0.
        // findAdjacentChapters treats 0 as the first chapter.
        if (selectedChapterIds.isNotEmpty()) {
            return selectedChapterIds.first()
        }
        val state = bookSubject.value
        if (state != null) {
            return state.extension.chapterId
        }
        return 0
    }

    fun loadComments() {
        val comments = commentRepository
            .getComments(bookId, 1, 0, null, null, 1)
        disposables.add(
            comments.onErrorResumeNext({ e: Throwable -> kotlinx.coroutines.y0_2(20).invoke(e) as Single<Nothing> })
                .doOnSuccess(androidx.media3.exoplayer.x_2(ReaderCallback(this, 16), 27))
                .subscribe()
        )
    }

    fun loadBook(): Single<*> {
        val repository = bookRepository
        val book = repository.getBook2(bookId)
        // The returned Single is lazy. loadBookState and reloadBook both subscribe to it through
        // their zips.
        return book.doOnSuccess(ReaderRxAdapter(ReaderCallback(this, 29), 18))
    }

    fun loadAdFreeTime() {
        // The remote request goes through adFreeRepository's store; a result reaches the callback
        // only on success.
        val adFreeTime = adFreeRepository.store.getRemote().getFreeAdBookTime(bookId)
        disposables.add(
            adFreeTime.onErrorResumeNext({ e: Throwable -> kotlinx.coroutines.y0_2(20).invoke(e) as Single<Nothing> })
                .doOnSuccess(androidx.media3.exoplayer.x_2(ReaderCallback(this, 9), 14))
                .subscribe()
        )
    }

    fun getChapterPages(chapterId: Int, direction: Int, fromUser: Boolean, firstLoad: Boolean): Single<*> {
        // A cached entry may be a placeholder whose detail is null or blank, which counts as a
        // miss below.
        val cached = chapterCache.get(chapterId)
        // Null when the catalogue has not loaded or lacks the chapter. The rule below treats null
        // like 1, as a chapter that may need buying.
        val catalogVip = catalogSubject.value?.data?.firstOrNull { it.id == chapterId }?.vip
        val downloadEnabled = RepositoryProvider.isDownloadEnabled()
        // The download list is only needed for chapters that may have to be bought
        val needDownloadList = downloadEnabled && !unlockedChapterIds.contains(chapterId) &&
            (catalogVip == null || catalogVip == 1) && chapterId != 0 && !autoUnlock
        val downloadList = downloadListCache.get(chapterId.toString())
        val cachedDetail = cached?.detail
        // On a hit with real content, no placeholder is made. A load event carrying the cached
        // chapterCode is emitted only when a download list is needed and none is cached.
        if (cached != null && cachedDetail != null && !cachedDetail.content.isBlank()) {
            if (needDownloadList && downloadList == null) {
                val position = ChapterPosition(chapterId, cached.prevChapterId, cached.nextChapterId)
                val event = ChapterLoadEvent(chapterId, -1, direction, firstLoad, position)
                chapterLoadSubject.onNext(Pair(event, cachedDetail.chapterCode))
            }
        } else {
            // On a miss, neighbours come from the cached entry when it has them, and otherwise
            // from the catalogue order.
            var prevId = cached?.prevChapterId
            var nextId = cached?.nextChapterId
            if (cached?.prevChapterId == null) {
                prevId = findAdjacentChapters(chapterId).first
            }
            if (cached?.nextChapterId == null) {
                nextId = findAdjacentChapters(chapterId).second
            }
            val placeholder = PlaceholderChapter(chapterId, prevId, bookId.toString(), nextId)
            // Preloads of neighbours (direction -1 or 1) leave the current chapter alone; only a
            // direct jump replaces it.
            if (direction == 0) {
                mCurrentChapter = placeholder
            }
            // Caching the placeholder means loaded below is never null on this path. Whether to
            // fetch then depends only on its detail.
            chapterCache.put(chapterId, placeholder)
            val position = ChapterPosition(chapterId, prevId, nextId)
            val event = ChapterLoadEvent(chapterId, -1, direction, firstLoad, position)
            chapterLoadSubject.onNext(Pair(event, 0))
        }

        val loaded = chapterCache.get(chapterId)
        val repository = bookRepository
        // A chapter is reused only when it has its detail and preloading is on. Otherwise the
        // content is fetched on io, and the callback runs on the result.
        val chapterSingle: Single<*> = if (loaded != null && loaded.detail != null && preloadCount > 0) {
            Single.just(loaded)
        } else {
            val useAutoUnlock = fromUser || autoUnlock
            // For example, with isBookUnlocked false and chapter 42 absent from
            // unlockedChapterIds, the fetch checks the purchase.
            val checkPurchase = !(isBookUnlocked || unlockedChapterIds.contains(chapterId))
            // A readType of 0 sends "read"; any other value sends "auto_reading".
            val type = if (readType == 0) "read" else "auto_reading"
            val content = Single.fromCallable(ChapterContentCallable(repository, bookId, chapterId, checkPurchase, useAutoUnlock, type)).subscribeOn(Schedulers.io())
            content.onErrorResumeNext({ e: Throwable -> kotlinx.coroutines.y0_2(20).invoke(e) as Single<Nothing> }).map(ReaderRxAdapter(ChapterDataCallback(this, chapterId, 2), 21))
        }

        // Three cases: no list needed gives an empty list with zero counts; a cached list is
        // reused; otherwise the server is asked, the callback caches the result, and an error
        // becomes the empty list.
        val downloadSingle: Single<*> = if (!needDownloadList) {
            Single.just(ChapterDownloadList(emptyList(), 0, 0, 0))
        } else if (downloadList != null) {
            Single.just(downloadList)
        } else {
            repository.store.getRemote().getChapterDownloadList(bookId, chapterId)
                .map(ReaderRxAdapter<Any>(DataMappers(17), 15) as AnyMapper)
                .doOnSuccess(ReaderRxAdapter(ChapterDataCallback(this, chapterId, 1), 20))
                .onErrorReturnItem(ChapterDownloadList(emptyList(), 0, 0, 0))
        }
        // The zip emits once both sides succeed, and fails if the content side fails.
        return Single.zip(chapterSingle, downloadSingle, PairFunctions(1))
    }

    fun loadChapter(chapterId: Int, offset: Long) {
        // toInt keeps the low 32 bits, so an offset above Int.MAX_VALUE wraps.
        disposables.add(loadChapterPages(chapterId, false, offset.toInt(), 0).subscribe())
    }

    fun loadBookRecord() {
        /* waits on the book record: BookRecordCallable, RepositoryProvider.channelId and its route exist nowhere
        val channelId = RepositoryProvider.channelId().toInt()
        val record = Single.fromCallable(BookRecordCallable(bookRepository, bookId, channelId, 1)).subscribeOn(Schedulers.io())
        disposables.add(
            record
                .doOnSuccess(androidx.media3.exoplayer.x_2(ReaderCallback(this, 11), 20))
                .subscribe()
        )
        */
    }

    fun loadReserveChapters(): Single<Boolean> {
        // As in checkBookAccess, logged-out users and any error yield true, so this branch never
        // fails the book-state zip.
        if (RepositoryProvider.userId() <= 0) {
            return Single.just(true)
        }
        val reserved = bookRepository.store.getRemote().getUserFreeChapters(bookId)
        return reserved.onErrorResumeNext({ e: Throwable -> kotlinx.coroutines.y0_2(20).invoke(e) as Single<Nothing> })
            .map(ReaderRxAdapter<Any>(DataMappers(19), 18) as AnyMapper)
            .doOnSuccess(ReaderRxAdapter(ReaderCallback(this, 26), 12))
            .map(ReaderRxAdapter<Any>(ReaderFunctions(11), 13) as BooleanMapper)
            .onErrorReturnItem(true)
    }

    fun normalizeContent(content: String): String {
        var result = content
        // A blank chapter is replaced by a fixed notice. The English text is used unless the
        // locale equals exactly one of the two Chinese constants; Locale equality compares
        // language, country and variant.
        if (result.isBlank()) {
            val locale = RepositoryProvider.locale
            result = if (locale != Locale.SIMPLIFIED_CHINESE && locale != Locale.TRADITIONAL_CHINESE) {
                "Content is empty, please report the error to us."
            } else {
                "\u7ae0\u8282\u5185\u5bb9\u4e3a\u7a7a\uff0c\u60a8\u53ef\u5411\u6211\u4eec\u53cd\u9988\u8be5\u95ee\u9898\u3002"
            }
        }
        val mode = convertMode
        if (mode in 1..2) {
            // Removes every ideographic space (U+3000) and ASCII space; for example, "a b" becomes
            // "ab".
            result = result.replace(Regex("[\\u3000\\u0020]*"), "")
            // After that, the text is converted to traditional script for every locale except
            // simplified Chinese.
            if (RepositoryProvider.locale != Locale.SIMPLIFIED_CHINESE) {
                result = AppUtils.toTraditional(result)
            }
        }
        return result
    }

    fun checkAdFreeTime() {
        val store = readerAdRepository.store
        val localDao = store.preferences
        val userId = store.userId()
        // The key combines the user id and the book id, so each user has their own ad-free time
        // per book.
        val endTime = localDao.getLong("${userId}_reader_ad_free_time_$bookId")
        val adFreeState = adFreeStateSubject
        if (endTime == 0L) {
            adFreeState.onNext(false)
            return
        }
        // For example, with an end time of 1000 and a corrected now of 940, the state is true and
        // expiry is scheduled in 60 seconds; with now at 1001 it is false.
        val now = System.currentTimeMillis() / 1000 - RepositoryProvider.timeOffset()
        if (now <= endTime) {
            adFreeState.onNext(true)
            scheduleAdFreeExpiry(endTime - now)
            return
        }
        adFreeState.onNext(false)
    }

    fun isAuthor(): Boolean {
        // Both ids must be nonzero and equal.
        return authorId != 0 && RepositoryProvider.userId() != 0 && authorId == RepositoryProvider.userId()
    }

    fun isAdFreeActive(): Boolean {
        return adFreeEndTime > System.currentTimeMillis() / 1000L
    }

    fun isPrevChapterLocked(): Boolean {
        // Returns true when the current chapter is VIP and its previous chapter is missing or has
        // vip 0, and false when the previous chapter's vip is anything else. A free current
        // chapter, or one with no detail, also gives false.
        val detail = mCurrentChapter.detail
        if (detail != null && detail.vip == 1) {
            if (mCurrentChapter.detail?.prevChapter != null) {
                val current = mCurrentChapter.detail ?: return false
                val prevChapter = current.prevChapter
                if (prevChapter == null || prevChapter.vip != 0) {
                    return false
                }
            }
            return true
        }
        return false
    }

    fun isNextChapterLocked(): Boolean {
        val detail = mCurrentChapter.detail
        // Returns true only when a free current chapter (vip 0) is followed by a VIP chapter (vip
        // 1).
        if (detail != null && detail.vip == 0) {
            val current = mCurrentChapter.detail
            if (current != null) {
                val nextChapter = current.nextChapter
                if (nextChapter != null && nextChapter.vip == 1) {
                    return true
                }
            }
        }
        return false
    }

    fun loadParagraphComments(chapterId: Int, refresh: Boolean) {
        val userId = RepositoryProvider.userId()
        // defer builds the comment Single at subscription time, with refresh passed through, and
        // the success callback receives the chapter id.
        val comments = Single.defer(ParagraphCommentsCallable(commentRepository, bookId, chapterId, userId, refresh)).subscribeOn(Schedulers.io())
        disposables.add(
            comments.onErrorResumeNext({ e: Throwable -> kotlinx.coroutines.y0_2(20).invoke(e) as Single<Nothing> })
                .doOnSuccess(ReaderRxAdapter(ChapterDataCallback(this, chapterId, 0), 9))
                .subscribe()
        )
    }

    fun observeCatalog() {
        // Disposing first keeps a single catalogue subscription alive. toFlowable turns the Single
        // into a stream that emits at most once.
        chapterSubscription?.dispose()
        val catalog = bookRepository.getSubscribedChapterIds(bookId).toFlowable()
            .subscribeOn(Schedulers.io())
        chapterSubscription = catalog
            .doOnNext(ReaderRxAdapter(ReaderCallback(this, 22), 4))
            .subscribe() as LambdaSubscriber<*>
    }

    companion object {
        @JvmStatic
        fun reloadBook(viewModel: ReaderViewModel) {
            // Empties only the chapter and download-list caches, so comments and page groups
            // survive. Unlike loadBookState, this zip does not wait for the catalogue.
            viewModel.chapterCache.evictAll()
            viewModel.downloadListCache.evictAll()
            val zipped = Single.zip(
                viewModel.loadBook(),
                viewModel.checkBookAccess(),
                viewModel.loadReserveChapters(),
                androidx.media3.exoplayer.x_2(BookStateZipper(viewModel, 0), 24)
            )
            // The 20 ms delay moves the flatMap onto the computation scheduler, after the three
            // results have arrived.
            val combined = zipped.delay(20L, TimeUnit.MILLISECONDS).flatMap(androidx.media3.exoplayer.x_2(ReaderCallback(viewModel, 14), 25) as SingleMapper)
            val disposable = combined.doOnError(androidx.media3.exoplayer.x_2(ReaderCallback(viewModel, 15), 26)).subscribe()
            // Goes into the instance's disposables, so a later clear() cancels the reload as well.
            viewModel.disposables.add(disposable)
        }
    }
}

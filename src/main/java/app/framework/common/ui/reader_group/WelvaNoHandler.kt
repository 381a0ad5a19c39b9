package app.framework.common.ui.reader_group

import action.RepositoryAction
import chapter.ChapterState
import chapter.LockedChapter
import chapter.PaidChapter
import com.elritix.data.database.AppDatabase
import entity.BookSettingEntity
import errors.toErrorInfo
import io.reactivex.Completable
import mapper.ResultMapper
import model.AdFreeData
import model.ChapterIdPage
import model.ChapterInfo
import model.ChapterLoadResult
import app.model.FreeChapterDownload
import model.GroupList
import model.PageCountInfo
import model.PendingRequest
import model.ReadingProgress
import model.RemainingTime
import app.state.ComponentResource
import app.state.EmptyState as Empty
import app.state.ErrorState
import app.state.SuccessState as Success
import app.adapter.DatabaseHolder
import io.reactivex.schedulers.Schedulers

/**
 * Single callback whose behaviour is chosen by kind; each branch casts value to its own type, so a
 * mismatched kind and value throws ClassCastException.
 */
class WelvaNoHandler(
    @JvmField val presenter: ReaderViewModel,
    @JvmField val kind: Int,
) : Function1<Any?, Any?> {
    override fun invoke(value: Any?): Any? {
        val x = presenter
        when (kind) {
            0 -> {
                val chaptersList = value as List<ChapterInfo>
                x.readingTimeSubject.onNext(ComponentResource(Success, chaptersList))
            }
            1 -> {
                val e = value as Throwable
                x.readingTimeSubject.onNext(
                    ComponentResource(ErrorState(e.toErrorInfo().code, e.toErrorInfo().desc), null)
                )
            }
            2 -> {
                val it = value as ComponentResource<List<ChapterInfo>>
                x.refreshSubject.onNext(it)
            }
            3 -> {
                val it0 = value as FreeChapterDownload
                x.chapterDownloadSubject.onNext(it0)
            }
            4 -> {
                val it1 = value as Throwable
                x.chapterSettingSubject.onNext(Pair(it1.toErrorInfo().code, it1.toErrorInfo().desc))
            }
            5 -> {
                val autoPurchase = value as Boolean
                // Loads the chapter list with the given auto-purchase flag; onErrorReturn turns a
                // failure into an item from ResultMapper instead of ending the stream.
                return x.readerRepository.chapterList(x.bookId, autoPurchase)
                    .map(FunctionAdapter(WelvaNoHandler(x, 25), 7))
                    .onErrorReturn(ResultMapper(10))
            }

            6 -> {
                val it2 = value as ComponentResource<List<ChapterInfo>>
                val chapters = it2.data
                if (chapters != null) {
                    // Fails on an empty chapter list
                    chapters.first().chapterId
                }
                x.pageStateSubject.onNext(it2)
            }

            7 -> {
                // An empty list is reported as Empty rather than Success with no items.
                if ((value as List<ChapterInfo>).isEmpty())
                    x.adFreeSubject.onNext(ComponentResource(Empty, null))
                else
                    x.adFreeSubject.onNext(ComponentResource(Success, value))
            }

            8 -> {
                val e = value as Throwable
                x.adFreeSubject.onNext(
                    ComponentResource(ErrorState(e.toErrorInfo().code, e.toErrorInfo().desc), null)
                )
            }

            9 -> {
                val it3 = value as RemainingTime
                if (it3.seconds > 0) {
                    // Converts the remaining duration to an absolute end time in epoch seconds,
                    // e.g. now 1,000,000 s plus 120 s gives 1,000,120.
                    val end = (System.currentTimeMillis() / 1000) + it3.seconds
                    x.bookStatusSubject.onNext(end)
                } else {
                    // Zero or negative remaining time is reported as 0.
                    x.bookStatusSubject.onNext(0L)
                }
            }

            // Value is ignored here.
            10 -> x.adFreeStateSubject.onNext(false)
            11 -> x.pendingRequest = value as PendingRequest
            12 -> x.pendingPageCount = (value as PageCountInfo).pageCount
            13 -> {
                val enabled = value as Boolean
                x.isAutoReadingEnabled = enabled
                val repository = x.readerRepository
                val bookId = x.bookId
                val autoSubscribe = if (enabled) 1 else 0
                val localStore = repository.localStore
                val databaseProvider = localStore.databaseProvider
                val userId = localStore.userId()
                // Throws if the holder or database is not of these types.
                val dao = ((databaseProvider.holder as DatabaseHolder).database as AppDatabase).bookSettingDao()
                // Update the stored flag for this book and user, or insert a new row
                if (dao.find(userId, bookId) != null) {
                    val database = dao.database
                    // Room throws here when called inside a suspending transaction, because this
                    // blocking update would otherwise run inside it.
                    database.assertNotSuspendingTransaction()
                    val statementHolder = dao.updateAutoSubscribeStatement
                    val statement = statementHolder.acquire()
                    // Bind order must match the statement's placeholders: flag, book, user.
                    statement.bindLong(1, autoSubscribe.toLong())
                    statement.bindLong(2, bookId.toLong())
                    statement.bindLong(3, userId.toLong())
                    try {
                        database.beginTransaction()
                        try {
                            statement.executeUpdateDelete()
                            // Without this call, endTransaction rolls the update back.
                            database.setTransactionSuccessful()
                        } finally {
                            database.endTransaction()
                        }
                    } finally {
                        // The shared statement is always released, even on failure, so the holder
                        // can hand it out again.
                        statementHolder.release(statement)
                    }
                } else {
                    // New row carries only book, user and the flag; the other fields start at
                    // zero, null or false.
                    dao.insert(BookSettingEntity(bookId, 0, 0, 0, null, 0L, autoSubscribe != 0, userId, 0))
                }
            }
            14 -> {
                val progress = value as ReadingProgress
                var adFreeChapterId: Int
                // Chapter priority: current chapter when required, otherwise the first positive id
                // of initialChapterId, saved chapterId and fallbackChapterId.
                if (x.needAdFreeChapterId()) {
                    adFreeChapterId = x.mCurrentChapter.chapterId
                } else {
                    adFreeChapterId = x.initialChapterId
                    if (adFreeChapterId <= 0) {
                        adFreeChapterId = progress.chapterId
                        if (adFreeChapterId <= 0) {
                            adFreeChapterId = progress.fallbackChapterId
                        }
                    }
                }
                // Only exactly 0 falls back to the last chapter, or -1 before the reader is ready;
                // a negative fallback id is passed through unchanged.
                if (adFreeChapterId == 0) {
                    adFreeChapterId = if (x.isReady) x.lastChapterId() else -1
                }
                return x.loadChapter(adFreeChapterId, progress.position, progress.offset, 0)
            }

            15 -> {
                val e = value as Throwable
                x.loadStateSubject.onNext(ErrorState(e.toErrorInfo().code, e.toErrorInfo().desc))
            }
            16 -> {
                x.groupCountSubject.onNext(ComponentResource(Success, value.let { it as GroupList }.count))
            }
            17 -> {
                x.isPageLoading = true
            }
            18 -> {
                val progress = value as ReadingProgress
                val initialId = x.initialChapterId
                // Saved progress wins only when there is no positive initial id, e.g. initial 0
                // with saved 42 gives 42.
                var myId = if (initialId > 0 || progress.chapterId <= 0) initialId else progress.chapterId
                // The saved offset is applied only when starting from saved progress; an explicit
                // initial chapter starts at offset 0.
                val adFreeChapterId = if (initialId <= 0) progress.offset else 0
                if (myId == 0) {
                    myId = if (x.isReady) x.lastChapterId() else -1
                }
                return x.loadChapter(myId, progress.position, adFreeChapterId, 0)
            }
            19 -> {
                val e = value as Throwable
                x.loadStateSubject.onNext(ErrorState(e.toErrorInfo().code, e.toErrorInfo().desc))
            }
            20 -> {
                val chapterStatus = value as ChapterState
                // Loading is cleared for every state; only paid and locked chapters go on to
                // product handling.
                x.updateLoading(false)
                when (chapterStatus) {
                    is PaidChapter -> x.handleProduct(chapterStatus.product.id)
                    is LockedChapter -> x.handleProduct(chapterStatus.product.id)
                    else -> {}
                }
            }
            21 -> {
                // Runs the repository action on the IO scheduler when subscribed.
                return Completable.fromAction(RepositoryAction(x.readerRepository, x.bookId, 3))
                    .subscribeOn(Schedulers.io())
            }
            22 -> {
                x.loadedChapterIds.addAll(
                    (value as ChapterIdPage).chapterIds.toSet()
                )
                // This kind can only turn the flag on; kind 28 overwrites it either way.
                if (value.disableAutoBuy)
                    x.isAutoBuyDisabled = true
                x.chapterIdsSubject.onNext(Unit)
                return Unit
            }
            23 -> x.downloadSubject.onNext(value as Set<Int>)
            24 -> x.chapterLoadSubject.onNext(value as ChapterLoadResult)
            25 -> {
                val list = value as List<ChapterInfo>
                val initRequiredSize = list.size
                val selectedChapterIds = x.selectedChapterIds
                // Link each cached chapter to its neighbours in the loaded list
                selectedChapterIds.addAll(
                    list.mapIndexed { i, chapterInfoData ->
                        if (i == 0) {
                            val chapterDetail =
                                x.chapterCache[0]
                            if (chapterDetail != null) {
                                // The entry under key 0 is linked to the second list item, and
                                // becomes the current chapter while no chapter is current.
                                if (chapterDetail.nextChapterId == null && 1 < initRequiredSize) {
                                    chapterDetail.nextChapterId = list[1].chapterId
                                }
                                x.chapterCache.put(
                                    0,
                                    chapterDetail
                                )

                                if (x.mCurrentChapter.chapterId == 0) {
                                    x.mCurrentChapter = chapterDetail
                                }
                            }
                        }
                        val chapterDetail = x.chapterCache[chapterInfoData.chapterId]
                        if (chapterDetail != null) {
                            if (chapterDetail.nextChapterId == null && i < initRequiredSize - 1) {
                                chapterDetail.nextChapterId = list[i + 1].chapterId
                            }
                            if (chapterDetail.prevChapterId == null && i > 0) {
                                chapterDetail.prevChapterId = list[i - 1].chapterId
                            }
                            x.chapterCache.put(
                                chapterInfoData.chapterId,
                                chapterDetail
                            )

                            // Keeps mCurrentChapter pointing at the updated cache entry.
                            if (x.mCurrentChapter.chapterId == chapterDetail.chapterId) {
                                x.mCurrentChapter = chapterDetail
                            }
                        }
                        chapterInfoData.chapterId
                    }
                )
                // Wraps the same list; an empty list gives Success with no items.
                return ComponentResource(Success, list)
            }
            26 -> {
                val cachedData = x.groupItems
                // An empty result keeps the previous items; otherwise the map is replaced, and a
                // duplicate key keeps the last item.
                if (!value.let { it as GroupList }.items.isEmpty()) {
                    cachedData.clear()
                    for (data in value.let { it as GroupList }.items) {
                        cachedData[data.key] = data
                    }
                }
            }
            27 -> {
                val freeChapters = value as List<*>
                x.isFreeChapterSubject.onNext(freeChapters.isNotEmpty())
                // Subject and field always get the same flag.
                x.hasFreeChapters = freeChapters.isNotEmpty()
            }
            28-> {
                x.loadedChapterIds.addAll(
                     (value as ChapterIdPage).chapterIds.toSet()
                )
                x.chapterIdsSubject.onNext(Unit)
                x.chapterCursor = value.cursor
                // Unlike kind 22, this sets the flag to the page's value, possibly clearing it.
                x.isAutoBuyDisabled = value.disableAutoBuy
                return Unit
            }
            else -> {
                val adFreeDataBean = value as AdFreeData
                x.isAutoReadingEnabled = adFreeDataBean.setting.autoSubscribe
                // The book counts as subscribed whenever its status differs from its default
                // status.
                x.isSubscribed =
                    adFreeDataBean.book.status != adFreeDataBean.book.defaultStatus
                x.isAdFreeSubject.onNext(adFreeDataBean)
            }
        }
        return Unit
    }
}

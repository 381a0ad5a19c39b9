/*
 * Gives the app one place to read and change books, chapters, subscriptions, reading history and
 * reading time, combining a remote API reached through store.getRemote(), a Room database and a
 * key-value chapter cache held by CoreStore. Reads usually try local data first and then refresh
 * from, or fall back on, the server, saving what it returns so later reads and database observers
 * see it. Most remote calls pass their errors through ExceptionTransform before the caller sees
 * them. Local rows are keyed by store.userId(), read at call or subscription time, so a change of
 * user changes which rows every method sees.
 */
package com.elritix.data

import androidx.room.RxRoom
import app.book.BookLibraryEntity
import app.book.ExtendBookEntity
import app.book.ReadingStatisticEntity
import app.book.SubscribeIdsEntity
import app.core3.KeyedCache
import app.model.Book
import app.model.BookAndExtension
import app.model.BookExtension
import app.model.Chapter
import app.model.ReadLog
import com.elritix.common.network.model.PaginationModel
import com.elritix.data.database.entity.ShelfOpEntity
import com.elritix.data.network.model.BatchSubscribeCountModel
import com.elritix.data.network.model.BatchSubscribeInfoModel
import com.elritix.data.network.model.BookSubscriptionModel
import com.elritix.data.network.model.ChapterDetailModel
import com.elritix.data.network.model.ChapterDetailModelJsonAdapter
import com.elritix.data.network.model.ChapterSubscribeInfoModel
import com.elritix.data.network.model.ReadLogItemModel
import com.elritix.data.network.model.ReadingReportModel
import com.elritix.data.network.request.BookBatchModel
import com.elritix.data.network.request.ChapterBatchModel
import com.elritix.data.network.request.HistoryCloudDelete
import com.elritix.data.network.request.ShelfSyncModel
import com.elritix.data.transform.ExceptionTransform
import com.elritix.domain.model.ChapterDetail
import com.elritix.domain.model.SearchErrorResponse
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import lm.ContentCipher

/**
 * Holds no state of its own beyond two constants; all data lives in the database, cache and remote
 * client reached through store.
 */
class BookDataRepository(val store: CoreStore) {
    /**
     * 30 minutes in milliseconds, 1,800,000, the longest a saved book row is served by getBook
     * without asking the server.
     */
    val cacheExpireMillis = 30 * 60 * 1000L
    /**
     * Key given to KeyedCache.cachedFlow by getCachedChapterIds.
     */
    val cachedChapterIdsKey = "cached_chapter_ids"

    /**
     * Pairs the book from getBook with the current user's extended row, or with an all-empty
     * extension when that user has no row for the book.
     */
    fun getBook2(bookId: Int): Single<BookAndExtension> {
        return getBook(bookId).map {
            // This lookup runs inside map, so it runs on the io thread that getBook subscribes on.
            BookAndExtension(it, store.database.extendBookDao().getBook(bookId, store.userId())?.toExtension() ?: emptyExtension(bookId))
        }
    }

    fun getBook(bookId: Int, forceRefresh: Boolean = false): Single<Book> =
        Single.defer {
            // Read inside defer, so the cache check happens at each subscription and not when
            // getBook is called.
            val cachedEntity = store.database.bookDao().findBook(bookId)

            // a cached entry younger than cacheExpireMillis is used unless a refresh is forced;
            // chapterLatestUpdate holds when the row was saved, in seconds
            if (!forceRefresh
                && cachedEntity != null
                && (System.currentTimeMillis() - cachedEntity.chapterLatestUpdate * 1000) <= cacheExpireMillis
            ) {
                // Example: a row saved 20 minutes ago is 1,200,000 ms old, not over 1,800,000, so
                // it is emitted without any network call.
                return@defer Single.just(cachedEntity).map { it.toDomain() }
            }

            // The fresh book is stored before it is emitted, so the next call within 30 minutes is
            // served from the database.
            val remoteSingle = store.getRemote().getBook(bookId)
                .map { model ->
                    model.toEntity().also { store.database.bookDao().insert(it) }
                }
                .onErrorResumeNext { throwable: Throwable ->
                    if (cachedEntity != null) {
                        // A stale row still beats an error: when the server fails, any saved copy
                        // is emitted whatever its age.
                        Single.just(cachedEntity)
                    } else {
                        // Only when there is no saved row at all does the caller see the error,
                        // after ExceptionTransform has resolved it.
                        Single.error(ExceptionTransform.resolveError(throwable))
                    }
                }
                .map { it.toDomain() }

            remoteSingle
        }.subscribeOn(Schedulers.io())

    /**
     * Each book the server returns is written to the database before the ids are emitted, and the
     * ids come out in the server's order.
     */
    fun getBookBatchShelf(bookIds: IntArray): Single<List<Int>> {
        return store.getRemote().getBooksBatch(BookBatchModel(bookIds, true))
            .doOnSuccess {
                it.forEach { model -> store.database.bookDao().insert(model.toEntity()) }
            }
            .map { models -> models.map { it.id } }
            .compose(ExceptionTransform.singleTransformer())
    }

    /**
     * Changes only the auto-subscribe flag on an existing library row; with no row, one is created
     * with its other fields at the entity defaults.
     */
    fun setAutoSubscribe(bookId: Int, autoSubscribe: Boolean) {
        val dao = store.database.libraryDao()
        val userId = store.userId()
        val existing = dao.getBookExtra(userId, bookId)
        if (existing != null) {
            dao.updateAutoSubscribe(bookId, autoSubscribe, userId)
        } else {
            dao.insertBookExtra(
                BookLibraryEntity(
                    bookId = bookId,
                    autoSubscribe = autoSubscribe,
                    uid = userId,
                )
            )
        }
    }

    /**
     * The user's books with auto-subscribe on, again on every change of library or book.
     */
    fun getAutoSubscribeBooks(): Flowable<List<Book>> =
        store.database.extendBookDao().observeAutoSubscribe(store.userId())
            .map { list -> list.map { it.book.toDomain() } }

    /**
     * Marks a book as just opened: an existing row keeps its chapter and position and gets a new
     * read time in seconds, while a missing row is created holding only book, user and read time.
     */
    fun touchLibraryBook(bookId: Int) {
        val dao = store.database.libraryDao()
        val userId = store.userId()
        val existing = dao.getBookExtra(userId, bookId)
        val currentTime = System.currentTimeMillis() / 1000

        if (existing != null) {
            dao.updatePosition(bookId, userId, existing.chapterId, existing.chapterPosition, currentTime)
        } else {
            val entity = BookLibraryEntity()
            entity.bookId = bookId
            entity.readTime = currentTime
            entity.uid = userId
            dao.insertBookExtra(entity)
        }
    }

    fun getBatchSubscribeInfo(
        bookId: Int,
        chapterIds: IntArray
    ): Single<BatchSubscribeInfoModel> {
        val model = ChapterBatchModel(
            bookId = bookId,
            chapterIds = chapterIds,
        )
        return store.getRemote().getBatchSubscribeInfo(model)
            .compose(ExceptionTransform.singleTransformer())
    }

    /**
     * A page of a class's books (v1/book.list) for the old sort detail, which is opened with no section: the class's
     * books in every section. userId is the reader asking; the server knows it by the request's token.
     */
    fun getGenreList(classType: Int, targetClassId: String, offset: Int, userId: Int) =
        store.getGenreList(classType, targetClassId, offset, 0)

    /**
     * Counts come straight from the server; nothing is cached.
     */
    fun getBatchSubscribeCount(): Single<BatchSubscribeCountModel> {
        val response = store.getRemote().getBatchSubscribeCount()
        return response
            .compose(ExceptionTransform.singleTransformer())
    }

    /**
     * The user id is read once here, so the stream keeps watching that user's row even if the
     * signed-in user changes later.
     */
    fun observeLibraryBook(bookId: Int): Flowable<BookExtension> {
        // While the book has no library row, a placeholder is emitted: zero ids and position, an
        // empty title, and false flags.
        val userId = store.userId()
        return store.database.libraryDao().observeBookExtra(userId, bookId)
            .map { rows -> rows.firstOrNull()?.toExtension() ?: emptyExtension(bookId) }
    }

    /**
     * Removes the current user's library row for the book through libraryDao.deleteBook.
     */
    fun deleteBookRecord(bookId: Int) {
        store.database.libraryDao().deleteBook(bookId, store.userId())
    }

    fun getChapterSubscribeInfo(
        bookId: Int,
        chapterId: Int
    ): Single<ChapterSubscribeInfoModel> {
        return store.getRemote()
            .getChapterSubscribeInfo(bookId, chapterId, true)
            .compose(ExceptionTransform.singleTransformer())
    }

    /**
     * For a signed-out user, meaning an id of 0 or less, an empty model is emitted and the server
     * is never asked.
     */
    fun getSubscribedChapterIds(bookId: Int): Single<BookSubscriptionModel> =
        if (store.userId() > 0) {
            store.getRemote().getBookSubscription(bookId, true)
                .compose(ExceptionTransform.singleTransformer())
                .doOnSuccess { model ->
                    val dao = store.database.subscribeDao()
                    // A whole-book purchase replaces all of the book's rows with a single row for
                    // chapter 0 whose entire flag is set.
                    if (model.wholeSubscrpition) {
                        dao.delete(bookId, store.userId())
                        dao.insert(SubscribeIdsEntity(bookId, 0, store.userId(), true))
                    } else {
                        // Chapter rows are added to what is stored; rows already present are not
                        // removed first.
                        dao.insert(model.chapterIds.map { SubscribeIdsEntity(bookId, it, store.userId(), false) })
                    }
                }
        } else {
            Single.just(BookSubscriptionModel())
        }

    fun observeSubscribeState(bookId: Int): Flowable<BookSubscriptionModel> {
        // defer postpones the user lookup and the first query until subscription, and subscribeOn
        // keeps that query on the io thread.
        return Flowable.defer<BookSubscriptionModel> {
            val userId = store.userId()
            val dao = store.database.subscribeDao()
            // Whole-book or per-chapter mode is decided once per subscription from this first
            // read; later changes to the subscribe table re-emit in that same mode.
            val hasEntire = dao.getSubscribes(bookId, userId).any { it.entire }
            // Re-runs the query each time the subscribe table changes, for example after
            // addPendingSubscribe or cacheChapterContent write to it.
            val rows = RxRoom.createFlowable(store.database, arrayOf("subscribe")) { dao.getSubscribes(bookId, userId) }

            // whole-book subscriptions are watched by their entire flag, others by chapter ids
            if (hasEntire) {
                rows.map { BookSubscriptionModel(wholeSubscrpition = true) }
            } else {
                rows.map { ids -> BookSubscriptionModel(chapterIds = ids.map { it.chapterId }.toIntArray()) }
            }
        }.subscribeOn(Schedulers.io())
    }

    /**
     * Records a chapter as subscribed locally, not as a whole-book purchase, so
     * observeSubscribeState emits it straight away.
     */
    fun addPendingSubscribe(bookId: Int, chapterId: Int) {
        val userId = store.userId()
        store.database.subscribeDao().insert(
            SubscribeIdsEntity(bookId, chapterId, userId, false)
        )
    }

    /**
     * Uploads the pending reading time of a day (reading_statistic keys: date and user id).
     */
    fun reportReadingTime(
        date: Int,
        userId: Int,
        flush: Boolean
    ): Single<ReadingReportModel> {
        // Each subscription rereads both pending rows, so the amount uploaded reflects the reading
        // time stored by then. A row under date 0 with 40 seconds plus the day's row with 25
        // seconds sends 65.
        return Single.defer {
            // Both rows are read inside defer, so a retry or resubscription picks up any reading
            // time saved since the call.
            val dao = store.database.readingStatisticDao()
            val undatedRecord = dao.get(0, userId)
            val undatedDelta = undatedRecord?.pendingTimeSeconds ?: 0
            val existingRecord = dao.get(date, userId)
                ?: ReadingStatisticEntity(date, userId, 0, 0)
            val toUpload = ReadingStatisticEntity.copy(existingRecord, 0, existingRecord.pendingTimeSeconds + undatedDelta, 4)
            // With nothing pending and flush false, the Single never emits, so no request is made
            // and doOnSuccess never clears anything.
            if (toUpload.pendingTimeSeconds > 0 || flush) {
                store.getRemote().reportReading(toUpload.pendingTimeSeconds)
            } else {
                Single.never<ReadingReportModel>()
            }
        }.subscribeOn(Schedulers.io())
            .compose(ExceptionTransform.singleTransformer())
            .doOnSuccess {
                // Pending time is cleared only after the server accepts the report; on failure
                // both rows keep their seconds for the next attempt.
                val dao = store.database.readingStatisticDao()
                dao.clearPending(0, userId)
                dao.clearPending(date, userId)
            }
    }

    /**
     * The server's reply is dropped; only success or the resolved error reaches the caller.
     */
    fun voteBook(bookId: Int, voteNumber: Int): Completable {
        return store.getRemote().voteBook(bookId, voteNumber).ignoreElement()
            .onErrorResumeNext { Completable.error(ExceptionTransform.resolveError(it)) }
    }

    /**
     * The coin balance is refreshed only after the reward succeeds, never on failure.
     */
    fun rewardBook(bookId: Int, rewardCoin: Int): Completable {
        return store.getRemote().rewardBookCoin(bookId, rewardCoin).ignoreElement()
            .onErrorResumeNext { Completable.error(ExceptionTransform.resolveError(it)) }
            .doOnComplete { store.refreshBalance() }
    }

    /**
     * Copies the remote log's book, chapter, title, position and read time into a ReadLog.
     */
    fun getBookReadLog(bookId: Int): Single<ReadLog> {
        return store.getRemote().getReadLog(bookId)
            .compose(ExceptionTransform.singleTransformer())
            .map { ReadLog(it.bookId, it.chapterId, it.chapterTitle, it.position, it.readTime) }
    }

    /** One page of the cloud read log, 15 books, from the page token nextId (null: the first). */
    fun getUserReadLog(nextId: String?): Single<PaginationModel<ReadLogItemModel>> {
        return store.getRemote()
            .pullReadLog(nextId, 15, null)
            .compose(ExceptionTransform.singleTransformer())
    }

    /**
     * A missing key list yields an empty set, and the keys come out sorted as strings, so "10"
     * sorts before "9".
     */
    fun getCachedChapterIds(bookId: Int): Flowable<Set<String>> =
        KeyedCache.cachedFlow(cachedChapterIdsKey) {
            (store.cache.chapterStore(bookId).allKeys() ?: emptyArray<String>())
                .toSortedSet()
        }

    /**
     * Emits again whenever Room signals a change behind observeReadLog, mapping each row into a
     * book plus its extension.
     */
    fun observeHistoryBooks(): Flowable<List<BookAndExtension>> {
        return store.database.extendBookDao().observeReadLog(store.userId())
            .map { entities -> entities.map { BookAndExtension(it.book.toDomain(), it.toExtension()) } }
    }

    /**
     * Watches the extend_book table, so any write to it reruns getFavorites for the user read at
     * call time.
     */
    fun observeFavoriteBooks(): Flowable<List<BookAndExtension>> {
        val userId = store.userId()
        val dao = store.database.extendBookDao()
        return RxRoom.createFlowable(store.database, arrayOf("extend_book")) { dao.getFavorites(userId) }
            .map { entities -> entities.map { BookAndExtension(it.book.toDomain(), it.toExtension()) } }
    }

    /**
     * Goes through libraryDao.deleteReadRecord, distinct from deleteBookRecord's deleteBook.
     */
    fun deleteReadRecord(bookId: Int) {
        store.database.libraryDao().deleteReadRecord(bookId, store.userId())
    }

    fun getChapterContent(
        bookId: Int,
        chapterId: Int,
        isVip: Boolean,
        forceRemote: Boolean
    ): Single<ChapterDetail> =
        Single.defer {
            // Example: with forceRemote true, a cached chapter whose vip is 0 is still served from
            // the cache; only a cached vip chapter is fetched again.
            val cached = cachedChapter(bookId, chapterId)
            // A cached chapter is used unless a remote load is forced and the cached copy is a
            // vip chapter.
            if (cached != null && (!forceRemote || cached.vip != 1)) {
                // An entry without content is refetched and saved. If that fetch fails, the
                // cached entry is emitted instead of the error.
                if (cached.content.isEmpty()) {
                    remoteChapter(bookId, chapterId, isVip)
                        .onErrorReturnItem(cached)
                        .map { it.toDomain() }
                } else {
                    Single.just(cached).map { it.toDomain() }
                }
            } else {
                // With no usable cache, fetch errors go on to the error resolver.
                remoteChapter(bookId, chapterId, isVip)
                    .map { it.toDomain() }
            }
        }.subscribeOn(Schedulers.io())
            .compose(ExceptionTransform.singleTransformer())

    /** The chapter kept in the book's chapter cache under its id, or null. */
    private fun cachedChapter(bookId: Int, chapterId: Int): ChapterDetailModel? =
        store.cache.chapterStore(bookId).decodeString(chapterId.toString())
            ?.let { ChapterDetailModelJsonAdapter(store.cache.serializer).fromJson(it) }

    /** The chapter from the server, its content decoded (the book id is the key), and kept in the cache. */
    private fun remoteChapter(bookId: Int, chapterId: Int, isVip: Boolean): Single<ChapterDetailModel> =
        store.getRemote().getChapterDetail(bookId, chapterId, if (isVip) 1 else 0)
            .map { it.copy(content = String(ContentCipher.decrypt(bookId, it.id, it.content))) }
            .doOnSuccess { content ->
                store.cache.chapterStore(bookId).encode(chapterId.toString(), ChapterDetailModelJsonAdapter(store.cache.serializer).toJson(content))
            }

    /**
     * The server's reply is dropped, and its errors reach the caller without passing through
     * ExceptionTransform.
     */
    fun pushShelf(bookIds: IntArray, sortIds: IntArray): Completable {
        // 调用远程 API 推进货架
        return store.getRemote()
            .syncShelfRaw(ShelfSyncModel(bookIds, sortIds))
            .ignoreElement()
    }

    /**
     * Runs on the io thread only once the caller subscribes.
     */
    fun deleteHistoryEntry(bookId: Int): Completable {
        return Completable
            .fromAction {
                // the book leaves the read log; its library row (favourite, auto-subscribe) stays
                store.database.libraryDao().clearReadTime(bookId, store.userId())
            }
            .subscribeOn(Schedulers.io())
    }

    /**
     * Maps the server's code and message into a SearchErrorResponse; errors are passed on as they
     * arise, without ExceptionTransform.
     */
    fun deleteCloudHistory(books: List<String>): Single<SearchErrorResponse> {
        val idList = books.toTypedArray()
        return store.getRemote()
            .deleteReadLog(HistoryCloudDelete(idList))
            .map { SearchErrorResponse(it.code, it.message) }
    }

    /**
     * A missing saved catalog counts as empty, which forces a fetch even when forceRefresh is
     * false.
     */
    fun getChapterCatalog(bookId: Int, forceRefresh: Boolean): Single<List<Chapter>> =
        Single.defer {
            val cached = store.cache.getCatalog(bookId) ?: emptyList()
            if (forceRefresh || cached.isEmpty()) {
                // A failed fetch never errors: it emits the saved catalog, which may be an empty
                // list.
                store.getRemote()
                    .getSimpleChapters(bookId, 0, null)
                    .doOnSuccess { store.cache.saveCatalog(bookId, it.chapters) }
                    .map { it.chapters.map { chapter -> chapter.toDomain(bookId) } }
                    .onErrorReturnItem(cached.map { it.toDomain(bookId) })
            } else {
                Single.just(cached.map { it.toDomain(bookId) })
            }
        }.subscribeOn(Schedulers.io())

    /**
     * Calls the batch endpoint with a single chapter id, 1; on success the balance is refreshed
     * and every local subscribe row of the book for this user is removed.
     */
    fun prefetchChapters(bookId: Int): Completable {
        return store.getRemote()
            .batchChapters(
                ChapterBatchModel(
                    bookId = bookId,
                    chapterIds = intArrayOf(1),
                )
            )
            .ignoreElement()
            .doOnComplete {
                store.refreshBalance()
                store.database.subscribeDao().delete(bookId, store.userId())
            }
            .onErrorResumeNext { Completable.error(ExceptionTransform.resolveError(it)) }
    }

    /**
     * On success the balance is refreshed and each requested chapter is stored as subscribed; on
     * failure nothing local changes and the resolved error is emitted.
     */
    fun cacheChapterContent(bookId: Int, chapterIds: IntArray): Completable {
        return store.getRemote()
            .batchChapters(
                ChapterBatchModel(bookId, chapterIds)
            )
            .ignoreElement()
            .doOnComplete {
                store.refreshBalance()
                store.database.subscribeDao().insert(chapterIds.map { SubscribeIdsEntity(bookId, it, store.userId(), false) })
            }
            .onErrorResumeNext { Completable.error(ExceptionTransform.resolveError(it)) }
    }

    /**
     * Fire-and-forget: the write runs on an io thread and the caller gets nothing back, not even
     * an error.
     */
    fun saveReadLog(
        bookId: Int,
        chapterId: Int,
        chapterTitle: String,
        position: Int,
        readingId: Int?
    ) {
        Completable
            .fromAction {
                val dao = store.database.libraryDao()
                val userId = store.userId()
                val readTime = System.currentTimeMillis() / 1000
                // Copying an existing row keeps its favourite, auto-subscribe and badge fields;
                // only the reading position fields and read time change.
                val existing = dao.getBookExtra(userId, bookId) ?: BookLibraryEntity(bookId = bookId, uid = userId)
                dao.insertBookExtra(existing.copy(chapterId = chapterId, chapterTitle = chapterTitle, chapterPosition = position,
                    indexPosition = readingId ?: 0, readTime = readTime))
                store.updateDownloadProgress(userId, bookId, chapterId, readTime.toInt())
            }
            .subscribeOn(Schedulers.io())
            .subscribe()
    }

    /**
     * Adds the book to the user's library only when no row exists, so a second call leaves the
     * first row and its reading position untouched.
     */
    fun setBookToLibrary(bookId: Int) {
        Completable.fromAction {
            val dao = store.database.libraryDao()
            val userId = store.userId()
            if (dao.getBookExtra(userId, bookId) == null) {
                dao.insertBookExtra(BookLibraryEntity(bookId = bookId, uid = userId))
            }
        }.subscribeOn(Schedulers.io()).subscribe()
    }

    /** Adds seconds read to a day's row (date: the day's start in seconds). */
    fun saveReadingTime(date: Int, time: Int) {
        // Without a signed-in user the record is stored under user id 0.
        val userId = store.userId()
        // Seconds elapsed since the day's start; the added time is capped at it.
        val endTime = (System.currentTimeMillis() / 1000 - date).toInt()
        // Example: the day began 1,000 seconds ago and 1,500 seconds are reported, so only 1,000
        // are added.
        val time = minOf(time, endTime)
        val dao = store.database.readingStatisticDao()
        val record = dao.get(date, userId)
        // A new row starts with the same seconds in total and pending; an existing row gets them
        // added to both counts.
        if (record == null) {
            dao.insert(ReadingStatisticEntity(date, userId, time, time))
        } else {
            dao.insert(
                ReadingStatisticEntity.copy(record, record.totalTimeSeconds + time, record.pendingTimeSeconds + time, 0)
            )
        }
    }

    /**
     * Each book appears once in the result.
     */
    fun getShelfOps(): List<ShelfOpEntity> =
        store.database.shelfOpDao().getAll()
            .distinctBy { it.bookId } // keeps the latest op per book, the list comes ordered by id desc

    fun deleteShelfOp(bookId: Int) {
        store.database.shelfOpDao().delete(bookId)
    }

    /**
     * Maps the joined row into a BookExtension, turning isGive into a flag that is true only when
     * it equals 1.
     */
    private fun ExtendBookEntity.toExtension() = BookExtension(
        bookId, chapterId, chapterPosition, indexPosition, chapterTitle, readTime, favorite, autoSubscribe,
        uid, isGive == 1, badgeText, badgeColor, firstChapterId
    )

    /**
     * Same mapping as for the joined entity, applied to a plain library row.
     */
    private fun BookLibraryEntity.toExtension() = BookExtension(
        bookId, chapterId, chapterPosition, indexPosition, chapterTitle, readTime, favorite, autoSubscribe,
        uid, isGive == 1, badgeText, badgeColor, firstChapterId
    )

    /**
     * Placeholder for a book with no row: zero ids, position and time, empty strings and false
     * flags, keeping the given book id.
     */
    private fun emptyExtension(bookId: Int) = BookExtension(bookId, 0, 0, 0, "", 0L, false, false, 0, false, "", "", 0)
}

package com.elritix.data

import app.novel.data.Store
import app.novel.data.local.entity.BookInfoEntity
import app.novel.data.local.entity.LibraryEntity
import app.novel.data.local.entity.ReadingTimeEntity
import app.novel.data.local.entity.SubscribeEntity
import app.novel.data.rx.CacheFlowable
import app.novel.domain.model.BatchSubscribeCount
import app.novel.domain.model.BatchSubscribeInfo
import app.model.BookExtension
import app.model.BookInfo
import app.novel.domain.model.BookItem
import app.novel.domain.model.BookSubscription
import app.model.Chapter
import app.novel.domain.model.ChapterDetail
import app.novel.domain.model.ChapterSubscribeInfo
import app.model.Pagination
import app.model.ReadLog
import app.novel.domain.model.ReadedBook
import app.novel.domain.model.ReadingReport
import app.novel.domain.model.SearchErrorResponse
import app.novel.domain.model.ShelfOp
import app.novel.domain.repository.BookRepository
import com.elritix.data.network.model.BatchSubscribeCountModel
import com.elritix.data.network.model.BatchSubscribeInfoModel
import com.elritix.data.network.model.BookSubscriptionModel
import com.elritix.data.network.model.ChapterSubscribeInfoModel
import com.elritix.data.network.model.MessageModel
import com.elritix.data.network.model.ReadLogModel
import com.elritix.data.network.model.ReadingReportModel
import com.elritix.data.network.request.ChapterBatchModel
import com.elritix.data.network.request.HistoryCloudDelete
import com.elritix.data.transform.ExceptionTransform
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

class BookDataRepository(val store: Store) : BookRepository {
    /**
     * Thirty minutes in milliseconds: 30 * 60 * 1000 = 1,800,000. The L suffix makes it a Long,
     * matching System.currentTimeMillis().
     */
    val cacheExpireMillis = 30 * 60 * 1000L
    val cachedChapterIdsKey = "cached_chapter_ids"

    override fun getBook2(bookId: Int): Single<BookItem> {
        return getBook(bookId).map {
            BookItem(it, store.getLocal().extendBook(bookId).toDomain())
        }
    }

    override fun getBook(bookId: Int, forceRefresh: Boolean): Single<BookInfo> =
        Single.defer {
            // These reads sit inside defer, so every subscription checks the cache as it is then,
            // not as it was when getBook was called.
            val cachedEntity = store.getLocal().getBook(bookId)
            val inWhiteList = store.getLocal().isInWhiteList(bookId)

            // a cached entry younger than cacheExpireMillis is used unless a refresh is forced
            if (!forceRefresh
                && cachedEntity != null
                && (System.currentTimeMillis() - cachedEntity.updateTime * 1000) <= cacheExpireMillis
            ) {
                return@defer Single.just(cachedEntity).map { it.toDomain() }
            }

            // Whitelisted books pass true; all others pass null, not false.
            val remoteSingle = store.getRemote().getBook(bookId, if (inWhiteList) true else null)
                .map { model ->
                    model.toEntity().also { store.getLocal().saveBookItems(listOf(it)) }
                }
                .onErrorResumeNext { throwable: Throwable ->
                    if (cachedEntity != null) {
                        // When the network fails, a cached entry is served even if it is older
                        // than cacheExpireMillis. The error reaches the caller only when nothing
                        // is cached.
                        Single.just(cachedEntity)
                    } else {
                        Single.error(throwable)
                    }
                }
                .map { it.toDomain() }

            remoteSingle
        }.subscribeOn(Schedulers.io())

    override fun getBookBatchShelf(bookIds: IntArray): Single<List<Int>> {
        val message = ">>>>>>>>>>>>getBookBatchShelf>>>>>>>>>>>>>>>>>>>>>>>>>>>>${bookIds}"
        return store.getRemote().getBookBatch(bookIds)
            .doOnSuccess {
                store.getLocal().saveBookItems(it.map { model -> model.toEntity() })
            }
            .map { models -> models.map { it.id } }
            .compose(ExceptionTransform.SingleErrorResolver())
    }

    override fun setAutoSubscribe(bookId: Int, autoSubscribe: Boolean) {
        val local = store.getLocal()
        val existing = local.libraryDao().getByBookId(bookId)
        if (existing != null) {
            local.libraryDao().insert(existing.copy(autoSubscribe = autoSubscribe))
            local.libraryDao().updateAutoSubscribe(bookId, autoSubscribe)
        } else {
            local.libraryDao().insert(
                LibraryEntity(
                    bookId = bookId,
                    autoSubscribe = autoSubscribe,
                )
            )
        }
    }

    /**
     * An empty list is emitted if the source completes without emitting any list.
     */
    override fun getAutoSubscribeBooks(): Flowable<List<BookInfo>> =
        store.getLocal().getAutoSubscribeBooks()
            .map { list -> list.map(BookInfoEntity::toDomain) }
            .defaultIfEmpty(emptyList())

    override fun touchLibraryBook(bookId: Int) {
        val local = store.getLocal()
        val existing = local.libraryDao().getByBookId(bookId)

        if (existing != null) {
            local.libraryDao().updateReadTime(bookId, existing.readTime)
        } else {
            val currentTime = System.currentTimeMillis() / 1000
            val entity = LibraryEntity()
            entity.bookId = bookId
            entity.readed = true
            entity.readTime = currentTime
            local.libraryDao().insert(entity)
        }

        local.clearReadState(bookId, 0)
    }

    override fun getBatchSubscribeInfo(
        bookId: Int,
        chapterIds: IntArray
    ): Single<BatchSubscribeInfo> {
        val model = ChapterBatchModel(
            bookId = bookId,
            chapterIds = chapterIds,
        )
        return store.getRemote().getBatchSubscribeInfo(model)
            .map(BatchSubscribeInfoModel::toDomain)
            .compose(ExceptionTransform.SingleErrorResolver())
    }

    override fun getBatchSubscribeCount(): Single<BatchSubscribeCount> {
        val response = store.getRemote().getBatchSubscribeCount()
        return response
            .map(BatchSubscribeCountModel::toDomain)
            .compose(ExceptionTransform.SingleErrorResolver())
    }

    override fun observeLibraryBook(bookId: Int): Flowable<BookExtension> {
        // This placeholder is emitted only if the source completes without emitting: zero ids and
        // position, an empty title, and false flags.
        return store.getLocal().observeLibraryBook(bookId)
            .map { entity -> entity.toDomain() }
            .defaultIfEmpty(
                BookExtension(bookId, 0, 0, 0, "", 0L, false, false, 0, false)
            )
    }

    override fun deleteBookRecord(bookId: Int) {
        store.getLocal().deleteLibrary(bookId)
    }

    override fun getChapterSubscribeInfo(
        bookId: Int,
        chapterId: Int
    ): Single<ChapterSubscribeInfo> {
        return store.getRemote()
            .getChapterSubscribeInfo(bookId, chapterId, true)
            .compose(ExceptionTransform.SingleErrorResolver())
            .map(ChapterSubscribeInfoModel::toDomain)
    }

    /**
     * A user id of zero or below skips the network and yields a default, empty subscription.
     */
    override fun getSubscribedChapterIds(bookId: Int): Single<BookSubscription> =
        if (store.userId() > 0) {
            store.getRemote().getSubscribedChapterIds(bookId, true)
                .compose(ExceptionTransform.SingleErrorResolver())
                .doOnSuccess { model ->
                    if (model.entire) {
                        store.getLocal().deleteSubscribe(store.userId(), bookId)
                    } else {
                        store.getLocal().saveSubscribe(
                            store.userId(),
                            bookId,
                            model.chapterIds
                        )
                    }
                }
                .map(BookSubscriptionModel::toDomain)
        } else {
            Single.just(BookSubscriptionModel().toDomain())
        }

    override fun observeSubscribeState(bookId: Int): Flowable<BookSubscription> {
        return Flowable.defer<BookSubscription> {
            // The entire flag is read once per subscription. If it changes later, the stream keeps
            // watching the source chosen here until it is resubscribed.
            val hasEntire = store.getLocal().isEntireSubscribed(store.userId(), bookId)

            // whole-book subscriptions are watched by their entire flag, others by chapter ids
            if (hasEntire) {
                store.getLocal().observeEntireSubscribed(store.userId(), bookId)
                    .map { BookSubscriptionModel(entire = true).toDomain() }
            } else {
                store.getLocal().observeSubscribedChapterIds(store.userId(), bookId)
                    .map { ids -> BookSubscriptionModel(chapterIds = ids.toIntArray()).toDomain() }
            }
        }.subscribeOn(Schedulers.io())
    }

    override fun addPendingSubscribe(bookId: Int, chapterId: Int) {
        val userId = store.userId()
        store.getLocal().subscribeDao().insert(
            SubscribeEntity(bookId, chapterId, false, userId)
        )
    }

    override fun reportReadingTime(
        bookId: Int,
        chapterId: Int,
        flush: Boolean
    ): Single<ReadingReport> {
        // Each subscription rereads both pending rows, so the amount uploaded reflects the reading
        // time stored by then. A chapter row under book id 0 with 40 seconds plus a book row with
        // 25 seconds sends 65.
        return Single.defer {
            val dao = store.getLocal().readingTimeDao()
            val chapterRecord = dao.get(0, chapterId)
            val chapterDelta = chapterRecord?.pendingSeconds ?: 0
            val existingRecord = dao.get(bookId, chapterId)
                ?: ReadingTimeEntity(chapterId, bookId)
            // The sum goes into a copy, so nothing is written back until the upload succeeds. If
            // the request fails, both rows keep their counts and are sent again on the next
            // report.
            val toUpload = existingRecord.copy(pendingSeconds = existingRecord.pendingSeconds + chapterDelta)
            if (toUpload.pendingSeconds > 0 || flush) {
                store.getRemote().reportReading(toUpload.pendingSeconds)
            } else {
                // With nothing pending and no flush, no request is made and the returned Single
                // never emits, so the reset below does not run.
                Single.never<ReadingReportModel>()
            }
        }.subscribeOn(Schedulers.io())
            .compose(ExceptionTransform.SingleErrorResolver())
            .doOnSuccess {
                // Both rows are zeroed only after the server has accepted the seconds.
                val dao = store.getLocal().readingTimeDao()
                dao.reset(0, chapterId)
                dao.reset(bookId, chapterId)
            }
            .map(ReadingReportModel::toDomain)
    }

    override fun voteBook(bookId: Int, voteNumber: Int): Completable {
        return store.getRemote().voteBook(bookId, voteNumber)
            .compose(ExceptionTransform.CompletableErrorResolver())
    }

    /**
     * The balance is refreshed only after the reward succeeds.
     */
    override fun rewardBook(bookId: Int, rewardCoin: Int): Completable {
        return store.getRemote().rewardBook(bookId, rewardCoin)
            .compose(ExceptionTransform.CompletableErrorResolver())
            .doOnComplete { store.refreshBalance() }
    }

    override fun getBookReadLog(bookId: Int): Single<ReadLog> {
        return store.getRemote().getReadLog(bookId)
            .compose(ExceptionTransform.SingleErrorResolver())
            .map(ReadLogModel::toDomain)
    }

    override fun getUserReadLog(userId: String): Single<Pagination<ReadedBook>> {
        return store.getRemote()
            .getUserReadLog(
                userId = userId,
                size = 15
            )
            .compose(ExceptionTransform.SingleErrorResolver())
            .map { pagination ->
                Pagination(
                    pagination.data.map { it.toDomain() },
                    pagination.total,
                    pagination.next,
                    pagination.nextToken
                )
            }
    }

    /**
     * A null key array counts as no cached chapters. The sorted set keeps the emitted order
     * stable.
     */
    override fun getCachedChapterIds(bookId: Int): Flowable<Set<String>> =
        CacheFlowable.create(cachedChapterIdsKey) {
            (store.getCache().chapterStore(bookId).allKeys() ?: emptyArray<String>())
                .toSortedSet()
        }

    override fun observeHistoryBooks(): Flowable<List<BookItem>> {
        return store.getLocal().extendBooksWithReadTime()
            .map { entities ->
                entities.map {
                    BookItem(
                        it.book.toDomain(),
                        BookExtension(
                            it.book.id, it.chapterId, it.chapterPosition, it.readingId, it.chapterTitle,
                            it.readTime, it.favorite, it.autoSubscribe, it.userId, it.isGive == 1
                        )
                    )
                }
            }
    }

    override fun observeFavoriteBooks(): Flowable<List<BookItem>> {
        return store.getLocal().favoriteBooks()
            .map { entities ->
                entities.map {
                    BookItem(
                        it.book.toDomain(),
                        BookExtension(
                            it.book.id, it.chapterId, it.chapterPosition, it.readingId, it.chapterTitle,
                            it.readTime, it.favorite, it.autoSubscribe, it.userId, it.isGive == 1
                        )
                    )
                }
            }
    }

    override fun deleteReadRecord(bookId: Int) {
        store.getLocal().clearReadState(bookId, 1)
        store.getLocal().libraryDao().deleteReadRecord(bookId)
    }

    override fun getChapterContent(
        bookId: Int,
        chapterId: Int,
        isVip: Boolean,
        forceRemote: Boolean
    ): Single<ChapterDetail> =
        Single.defer {
            val cached = store.getCache().getChapter(bookId, chapterId)
            // A cached chapter is used unless a remote load is forced and the cached copy has
            // isSample == 1.
            if (cached != null && (!forceRemote || cached.isSample != 1)) {
                // An entry with null content is refetched and saved. If that fetch fails, the
                // cached entry is emitted instead of the error.
                if (cached.content == null) {
                    store.getRemote().getChapter(bookId, chapterId, isVip)
                        .doOnSuccess { content ->
                            store.getCache().saveChapterContent(bookId, chapterId, content)
                        }
                        .onErrorReturnItem(cached)
                        .map { it.toDomain() }
                } else {
                    Single.just(cached).map { it.toDomain() }
                }
            } else {
                // With no usable cache, fetch errors go on to SingleErrorResolver.
                store.getRemote().getChapter(bookId, chapterId, isVip)
                    .doOnSuccess { content ->
                        store.getCache().saveChapterContent(bookId, chapterId, content)
                    }
                    .map { it.toDomain() }
            }
        }.subscribeOn(Schedulers.io())
            .compose(ExceptionTransform.SingleErrorResolver())

    override fun pushShelf(bookIds: IntArray, sortIds: IntArray): Completable {
        // 调用远程 API 推进货架
        return store.getRemote()
            .shelfPush(bookIds, sortIds)
    }

    override fun deleteHistoryEntry(bookId: Int): Completable {
        return Completable
            .fromAction {
                store.getLocal().deleteHistory(bookId)
            }
            .subscribeOn(Schedulers.io())
    }

    override fun deleteCloudHistory(books: List<String>): Single<SearchErrorResponse> {
        val idList = books.toTypedArray()
        return store.getRemote()
            .historyCloudDelete(HistoryCloudDelete(idList))
            .map(MessageModel::toDomain)
    }

    override fun getChapterCatalog(bookId: Int, forceRefresh: Boolean): Single<List<Chapter>> =
        Single.defer {
            // A missing catalog counts as empty, and an empty catalog always triggers a network
            // load.
            val cached = store.getCache().catalog(bookId) ?: emptyList()
            // On a failed load the cached list is returned instead of an error. With nothing
            // cached, the caller gets an empty list.
            if (forceRefresh || cached.isEmpty()) {
                store.getRemote()
                    .simpleBookCatalog(bookId, 0, null)
                    .doOnSuccess { store.getCache().saveCatalog(bookId, it) }
                    .map { it.map { chapter -> chapter.toDomain(bookId) } }
                    .onErrorReturnItem(cached.map { it.toDomain(bookId) })
            } else {
                Single.just(cached.map { it.toDomain(bookId) })
            }
        }.subscribeOn(Schedulers.io())

    override fun prefetchChapters(bookId: Int): Completable {
        return store.getRemote()
            .getChapterContentBatch(
                ChapterBatchModel(
                    bookId = bookId,
                    chapterIds = intArrayOf(1),
                    cache = true
                )
            )
            .doOnComplete {
                store.refreshBalance()
                store.getLocal().deleteSubscribe(store.userId(), bookId)
            }
            .compose(ExceptionTransform.CompletableErrorResolver())
    }

    override fun cacheChapterContent(bookId: Int, chapterIds: IntArray): Completable {
        return store.getRemote()
            .getChapterContentBatch(
                ChapterBatchModel(bookId, chapterIds, true, 1)
            )
            .doOnComplete {
                // The balance is refreshed and the chapters are recorded as subscribed only after
                // the batch request completes. A failed request changes neither.
                store.refreshBalance()
                store.getLocal().saveSubscribe(store.userId(), bookId, chapterIds)
            }
            .compose(ExceptionTransform.CompletableErrorResolver())
    }

    override fun saveReadLog(
        bookId: Int,
        chapterId: Int,
        chapterTitle: String,
        position: Int,
        readingId: Int?
    ) {
        // This is fire-and-forget on the io scheduler. The caller returns at once and cannot
        // observe completion or failure.
        Completable
            .fromAction {
                store.getLocal().saveReadLogEntry(bookId, chapterId, chapterTitle, position, readingId ?: 0, store.userId())
            }
            .subscribeOn(Schedulers.io())
            .subscribe()
    }

    /**
     * Also fire-and-forget, so the library row may not exist yet when this returns.
     */
    override fun setBookToLibrary(bookId: Int) {
        Completable.fromAction {
            store.getLocal().setBookToLibrary(bookId)
        }.subscribeOn(Schedulers.io()).subscribe()
    }

    override fun saveReadingTime(bookId: Int, time: Int) {
        // Without a settings row the record is stored under user id 0.
        val userId = store.getLocal().settingsDao().get()?.userId ?: 0
        val endTime = (System.currentTimeMillis() / 1000 - bookId).toInt()
        val time = minOf(time, endTime)
        val dao = store.getLocal().readingTimeDao()
        val record = dao.get(userId, bookId)
        // The first record starts with total and pending both equal to time. Later calls add time
        // to both: total 100 and pending 20 plus 30 give 130 and 50. Pending is the counter that
        // reportReadingTime uploads and resets.
        if (record == null) {
            dao.insert(ReadingTimeEntity(bookId, userId, time, time))
        } else {
            dao.update(
                record.copy(
                    totalSeconds = record.totalSeconds + time,
                    pendingSeconds = record.pendingSeconds + time
                )
            )
        }
    }

    fun getShelfOps(): List<ShelfOp> =
        store.getLocal().shelfOpDao().getAll()
            .distinctBy { it.bookId } // keeps the latest op per book, the list comes ordered by id desc
            .map { it.toDomain() }

    fun deleteShelfOp(bookId: Int) {
        store.getLocal().shelfOpDao().delete(bookId)
    }
}

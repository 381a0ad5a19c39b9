package com.elritix.data

import app.api2.ApiService
import app.book.DownloadEntity
import app.book.ImageEntity
import app.book.SubscribeIdsEntity
import com.elritix.data.transform.ExceptionTransform
import app.core3.KeyedCache

import com.elritix.data.network.model.BookSubscriptionModel
import com.elritix.data.network.request.BookBatchModel
import com.elritix.data.network.request.HistoryCloudDelete
import com.elritix.data.network.request.HistoryCloudSave
import com.elritix.domain.model.Image
import com.squareup.moshi.Types

import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.SingleTransformer
import io.reactivex.schedulers.Schedulers

import java.util.ArrayList
import java.util.Objects

import app.model.Book
import app.model.ChapterPurchase
import app.model.Chapter
import app.model.Download
import app.model.FreeChapterDownload
import app.model.HistoryOp
import app.model.Message
import app.model.ShareInfo

/**
 * The book data the screens and workers read: book details and catalogues (BookLoader), the
 * user's downloads, subscriptions and reading history, and the chapter caches. kind tells the
 * read store (0) from the history store (1), which share every member.
 */
class CoreDataSource(
    @JvmField val store: CoreStore,
    val kind: Int
) {

    private fun <T> resolveErrors() = SingleTransformer<T, T> { single ->
        single.onErrorResumeNext { e: Throwable -> Single.error(ExceptionTransform.resolveError(e)) }
    }

    /** Gives the book a gift (v1/book.reward2): the server takes its price in coins, or refuses when the balance is short. */
    fun rewardBookRaw(bookId: Int, prizeId: Int): Completable =
        store.getRemote().rewardBookRaw(bookId, prizeId).compose(resolveErrors()).ignoreElement()

    /** The book's three top givers and how many it has (v1/reward.reward_rank), for the gift dialog. */
    fun getRewardRank(bookId: Int): Single<app.model.RewardTopThree> =
        store.getRemote().getRewardRank(bookId).compose(resolveErrors())
            .map { com.briveto.app.view.actiondialog.viewmodel.ResponseMapper(29)(it) as app.model.RewardTopThree }

    fun getChapterPrices(bookId: Int, highChapterId: Int): Single<List<Int>> {
        // Returns the downloaded chapter ids at or below highChapterId in ascending order. For
        // example, downloaded [7, 3, 12] with highChapterId 10 gives [3, 7].
        return Single.fromCallable { getDownloadedChapterIds(bookId) }
            .subscribeOn(Schedulers.io())
            .compose(resolveErrors())
            .flatMap { downloaded -> Single.just(downloaded.filter { it <= highChapterId }) }
            .map { chapterIds -> chapterIds.sorted() }
    }

    fun getDownloadList(): Flowable<List<Download>> {
        val uid = store.userId()
        // Downloads of the current user, ordered by download state and update time.
        return store.database.downloadDao().observeAll(uid)
            .map { downloads ->
                downloads.map {
                    Download(it.userId, it.bookId, it.bookName, it.subClassName, it.cover?.let { c -> Image(c.vert, c.horz) },
                        it.downloadState, it.downloadedChapterNum, it.chapterId, it.updateTime, it.downloadingChapterNum)
                }
            }
    }

    fun getFreeChapterDownload(bookId: Int, chapterId: Int): Single<FreeChapterDownload> {
        val api = store.getRemote()
        return api.getFreeChapterDownloadInfo(bookId, chapterId)
            .compose(resolveErrors())
            .map { FreeChapterDownload(it.chapterId, it.chapterNum, it.price, it.limit) }
    }

    fun saveDownload(download: Download) {
        val uid = store.userId()
        // The record is stored under the current user, whatever userId the caller passed.
        store.database.downloadDao().insert(
            DownloadEntity(uid, download.bookId, download.bookName, download.subClassName,
                download.cover?.let { ImageEntity(it.vert, it.horz) }, download.downloadState,
                download.downloadedChapterNum, download.chapterId, download.updateTime, download.downloadingChapterNum)
        )
    }

    fun clearReadHistory() {
        val uid = store.userId()
        store.database.historyOpDao().deleteAll(uid)
    }

    fun getReadHistory(): List<HistoryOp> {
        val uid = store.userId()
        // Newest entries come first, so only the latest entry per book is kept.
        return store.database.historyOpDao().getAll(uid)
            .distinctBy { it.bookId }
            .map { HistoryOp(it.id ?: 0L, it.bookId, it.chapterId, it.readTime) }
    }

    fun saveHistoryCloud(books: ArrayList<String>): Single<Message> {
        Objects.toString(books)
        val api = store.getRemote()
        return api.batchSaveReadLog(HistoryCloudSave(books.toTypedArray()))
            .flatMap { message -> Single.just(message to books) }
            .map { (message, _) -> Message(message.code, message.desc, message.message) }
    }

    fun deleteHistoryCloud(books: ArrayList<String>): Single<Message> {
        val api = store.getRemote()
        return api.deleteReadLog(HistoryCloudDelete(books.toTypedArray()))
            .map { Message(it.code, it.desc, it.message) }
    }

    fun clearCache(bookId: Int) {
        // Both the chapter content and chapter list caches of this book are cleared. Other books
        // keep theirs.
        store.cache.chapterStore(bookId).clearAll()
        store.cache.catalogStore(bookId).clearAll()
    }

    fun getBookSubscription(bookId: Int): Single<ChapterPurchase> {
        // Guests get an empty subscription without a network request.
        if (store.userId() <= 0) {
            return Single.just(toPurchase(BookSubscriptionModel()))
        }
        val api = store.getRemote()
        return api.getBookSubscription(bookId, true)
            .compose(resolveErrors())
            .flatMap { subscription ->
                Single.fromCallable {
                    // The subscription is stored before it is mapped. A failed save turns into an
                    // error of the returned Single.
                    val uid = store.userId()
                    val dao = store.database.subscribeDao()
                    dao.insert(subscription.chapterIds.map { SubscribeIdsEntity(bookId, it, uid, subscription.wholeSubscrpition) })
                    subscription
                }
            }
            .map { toPurchase(it) }
    }

    private fun toPurchase(model: BookSubscriptionModel) = ChapterPurchase(
        model.chapterIds, model.discountTime, model.discountRelief, model.wholeSubscrpition,
        model.discount, model.originalPrice, model.realPrice, model.vipPrice
    )

    /** The book's details: the stored copy while it is younger than 30 minutes, else the server's. */
    fun loadBookDetailFromDb(bookId: Int, isOffCache: Boolean): Single<Book> {
        return Single.defer(BookLoader(bookId, 1, this, isOffCache) as java.util.concurrent.Callable<Single<Book>>)
            .subscribeOn(Schedulers.io())
    }

    fun getDownloadedChapterIds(bookId: Int): List<Int> {
        val uid = store.userId()
        // The key must match the one written in saveDownloadedChapterIds, or saved chapters will
        // not be found. For example, user 12 and book 345 give "download_chapters:12_345", so each
        // user keeps a separate list per book.
        val json = store.preferences.getString("download_chapters:${uid}_$bookId", "")
        // A missing or blank value means nothing was saved, so parsing is skipped and an empty
        // list is returned.
        if (json.isBlank()) {
            return emptyList()
        }
        // The boxed Integer type is passed because the list is read as a generic type. A null
        // parse result also gives an empty list.
        val list = idListAdapter().fromJson(json)
        if (list != null) {
            return list.map { it.toInt() }
        }
        return emptyList()
    }

    private fun idListAdapter() = store.cache.serializer.adapter<List<Int>>(
        Types.newParameterizedType(List::class.java, Int::class.javaObjectType)
    )

    fun getBookBatch(
        bookIds: IntArray,
        isAttach: Boolean
    ): Single<List<Book>> {
        val api = store.getRemote()
        return api.getBooksBatch(BookBatchModel(bookIds, true))
            .flatMap { books ->
                Single.fromCallable {
                    // When isAttach is false, the books are only mapped and nothing is written to
                    // the database.
                    if (isAttach) {
                        books.forEach { store.database.bookDao().insert(it.toEntity()) }
                    }
                    books
                }
            }
            .map { books -> books.map { it.toEntity().toDomain() } }
            .compose(resolveErrors())
    }

    /** The book's chapter list: the cached catalogue unless a refresh is asked or none is cached. */
    fun loadBookDetailFromCache(bookId: Int, isOffCache: Boolean): Single<List<Chapter>> {
        return Single.defer(BookLoader(bookId, 0, this, isOffCache) as java.util.concurrent.Callable<Single<List<Chapter>>>)
            .subscribeOn(Schedulers.io())
    }

    fun getShareInfo(shareType: Int, targetId: Int): Single<ShareInfo> {
        val api = store.getRemote()
        return api.getShareInfo(shareType, targetId)
            .map { ShareInfo(it.content, it.img, it.link, it.title) }
            .compose(resolveErrors())
    }

    /** The ids of the book's chapters kept in the chapter cache, as their cache keys. */
    fun getCachedChapterIds(bookId: Int): Flowable<Set<String>> {
        return KeyedCache.cachedFlow("cached_chapter_ids") {
            (store.cache.chapterStore(bookId).allKeys() ?: emptyArray<String>()).toSortedSet()
        }
    }

    /** The read log: the books the user opened, latest first, again on every change. */
    fun getReadLogList() = BookDataRepository(store).observeHistoryBooks()

    fun deleteChapterDownloads(bookId: Int) {
        val uid = store.userId()
        store.database.downloadDao().delete(bookId, uid)
    }

    fun saveDownloadedChapterIds(bookId: Int, chapters: List<Int>) {
        val uid = store.userId()
        // Writes the same boxed-Integer JSON list that getDownloadedChapterIds reads back.
        val json = idListAdapter().toJson(chapters.map { it.toInt() })
        store.preferences.putString("download_chapters:${uid}_$bookId", json)
    }
}

package com.elritix.data

import app.api2.ApiService

import com.facebook.appevents.l_2

import com.elritix.data.network.model.BookSubscriptionModel
import com.elritix.data.network.request.BookBatchModel
import com.elritix.data.network.request.HistoryCloudDelete
import com.elritix.data.network.request.HistoryCloudSave

import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

import java.util.ArrayList
import java.util.Objects

import json.MoshiLists

import app.model.Book
import model.BookSubscription
import app.model.Download
import app.model.FreeChapterDownload
import app.model.HistoryOp
import app.model.Message
import app.model.ShareInfo

import repository.BookDataRepository

import rx.ApiTransformers
import rx.CachedFlowables

class CoreDataSource(
    private val coreStore: CoreStore
) : BookDataRepository {

    override fun getChapterPrices(bookId: Int, highChapterId: Int): Single<List<Int>> {
        // Returns the downloaded chapter ids at or below highChapterId in ascending order. For
        // example, downloaded [7, 3, 12] with highChapterId 10 gives [3, 7].
        return Single.fromCallable { getDownloadedChapterIds(bookId) }
            .subscribeOn(Schedulers.io())
            .compose(ApiTransformers.singleTransformer())
            .flatMap { downloaded -> Single.just(downloaded.filter { it <= highChapterId }) }
            .map { chapterIds -> chapterIds.sorted() }
    }

    override fun getDownloadList(): Flowable<List<Download>> {
        val localSource = coreStore.localSource
        val uid = coreStore.userId()
        // Downloads of the current user, ordered by download state and update time.
        return localSource.observeDownloads(uid)
            .map { downloads -> downloads.map { it.toDomain() } }
    }

    override fun getFreeChapterDownload(cycle: Int, period: Int?): Single<FreeChapterDownload> {
        val api = coreStore.remoteSource.b as ApiService
        return api.getFreeChapterDownload(cycle, period)
            .compose(ApiTransformers.singleTransformer())
            .map { it.toDomain() }
    }

    override fun saveDownload(download: Download) {
        val localSource = coreStore.localSource
        val uid = coreStore.userId()
        // The record is stored under the current user, whatever userId the caller passed.
        localSource.saveDownload(download.copy(userId = uid).toEntity())
    }

    override fun clearReadHistory() {
        val localSource = coreStore.localSource
        val uid = coreStore.userId()
        localSource.deleteHistoryOps(uid)
    }

    override fun getReadHistory(): List<HistoryOp> {
        val localSource = coreStore.localSource
        val uid = coreStore.userId()
        // Newest entries come first, so only the latest entry per book is kept.
        return localSource.getHistoryOps(uid)
            .distinctBy { it.bookId }
            .map { HistoryOp(it.id ?: 0L, it.bookId, it.chapterId, it.readTime) }
    }

    override fun saveHistoryCloud(books: ArrayList<String>): Single<Message> {
        Objects.toString(books)
        val api = coreStore.remoteSource.b as ApiService
        return api.saveHistoryCloud(HistoryCloudSave(books.toTypedArray()))
            .flatMap { message -> Single.just(message to books) }
            .map { (message, _) -> message.toDomain() }
    }

    override fun deleteHistoryCloud(books: ArrayList<String>): Single<Message> {
        val api = coreStore.remoteSource.b as ApiService
        return api.deleteHistoryCloud(HistoryCloudDelete(books.toTypedArray()))
            .map { it.toDomain() }
    }

    override fun clearCache(bookId: Int) {
        // Both the chapter content and chapter list caches of this book are cleared. Other books
        // keep theirs.
        coreStore.keyValueStore.storage.chapterContentCache(bookId).clearAll()
        coreStore.keyValueStore.storage.chapterListCache(bookId).clearAll()
    }

    override fun getChapterSub(bookId: Int): Single<BookSubscription> {
        // Guests get an empty subscription without a network request.
        if (coreStore.userId() <= 0) {
            return Single.just(l_2.S(BookSubscriptionModel()))
        }
        val api = coreStore.remoteSource.b as ApiService
        return api.getBookSubscription(bookId, true)
            .compose(ApiTransformers.singleTransformer())
            .flatMap { subscription ->
                Single.fromCallable {
                    // The subscription is stored before it is mapped. A failed save turns into an
                    // error of the returned Single.
                    coreStore.localSource.saveBookSubscription(bookId, subscription)
                    subscription
                }
            }
            .map { l_2.S(it) }
    }

    override fun loadBookDetailFromDb(bookId: Int, isOffCache: Boolean): Single<Book> {
        return Single.fromCallable { coreStore.localSource.getBookDetail(bookId, isOffCache) }
            .subscribeOn(Schedulers.io())
    }

    override fun getDownloadedChapterIds(bookId: Int): List<Int> {
        val keyValueStore = coreStore.keyValueStore
        val uid = coreStore.userId()
        // The key must match the one written in saveDownloadedChapterIds, or saved chapters will
        // not be found. For example, user 12 and book 345 give "download_chapters:12_345", so each
        // user keeps a separate list per book.
        val json = keyValueStore.getString("download_chapters:${uid}_$bookId", "")
        // A missing or blank value means nothing was saved, so parsing is skipped and an empty
        // list is returned.
        if (json.isBlank()) {
            return emptyList()
        }
        // The boxed Integer type is passed because the list is read as a generic type. A null
        // parse result also gives an empty list.
        val list = MoshiLists.fromJsonList(keyValueStore.storage.moshi(), Int::class.javaObjectType, json)
        if (list != null) {
            return list.map { it.toInt() }
        }
        return emptyList()
    }

    override fun getBookBatch(
        bookIds: IntArray,
        saveToLocal: Boolean
    ): Single<List<Book>> {
        val api = coreStore.remoteSource.b as ApiService
        return api.getBooksBatch(BookBatchModel(bookIds, true))
            .flatMap { books ->
                Single.fromCallable {
                    // When saveToLocal is false, the books are only mapped and nothing is written
                    // to the local source.
                    if (saveToLocal) {
                        coreStore.localSource.saveBooks(books)
                    }
                    books
                }
            }
            .map { books -> books.map { it.toDomain() } }
            .compose(ApiTransformers.singleTransformer())
    }

    override fun loadBookDetailFromCache(bookId: Int, isOffCache: Boolean): Single<Book> {
        return Single.fromCallable { coreStore.keyValueStore.getBookDetail(bookId, isOffCache) }
            .subscribeOn(Schedulers.io())
    }

    override fun getShareInfo(bookId: Int, chapterId: Int): Single<ShareInfo> {
        val api = coreStore.remoteSource.b as ApiService
        return api.getShareInfo(bookId, chapterId)
            .map { it.toDomain() }
            .compose(ApiTransformers.singleTransformer())
    }

    override fun getCachedChapterIds(bookId: Int): Flowable<List<Int>> {
        return CachedFlowables.create("cached_chapter_ids") { getDownloadedChapterIds(bookId) }
    }

    override fun deleteChapterDownloads(bookId: Int) {
        val localSource = coreStore.localSource
        val uid = coreStore.userId()
        // The book record is updated before its chapter downloads are deleted.
        localSource.updateBookRecord(uid, bookId, -1, -1)
        localSource.deleteChapterDownloads(bookId, uid)
    }

    override fun saveDownloadedChapterIds(bookId: Int, chapters: List<Int>) {
        val keyValueStore = coreStore.keyValueStore
        val uid = coreStore.userId()
        // Writes the same boxed-Integer JSON list that getDownloadedChapterIds reads back.
        val json = MoshiLists.toJsonList(
            keyValueStore.storage.moshi(),
            Int::class.javaObjectType,
            chapters.map { it.toInt() }
        )
        keyValueStore.putString("download_chapters:${uid}_$bookId", json)
    }
}

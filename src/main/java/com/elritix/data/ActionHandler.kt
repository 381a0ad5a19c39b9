/*
 * ActionHandler is a Function1 whose work is chosen by the caseIndex fixed at construction. Each
 * call casts its argument to the model type of that case and writes it into the local store
 * reached through storeHolder.store, keyed by bookId. Case 0 records subscriptions, cases 1 and
 * else save a fetched chapter and signal the "cached_chapter_ids" key, case 2 applies a fresh
 * catalog to the book row, shelf entry and cached chapters, and case 3 pairs a Book with its shelf
 * data. Only case 3 returns a value other than Unit, and only case 1 throws on a failed answer.
 */
package com.elritix.data

import app.core3.KeyedCache
import app.book.BookLibraryEntity
import app.book.SubscribeIdsEntity
import app.model.Book
import app.model.BookAndExtension
import app.model.BookExtension
import com.elritix.domain.exception.ResolvedErrorException
import com.elritix.data.network.model.BookSubscriptionModel
import com.elritix.data.network.model.ChapterDetailModel
import com.elritix.data.network.model.ChapterDetailModelJsonAdapter
import com.elritix.data.network.model.ChapterDetailNewModel
import com.elritix.data.network.model.SimpleBookCatalogModel
import kotlin.jvm.functions.Function1

class ActionHandler(
    val storeHolder: CoreDataSource,
    val bookId: Int,
    val caseIndex: Int) : Function1<Any?, Any?> {

    /** Stores the chapter under its id in the book's chapter cache, as ChapterCacheLoader reads it. */
    private fun saveChapterDetail(store: CoreStore, chapter: ChapterDetailModel) {
        store.cache.chapterStore(bookId).encode(chapter.id.toString(), ChapterDetailModelJsonAdapter(store.cache.serializer).toJson(chapter))
    }

    /**
     * A null argument or one of another type than the case expects makes the non-null cast throw
     * before any store is touched; caseIndex values other than 0 to 3 all reach the else branch.
     */
    override fun invoke(p1: Any?): Any {
        return when(caseIndex) {
            0 -> {
                val coreStore = storeHolder.store
                val whole = p1 as BookSubscriptionModel
                val userId = coreStore.userId()
                val dao = coreStore.database.subscribeDao()
                // For a whole-book subscription, this book's rows for the user are cleared first,
                // then one row with chapter id 0 and the flag true is written.
                if (whole.wholeSubscrpition) {
                    dao.delete(bookId, userId)
                    dao.insert(SubscribeIdsEntity(bookId, 0, userId, true))
                } else {
                    // Each chapter id becomes one row, so an empty chapterIds list inserts
                    // nothing. All rows are inserted in one transaction.
                    dao.insert(whole.chapterIds.map { SubscribeIdsEntity(bookId, it, userId, false) })
                }
                Unit
            }
            1 -> {
                    val coreStore = storeHolder.store
                    val networkChapter = p1 as ChapterDetailNewModel
                    val user = networkChapter.balance
                    val chapterDetail = networkChapter.chapter
                    // Success 1 is the success path. The user's coin and premium state is only
                    // refreshed when the chapter is vip.
                    if (networkChapter.success == 1) {
                        if (chapterDetail.vip == 1) {
                            // The balance is optional, so a null balance leaves the stored coin
                            // and premium state as it is.
                            user?.let { coreStore.updateBalance(it.coin, it.premium) }
                        }
                        saveChapterDetail(coreStore, chapterDetail)
                        // The chapter is saved before the key is signalled, so anything reacting
                        // to "cached_chapter_ids" can already read it.
                        KeyedCache.notifyKey("cached_chapter_ids")
                        Unit
                    } else {
                        // On failure the balance is still applied when present, before the
                        // exception carries the server's code and desc to the caller.
                        user?.let { coreStore.updateBalance(it.coin, it.premium) }
                        throw ResolvedErrorException(
                            networkChapter.code,
                            networkChapter.desc
                        )
                    }
                }
            2 -> {
                    val coreStore = storeHolder.store
                    val bookCatalogModel = p1 as SimpleBookCatalogModel
                    // With an empty chapter list the book row gets last chapter id 0 and an empty
                    // title.
                    val last = bookCatalogModel.chapters.lastOrNull()
                    val lastChapterTitle = last?.title ?: ""
                    val bookDao = coreStore.database.bookDao()
                    // The update time is stored in whole seconds, e.g. 1700000000123 ms becomes
                    // 1700000000.
                    val updateTime = System.currentTimeMillis() / 1000
                    val bookDb = bookDao.db
                    // Room throws here if a suspending transaction is active on this thread, since
                    // this blocking update must not run inside one.
                    bookDb.assertNotSuspendingTransaction()
                    val bookStatement = bookDao.updateLastChapterStatement
                    val bookStmt = bookStatement.acquire()
                    // Bind order must match the placeholders of updateLastChapterStatement:
                    // chapter count, last chapter id, last title, update time, then the book id in
                    // the WHERE position.
                    bookStmt.bindLong(1, bookCatalogModel.chapterCount.toLong())
                    bookStmt.bindLong(2, (last?.chapterId ?: 0).toLong())
                    bookStmt.bindString(3, lastChapterTitle)
                    bookStmt.bindLong(4, updateTime)
                    bookStmt.bindLong(5, bookId.toLong())
                    // endTransaction always runs and rolls back unless setTransactionSuccessful
                    // was reached; the outer finally returns the statement to its pool even when
                    // the update throws.
                    try {
                        bookDb.beginTransaction()
                        try {
                            bookStmt.executeUpdateDelete()
                            bookDb.setTransactionSuccessful()
                        } finally {
                            bookDb.endTransaction()
                        }
                    } finally {
                        bookStatement.release(bookStmt)
                    }

                    // Keep the shelf entry's first chapter in step with the catalog
                    val firstChapterId = bookCatalogModel.chapters.firstOrNull()?.chapterId ?: 0
                    val userId = coreStore.userId()
                    val libraryDao = coreStore.database.libraryDao()
                    // An existing shelf entry only has its first chapter id rewritten; otherwise a
                    // new entry is inserted with bookId, uid and firstChapterId set.
                    if (libraryDao.getBookExtra(userId, bookId) != null) {
                        val libraryDb = libraryDao.db
                        libraryDb.assertNotSuspendingTransaction()
                        val libraryStatement = libraryDao.updateFirstChapterStatement
                        val libraryStmt = libraryStatement.acquire()
                        libraryStmt.bindLong(1, firstChapterId.toLong())
                        libraryStmt.bindLong(2, bookId.toLong())
                        try {
                            libraryDb.beginTransaction()
                            try {
                                libraryStmt.executeUpdateDelete()
                                libraryDb.setTransactionSuccessful()
                            } finally {
                                libraryDb.endTransaction()
                            }
                        } finally {
                            libraryStatement.release(libraryStmt)
                        }
                    } else {
                        libraryDao.insertBookExtra(
                            BookLibraryEntity(
                                bookId = bookId,
                                uid = userId,
                                firstChapterId = firstChapterId
                            ))
                    }

                    // The whole catalog is stored in that book's catalog store.
                    coreStore.cache.saveCatalog(bookId, bookCatalogModel.chapters)

                    // Drop cached chapters whose version changed and relink the neighbours of the rest
                    val cachedChapters = coreStore.cache.getCatalog(bookId) ?: emptyList()
                    // The loop runs over indices 0 until the catalog size, so an empty or missing
                    // catalog does no work.
                    val chapterIds = cachedChapters.size
                    val chapterMmkv = coreStore.cache.chapterStore(bookId)
                    val adapter = ChapterDetailModelJsonAdapter(coreStore.cache.serializer)
                    (0 until chapterIds).forEach { index ->
                        val basic = cachedChapters[index]
                        val chapterId = basic.chapterId
                        val cachedJson = chapterMmkv.decodeString(chapterId.toString())
                        val chapterDetail = cachedJson?.let {
                            adapter.fromJson(it)
                        }
                        // Chapters with no stored JSON, or JSON the adapter reads as null, are
                        // skipped.
                        if (chapterDetail == null) {
                            return@forEach
                        }
                        // When the stored version (chapter code) differs from the catalog entry's,
                        // the stored chapter is removed instead of relinked.
                        if (chapterDetail.chapterCode != basic.code) {
                            chapterMmkv.remove(chapterId.toString())
                        } else {
                            // Neighbours come from catalog order, so the first entry has no
                            // previous and the last has no next.
                            val prevEntity = if (index > 0) cachedChapters[index - 1] else null
                            val nextEntity = if (index < cachedChapters.size - 1) cachedChapters[index + 1] else null
                            val currentPrevId = chapterDetail.prevChapter?.id
                            val currentNextId = chapterDetail.nextChapter?.id
                            val prevId = prevEntity?.chapterId
                            val nextId = nextEntity?.chapterId
                            // Only a changed link causes a rewrite. Example: catalog ids 10, 11,
                            // 12 and stored chapter 11 linking 9 and 12: the previous link 9
                            // differs from 10, so it is relinked to 10 and 12.
                            if (currentPrevId != prevId || currentNextId != nextId) {
                                // Each neighbour is rebuilt from the catalog entry's id, title and
                                // vip only.
                                val updatedPrev = prevEntity?.let { pe ->
                                    ChapterDetailModel(
                                        pe.chapterId,
                                        pe.title,
                                        pe.vip
                                    )
                                }
                                val updatedNext = nextEntity?.let { ne ->
                                    ChapterDetailModel(
                                        ne.chapterId,
                                        ne.title,
                                        ne.vip
                                    )
                                }
                                // copy keeps every other field of the stored chapter, including
                                // its chapterCode.
                                val fixed = chapterDetail.copy(
                                    prevChapter = updatedPrev,
                                    nextChapter = updatedNext
                                )
                                // The fixed chapter overwrites the old JSON under the same chapter
                                // id key.
                                chapterMmkv.encode(chapterId.toString(), adapter.toJson(fixed))
                            }
                        }
                    }
                    Unit
                }
            3 -> {
                val book = p1 as Book
                val coreStore = storeHolder.store
                val userId = coreStore.userId()
                // A book not on the shelf gets a new entity with only bookId set, so every other
                // field takes its default. This entity is not saved.
                val dbBook = coreStore.database.libraryDao().getBookExtra(
                    userId,
                    bookId
                ) ?: BookLibraryEntity(  // create shelf extra when not in shelf
                    bookId = bookId
                )
                // Shelf fields are copied one to one into the extension, with uid becoming userId.
                val bookExtension = BookExtension(
                    bookId = dbBook.bookId,
                    chapterId = dbBook.chapterId,
                    chapterPosition = dbBook.chapterPosition,
                    indexPosition = dbBook.indexPosition,
                    chapterTitle = dbBook.chapterTitle,
                    readTime = dbBook.readTime,
                    favorite = dbBook.favorite,
                    autoSubscribe = dbBook.autoSubscribe,
                    userId = dbBook.uid,
                    isGive = dbBook.isGive == 1,
                    badgeText = dbBook.badgeText,
                    badgeColor = dbBook.badgeColor,
                    firstChapterId = dbBook.firstChapterId
                )
                BookAndExtension(
                    book,
                    bookExtension
                )
            }
            else -> {
                        // Unlike case 1's chapter save path, a failed answer here neither throws
                        // nor updates the balance. On success the balance is applied whether or
                        // not the chapter is vip.
                        val chapterDetail = (p1 as ChapterDetailNewModel)
                        // A success value other than 1 ends here with Unit and no store changes.
                        if (chapterDetail.success == 1) {
                            chapterDetail.balance?.let {
                                storeHolder.store.updateBalance(it.coin, it.premium)
                            }
                            saveChapterDetail(storeHolder.store, chapterDetail.chapter)
                            KeyedCache.notifyKey("cached_chapter_ids")
                        }
                        Unit
                    }
        }
    }
}

package com.elritix.data

import com.squareup.moshi.JsonAdapter
import app.core3.KeyedCache
import app.book.BookLibraryEntity
import app.book.SubscribeIdsEntity
import app.model.Book
import app.model.BookAndExtension
import app.model.BookExtension
import app.storage.MmkvStore
import com.elritix.common.exception.ResolvedErrorException
import com.elritix.data.database.AppDatabase
import com.elritix.data.network.model.BookSubscriptionModel
import com.elritix.data.network.model.ChapterDetailModel
import com.elritix.data.network.model.ChapterDetailModelJsonAdapter
import com.elritix.data.network.model.ChapterDetailNewModel
import com.elritix.data.network.model.SimpleBookCatalogModel
import com.elritix.data.network.model.SimpleBookCatalogModelJsonAdapter
import kotlin.jvm.functions.Function1

/**
 * caseIndex picks which step runs, and p1 is cast to a different type in each case. A p1 of the
 * wrong type throws ClassCastException.
 */
class ActionHandler(
    val storeHolder: CoreDataSource,
    val bookId: Int,
    val caseIndex: Int) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any {
        return when(caseIndex) {
            0 -> {
                val coreStore = storeHolder.coreStore
                val whole = p1 as BookSubscriptionModel
                // A whole-book subscription deletes this book's existing rows for the user, then
                // inserts a single row with chapterId 0. The delete runs first so no stale
                // per-chapter rows are left beside it.
                if (whole.wholeSubscription) {
                    // The value from getBalance() is stored and bound as the user id.
                    val userId = coreStore.getBalance()
                    val dao = (coreStore.dataStore.databaseHolder.database as AppDatabase).subscribeIdsDao()
                    val db = dao.db
                    // This blocking call must not run inside a suspending Room transaction.
                    db.assertNotSuspendingTransaction()
                    val statement = dao.clearSubscribeIdsStatement
                    // The acquired statement must be released in the finally block on every path.
                    // Bind positions 1 and 2 must match the statement's placeholders.
                    val stmt = statement.acquire()
                    stmt.bindLong(1, bookId.toLong())
                    stmt.bindLong(2, userId.toLong())
                    try {
                        db.beginTransaction()
                        try {
                            stmt.executeUpdateDelete()
                            db.setTransactionSuccessful()
                        } finally {
                            db.endTransaction()
                        }
                    } finally {
                        statement.release(stmt)
                    }
                    // This insert runs outside the delete's transaction, so a failure here leaves
                    // the rows already cleared.
                    dao.insertSubscribeIds(
                        SubscribeIdsEntity(
                            userId = userId,
                            bookId = bookId,
                            chapterId = 0,
                            wholeSubscription = true
                        ))
                } else {
                    val userId = coreStore.getBalance()
                    // Each chapter id becomes one row, so an empty chapterIds list inserts
                    // nothing.
                    val entities = whole.chapterIds.map {
                        SubscribeIdsEntity(
                            userId = userId,
                            bookId = bookId,
                            chapterId = it,
                            wholeSubscription = false
                        )
                    }
                    val dao = (coreStore.dataStore.databaseHolder.database as AppDatabase).subscribeIdsDao()
                    val db = dao.db
                    db.assertNotSuspendingTransaction()
                    // All rows are inserted in one transaction, so a failure leaves none of them
                    // written.
                    db.beginTransaction()
                    try {
                        dao.subscribeIdsInsertionAdapter.insert(entities)
                        db.setTransactionSuccessful()
                    } finally {
                        db.endTransaction()
                    }
                }
                Unit
            }
            1 -> {
                    val coreStore = storeHolder.coreStore
                    val networkChapter = p1 as ChapterDetailNewModel
                    val status = networkChapter.status
                    val user = networkChapter.balance
                    val chapterDetail = networkChapter.chapter
                    // Status 1 is the success path. The user's coin and premium state is only
                    // refreshed when the chapter is vip.
                    if (status == 1) {
                        if (chapterDetail.vip == 1) {
                            user?.let {
                                coreStore.dataStore.updateUserStatus(
                                    it.coin,
                                    it.premium,
                                    it.dedicatedPremium
                                )
                            }
                        }
                        coreStore.preferences.saveChapterDetail(bookId, chapterDetail)
                        // Listeners keyed on "cached_chapter_ids" are notified only after the
                        // chapter has been saved.
                        KeyedCache.notifyKey("cached_chapter_ids")
                        Unit
                    } else {
                        // On failure the returned balance is still applied before the error is
                        // thrown with the server's code and desc.
                        user?.let {
                            coreStore.dataStore.updateUserStatus(
                                it.coin,
                                it.premium,
                                it.dedicatedPremium
                            )
                        }
                        throw ResolvedErrorException(
                            networkChapter.code,
                            networkChapter.desc
                        )
                    }
                }
            2 -> {
                    val coreStore = storeHolder.coreStore
                    val bookCatalogModel = p1 as SimpleBookCatalogModel
                    // With an empty chapter list, the last id binds as 0 and the title as "".
                    val last = bookCatalogModel.chapters.lastOrNull()
                    val dataStore = coreStore.dataStore
                    val lastChapterTitle = last?.title ?: ""
                    val bookDao = (dataStore.databaseHolder.database as AppDatabase).bookDao()
                    // Milliseconds are cut down to whole seconds, e.g. 1,700,000,000,123 becomes
                    // 1,700,000,000.
                    val updateTime = System.currentTimeMillis() / 1000
                    val bookDb = bookDao.db
                    bookDb.assertNotSuspendingTransaction()
                    val bookStatement = bookDao.updateLastChapterStatement
                    val bookStmt = bookStatement.acquire()
                    bookStmt.bindLong(1, bookCatalogModel.chapterCount.toLong())
                    bookStmt.bindLong(2, (last?.id ?: 0).toLong())
                    bookStmt.bindString(3, lastChapterTitle)
                    bookStmt.bindLong(4, updateTime)
                    bookStmt.bindLong(5, bookId.toLong())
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
                    val firstChapterId = bookCatalogModel.chapters.firstOrNull()?.id ?: 0
                    val userId = coreStore.getBalance()
                    val libraryDao = (coreStore.dataStore.databaseHolder.database as AppDatabase).bookLibraryDao()
                    // If a shelf extra exists for this user and book it is updated, otherwise one
                    // is inserted. The update binds only the first chapter id and the book id.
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
                                book_id = bookId,
                                userId = userId,
                                firstChapterId = firstChapterId
                            ))
                    }

                    val preferences = coreStore.preferences
                    val storage = preferences.storage as MmkvStore
                    val catalogMmkv = MmkvStore.catalogMmkv(bookId)
                    // The whole catalog is stored as JSON under the book id key in that book's
                    // catalog store.
                    val catalogJson = SimpleBookCatalogModelJsonAdapter(storage.moshi).toJson(bookCatalogModel)
                    catalogMmkv.encode(bookId.toString(), catalogJson)

                    // Drop cached chapters whose version changed and relink the neighbours of the rest
                    val cachedChapters = preferences.getBookCatalogChapters(bookId) ?: emptyList()
                    val chapterIds = cachedChapters.size
                    val chapterMmkv = MmkvStore.chapterMmkv(bookId)
                    val adapter: JsonAdapter<ChapterDetailModel> = ChapterDetailModelJsonAdapter(storage.moshi)
                    (0 until chapterIds).forEach { index ->
                        val basic = cachedChapters[index]
                        val chapterId = basic.id
                        val cachedJson = chapterMmkv.decodeString(chapterId.toString())
                        val chapterDetail = cachedJson?.let {
                            adapter.fromJson(it)
                        }
                        // Chapters with no stored JSON are skipped.
                        if (chapterDetail == null) {
                            return@forEach
                        }
                        // When the stored version differs from the catalog entry's version, the
                        // stored chapter is removed instead of relinked.
                        if (chapterDetail.version != basic.version) {
                            chapterMmkv.remove(chapterId.toString())
                        } else {
                            val prevEntity = if (index > 0) cachedChapters[index - 1] else null
                            val nextEntity = if (index < cachedChapters.size - 1) cachedChapters[index + 1] else null
                            val currentPrevId = chapterDetail.prevChapter?.id
                            val currentNextId = chapterDetail.nextChapter?.id
                            val prevId = prevEntity?.id
                            val nextId = nextEntity?.id
                            // A chapter is only re-encoded when one of its links differs from the
                            // catalog order.
                            if (currentPrevId != prevId || currentNextId != nextId) {
                                // Each neighbour carries only the id, title and vip from the
                                // catalog entry.
                                val updatedPrev = prevEntity?.let { pe ->
                                    ChapterDetailModel(
                                        pe.id,
                                        pe.title,
                                        pe.vip
                                    )
                                }
                                val updatedNext = nextEntity?.let { ne ->
                                    ChapterDetailModel(
                                        ne.id,
                                        ne.title,
                                        ne.vip
                                    )
                                }
                                val fixed = chapterDetail.copy(
                                    prevChapter = updatedPrev,
                                    nextChapter = updatedNext
                                )
                                chapterMmkv.encode(chapterId.toString(), adapter.toJson(fixed))
                            }
                        }
                    }
                    Unit
                }
            3 -> {
                val book = p1 as Book
                val coreStore = storeHolder.coreStore
                val userId = coreStore.getBalance()
                // A book not on the shelf gets a new entity with only book_id set, so every other
                // field takes its default. This entity is not saved.
                val dbBook = (coreStore.dataStore.databaseHolder.database as AppDatabase).bookLibraryDao().getBookExtra(
                    userId,
                    bookId
                ) ?: BookLibraryEntity(  // create shelf extra when not in shelf
                    book_id = bookId
                )
                val bookExtension = BookExtension(
                    bookId = dbBook.book_id,
                    lastModifyChapterId = dbBook.last_modify_chapter_id,
                    lastModifyTime = dbBook.last_modify_time,
                    isUpdate = dbBook.is_update,
                    lastModifyChapterName = dbBook.last_modify_chapter_name,
                    lastReadTime = dbBook.last_read_chapter_time,
                    isFavorite = dbBook.is_still_follow,
                    isPushUpdate = dbBook.push_update,
                    userId = dbBook.userId,
                    isGive = dbBook.isGive == 1,
                    globalText = dbBook.globalText,
                    globalTextColor = dbBook.globalTextColor,
                    firstChapterId = dbBook.firstChapterId
                )
                BookAndExtension(
                    book,
                    bookExtension
                )
            }
            else -> {
                        // Unlike case 0-1's chapter save path, a non-1 status here neither throws
                        // nor updates the balance. On success the balance is applied whether or
                        // not the chapter is vip.
                        val chapterDetail = (p1 as ChapterDetailNewModel)
                        if (chapterDetail.status == 1) {
                            chapterDetail.balance?.let {
                                storeHolder.coreStore.dataStore.updateUserStatus(
                                    it.coin,
                                    it.premium,
                                    it.dedicatedPremium
                                )
                            }
                            storeHolder.coreStore.preferences.saveChapterDetail(
                                bookId,
                                chapterDetail.chapter)
                            KeyedCache.notifyKey("cached_chapter_ids")
                        }
                        Unit
                    }
        }
    }
}

package com.elritix.data

import app.book.BookShelfEntity
import app.model.BookShelf
import app.model.ExtendBookShelf
import com.elritix.data.network.request.BookShelfSyncBookModel
import com.elritix.data.transform.ExceptionTransform
import com.elritix.domain.model.Image
import dao.BookShelfDao
import dao.bool
import dao.int
import dao.long
import dao.readList
import dao.textOrNull
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single
import java.util.concurrent.TimeUnit
import androidx.room.RoomSQLiteQuery

/** @noinspection SpellCheckingInspection*/
class BookShelfRepository(coreStore: CoreStore, variant: Int) {

    @JvmField
    val coreStore: CoreStore

    init {
        when (variant) {
            1 -> {
                this.coreStore = coreStore
                TimeUnit.SECONDS.toMillis(0L)
            }
            else -> this.coreStore = coreStore
        }
    }

    /**
     * Removal is the last stage. flatMapCompletable runs it only after the earlier stages emit a
     * value, so an error before that leaves the shelf untouched.
     */
    fun removeFromShelf(bookId: Int): Completable {
        val userId = coreStore.userId()
        // A signed-in user's cloud shelf is told first (status 0 takes the book off); a guest's
        // shelf is only on the device.
        val source: Single<*> =
            if (userId > 0) coreStore.getRemote().saveBookshelf(bookId, 0, 0, 0f, 0f, "") else Single.just(Unit)
        val handled = source.onErrorResumeNext { e: Throwable -> Single.error(ExceptionTransform.resolveError(e)) }
        return handled.flatMapCompletable {
            Completable.fromAction { coreStore.database.bookShelfDao().deleteBook(bookId, userId) }
        }
    }

    /**
     * Puts a book on the user's shelf: its details (stored or fetched), the 100-book limit, the
     * shelf row, then the cloud shelf of a signed-in user with the row's place.
     */
    fun addToBookshelf(bookId: Int): Completable =
        CoreDataSource(coreStore, 0).loadBookDetailFromDb(bookId, false)
            .flatMap { BookshelfSyncFunction(this, 0).invoke(it) as Single<*> }
            .map { BookshelfSyncFunction(this, 6).invoke(it)!! }
            .flatMapCompletable {
                val userId = coreStore.userId()
                val row = coreStore.database.bookShelfDao().getBook(userId, bookId.toString())
                if (userId <= 0 || row == null) {
                    Completable.complete()
                } else {
                    coreStore.getRemote().saveBookshelf(bookId, 1, row.top, row.order, row.orderFile, row.folderName)
                        .onErrorResumeNext { e: Throwable -> Single.error(ExceptionTransform.resolveError(e)) }
                        .ignoreElement()
                }
            }

    /** Puts several books on the shelf, one after another. */
    fun addBooks(bookIds: List<Int>): Completable = Completable.concat(bookIds.map { addToBookshelf(it) })

    /**
     * Emits the current user's whole shelf with each book's reading state, again on every change.
     */
    fun getBookShelf(): Flowable<List<ExtendBookShelf>> {
        val userId = coreStore.userId()
        // Rows with bookId 0 or below are left out. Pinned rows come first (top desc), then the
        // rest by orderFile descending.
        val query = RoomSQLiteQuery.acquire("SELECT `userId`, `sectionId`, `bookStatus`, `bookUpdate`, `bookChapters`, `lastChapterId`, `lastChapterTitle`, `isGive`, `bookId`, `bookName`, `subClassName`, `badgeText`, `badgeColor`, `tId`, `folderName`, `orderFile`, `order`, `top`, `createTime`, `bookUpdateState`, `bookChecked`, `totalPv`, `sourceTotalPv`, `vert`, `horz`, `chapterId`, `chapterPosition`, `indexPosition`, `chapterTitle`, `readTime`, `favorite`, `autoSubscribe`, `favTime` FROM (select * from extend_book_shelf where userId=? and bookId>0  order by top desc,`orderFile` desc)", 1)
        // The SQL has a single placeholder, and it takes the user id.
        query.bindLong(1, userId.toLong())
        // The query reads only extend_book_shelf, which is the one table name passed here.
        return androidx.room.RxRoom.createFlowable(
            coreStore.database,
            arrayOf("extend_book_shelf"),
            readShelf(query)
        )
    }

    /**
     * Uses the same columns as getBookShelf, narrowed to one book of the current user.
     */
    fun getBookShelfItem(bookId: Int): Flowable<List<ExtendBookShelf>> {
        val userId = coreStore.userId()
        val query = RoomSQLiteQuery.acquire("SELECT `userId`, `sectionId`, `bookStatus`, `bookUpdate`, `bookChapters`, `lastChapterId`, `lastChapterTitle`, `isGive`, `bookId`, `bookName`, `subClassName`, `badgeText`, `badgeColor`, `tId`, `folderName`, `orderFile`, `order`, `top`, `createTime`, `bookUpdateState`, `bookChecked`, `totalPv`, `sourceTotalPv`, `vert`, `horz`, `chapterId`, `chapterPosition`, `indexPosition`, `chapterTitle`, `readTime`, `favorite`, `autoSubscribe`, `favTime` FROM (select * from extend_book_shelf where userId=? and bookId=?)", 2)
        // The placeholders run userId first, then bookId. Swapping the two would match the wrong
        // rows.
        query.bindLong(1, userId.toLong())
        query.bindLong(2, bookId.toLong())
        return androidx.room.RxRoom.createFlowable(
            coreStore.database,
            arrayOf("extend_book_shelf"),
            readShelf(query)
        )
    }

    /** The rows of an extend_book_shelf query as shelf entries with their reading state; the query is kept for re-runs. */
    fun readShelf(query: RoomSQLiteQuery) = java.util.concurrent.Callable {
        coreStore.database.readList(query, release = false) { c ->
            val row = BookShelfDao.read(c)
            val shelf = row.run {
                BookShelf(sectionId, bookStatus, bookUpdate, bookChapters, lastChapterId, lastChapterTitle, isGive,
                    cover?.let { Image(it.vert, it.horz) }, badgeText, badgeColor, tId, bookId, folderName, userId,
                    bookName, subClassName, orderFile, order, top, createTime, bookUpdateState, subClassName,
                    bookChecked == 1, totalPv, sourceTotalPv)
            }
            ExtendBookShelf(shelf, c.int("chapterId"), c.int("chapterPosition"), c.int("indexPosition"),
                c.textOrNull("chapterTitle"), c.long("readTime"), c.bool("favorite"), c.bool("autoSubscribe"), c.long("favTime"))
        }
    }

    /** Moves books into a folder; isPart makes the folder's own row, with a tId of its own, when it is a new folder. */
    fun moveBooksToFolder(folderName: String, bookIds: Set<Int>, isPart: Boolean) {
        val userId = coreStore.userId()
        val dao = coreStore.database.bookShelfDao()
        coreStore.database.runInTransaction {
            if (isPart) dao.insert(BookShelfEntity(userId = userId, tId = java.util.UUID.randomUUID().toString(), folderName = folderName, order = dao.maxOrder(userId) + 1))
            dao.moveToFolder(userId, folderName, bookIds)
        }
    }

    fun renameFolder(folderName: String, oldFolderName: String) {
        coreStore.database.bookShelfDao().renameFolder(coreStore.userId(), oldFolderName, folderName)
    }

    /**
     * The migration flag is read once, here, before the chain is built. It defaults to false when
     * it was never stored.
     */
    fun migrateBookShelf(): Completable {
        val preferenceStore = coreStore.preferences
        val userId = coreStore.userId()
        // Whether the book shelf of this user was already migrated
        val migrated = preferenceStore.getBoolean("uer_is_migration:$userId", false)
        val books = Single.fromCallable { coreStore.database.bookShelfDao().getBooks(userId) }
        // An empty shelf is not uploaded.
        val filtered = books.filter { it.isNotEmpty() }
        val migrating = filtered.flatMapCompletable { uploadShelf(userId, migrated, it) }
        val composed = migrating.onErrorResumeNext { e: Throwable -> Completable.error(ExceptionTransform.resolveError(e)) }
        // The completion step runs only after the upload succeeds: the merged shelf is in the
        // cloud, so the next push is no longer a full one.
        return composed.andThen(Completable.fromAction { preferenceStore.putBoolean("uer_is_migration:$userId", false) })
    }

    /** Sends the user's shelf books to v1/bookshelf.sync; a full sync makes them the whole cloud shelf. */
    fun uploadShelf(userId: Int, fullSync: Boolean, books: List<BookShelfEntity>): Completable {
        val entries = books.map { BookShelfSyncBookModel(it.bookId, it.order, it.orderFile, it.top) }
        return BookShelfSyncMapper(this, fullSync, 1).invoke(Pair(userId, entries)) as Completable
    }
}

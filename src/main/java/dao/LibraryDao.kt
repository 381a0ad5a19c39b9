/*
 * Reads and writes the library table, which holds one row per book and user with the reading
 * position, the favourite and auto-subscribe flags and the badge fields. Each write goes through
 * runInsert or runUpdate, so each runs in its own transaction. Rows are mapped by read, which
 * getBookExtra and, through it, observeBookExtra share. The four update statements are public
 * fields, so code outside this class can run them too. The two private statements serve only
 * deleteBook and clearReadTime.
 */
package dao

import android.database.Cursor
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.RxRoom
import androidx.room.SharedSQLiteStatement
import androidx.sqlite.db.SupportSQLiteStatement
import app.book.BookLibraryEntity
import app.util6.LibraryShelfSqlQuery
import io.reactivex.Flowable

/**
 * The per-user reading state of each book: position, favourite and auto-subscribe.
 */
class LibraryDao(@JvmField val db: RoomDatabase) {

    private val insertAdapter = object : EntityInsertionAdapter<BookLibraryEntity>(db) {
        override fun createQuery() = "INSERT OR REPLACE INTO `library` (`bookId`,`chapterId`,`chapterPosition`,`indexPosition`,`chapterTitle`,`readTime`,`favorite`,`autoSubscribe`,`favTime`,`isGive`,`uid`,`badgeText`,`badgeColor`,`firstChapterId`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

        override fun bind(statement: SupportSQLiteStatement, entity: BookLibraryEntity) {
            statement.bindLong(1, entity.bookId.toLong())
            statement.bindLong(2, entity.chapterId.toLong())
            statement.bindLong(3, entity.chapterPosition.toLong())
            statement.bindLong(4, entity.indexPosition.toLong())
            statement.bindString(5, entity.chapterTitle)
            statement.bindLong(6, entity.readTime)
            // Booleans are stored as 1 or 0, and read turns any non-zero value back into true.
            statement.bindLong(7, if (entity.favorite) 1L else 0L)
            statement.bindLong(8, if (entity.autoSubscribe) 1L else 0L)
            statement.bindLong(9, entity.favTime)
            statement.bindLong(10, entity.isGive.toLong())
            statement.bindLong(11, entity.uid.toLong())
            statement.bindString(12, entity.badgeText)
            statement.bindString(13, entity.badgeColor)
            statement.bindLong(14, entity.firstChapterId.toLong())
        }
    }

    /** "update library set chapterPosition=?, readTime=? where bookId = ? and uid=? and chapterId=?" */
    @JvmField
    val updatePositionStatement = LibraryShelfSqlQuery(db, 0)

    /** "update library set chapterId=0, ... where bookId = ? and uid=?" */
    @JvmField
    val resetReadStatement = LibraryShelfSqlQuery(db, 1)

    /** "update library set autoSubscribe=? where bookId=? and uid=?" */
    @JvmField
    val updateAutoSubscribeStatement = LibraryShelfSqlQuery(db, 4)

    /** "update library set firstChapterId=? where bookId=?" */
    @JvmField
    val updateFirstChapterStatement = LibraryShelfSqlQuery(db, 7)

    private val deleteStatement = object : SharedSQLiteStatement(db) {
        override fun createQuery() = "delete from library where bookId=? and uid=?"
    }

    private val clearReadTimeStatement = object : SharedSQLiteStatement(db) {
        override fun createQuery() = "update library set readTime=0 where bookId=? and uid=?"
    }

    fun insertBookExtra(entity: BookLibraryEntity) {
        db.runInsert(insertAdapter, listOf(entity))
    }

    fun getBookExtra(userId: Int, bookId: Int): BookLibraryEntity? {
        val query = RoomSQLiteQuery.acquire("select * from library where uid=? and bookId=?", 2)
        query.bindLong(1, userId.toLong())
        query.bindLong(2, bookId.toLong())
        // Only the first row is kept; when the user has no row for the book, the result is null.
        return db.readList(query, read = ::read).firstOrNull()
    }

    /** The book's row (none or one), again on every change of the library. */
    fun observeBookExtra(userId: Int, bookId: Int): Flowable<List<BookLibraryEntity>> =
        RxRoom.createFlowable(db, arrayOf("library")) { listOfNotNull(getBookExtra(userId, bookId)) }

    /**
     * Removes only this user's row for the book; other users' rows for the same book stay. Returns
     * how many rows went, which is 0 when there was none.
     */
    fun deleteBook(bookId: Int, userId: Int): Int =
        db.runUpdate(deleteStatement) {
            it.bindLong(1, bookId.toLong())
            it.bindLong(2, userId.toLong())
        }

    /**
     * Sets only readTime to 0 and keeps the position and flags. Returns the number of rows
     * changed.
     */
    fun clearReadTime(bookId: Int, userId: Int): Int =
        db.runUpdate(clearReadTimeStatement) {
            it.bindLong(1, bookId.toLong())
            it.bindLong(2, userId.toLong())
        }

    /**
     * Binds in the order of the statement's placeholders, not the order of the parameters:
     * position, time, book, user, then chapter. Because the chapter is part of the filter, a call
     * for chapter 12 changes nothing and returns 0 when the stored row is on chapter 11.
     */
    fun updatePosition(bookId: Int, userId: Int, chapterId: Int, chapterPosition: Int, readTime: Long): Int =
        db.runUpdate(updatePositionStatement) {
            it.bindLong(1, chapterPosition.toLong())
            it.bindLong(2, readTime)
            it.bindLong(3, bookId.toLong())
            it.bindLong(4, userId.toLong())
            it.bindLong(5, chapterId.toLong())
        }

    /**
     * Runs resetReadStatement with the book and then the user. The count is 0 when the user has no
     * row for that book.
     */
    fun deleteReadRecord(bookId: Int, userId: Int): Int =
        db.runUpdate(resetReadStatement) {
            it.bindLong(1, bookId.toLong())
            it.bindLong(2, userId.toLong())
        }

    fun updateAutoSubscribe(bookId: Int, autoSubscribe: Boolean, userId: Int): Int =
        db.runUpdate(updateAutoSubscribeStatement) {
            // true binds 1 and false binds 0, the same way insertBookExtra stores the flag.
            it.bindLong(1, if (autoSubscribe) 1L else 0L)
            it.bindLong(2, bookId.toLong())
            it.bindLong(3, userId.toLong())
        }

    companion object {
        /**
         * JvmStatic makes read callable from Java as a static method of LibraryDao. Columns are
         * looked up by name, so a missing column throws, and a NULL text column comes back as an
         * empty string.
         */
        @JvmStatic
        fun read(cursor: Cursor) = BookLibraryEntity(
            cursor.int("bookId"), cursor.int("chapterId"), cursor.int("chapterPosition"),
            cursor.int("indexPosition"), cursor.text("chapterTitle"), cursor.long("readTime"),
            cursor.bool("favorite"), cursor.bool("autoSubscribe"), cursor.long("favTime"),
            cursor.int("isGive"), cursor.int("uid"), cursor.text("badgeText"),
            cursor.text("badgeColor"), cursor.int("firstChapterId")
        )
    }
}

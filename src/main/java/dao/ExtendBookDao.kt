/*
 * Reads a user's books from the extend_book view. Each row holds the book together with the user's
 * reading position, favourite flag and auto-subscribe flag. Every query turns its rows into
 * entities through the shared read function, which hands the book columns to BookDao.read and
 * reads the rest itself. The two observe methods return Flowables that re-run their query whenever
 * Room reports a write behind extend_book.
 */
package dao

import android.database.Cursor
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.RxRoom
import app.book.ExtendBookEntity
import app.util6.BookDao
import io.reactivex.Flowable

/**
 * Reads the extend_book view: a user's library row joined with its book.
 */
class ExtendBookDao(@JvmField val database: RoomDatabase) {

    fun getBook(bookId: Int, uid: Int): ExtendBookEntity? {
        val query = RoomSQLiteQuery.acquire("select * from extend_book where bookId=? and uid = ?", 2)
        query.bindLong(1, bookId.toLong())
        query.bindLong(2, uid.toLong())
        // firstOrNull gives null when the user has no row for that book.
        return database.readList(query, read = ::read).firstOrNull()
    }

    fun getFavorites(uid: Int): List<ExtendBookEntity> {
        // Books read longest ago come first; among books with the same readTime, the earliest
        // favourited comes first.
        val query = RoomSQLiteQuery.acquire("select * from extend_book where favorite = 1 and uid=? order by readTime asc, favTime asc", 1)
        query.bindLong(1, uid.toLong())
        return database.readList(query, read = ::read)
    }

    /**
     * The read log: books the user opened, latest first, again each time library or book changes.
     */
    fun observeReadLog(uid: Int): Flowable<List<ExtendBookEntity>> {
        // The query object is built once and reused on every re-run of the Flowable, which is why
        // readList is told not to release it.
        val query = RoomSQLiteQuery.acquire("select * from extend_book where uid=? and readTime > 0 order by readTime desc", 1)
        query.bindLong(1, uid.toLong())
        return RxRoom.createFlowable(database, arrayOf("extend_book")) {
            database.readList(query, release = false, read = ::read)
        }
    }

    /** The user's books with auto-subscribe on, again each time library or book changes. */
    fun observeAutoSubscribe(uid: Int): Flowable<List<ExtendBookEntity>> {
        val query = RoomSQLiteQuery.acquire("select * from extend_book where autoSubscribe = 1 and uid=?", 1)
        query.bindLong(1, uid.toLong())
        return RxRoom.createFlowable(database, arrayOf("extend_book")) {
            database.readList(query, release = false, read = ::read)
        }
    }

    companion object {
        @JvmStatic
        fun read(cursor: Cursor) = ExtendBookEntity(
            BookDao.read(cursor), cursor.int("bookId"), cursor.int("chapterId"),
            cursor.int("chapterPosition"), cursor.int("indexPosition"), cursor.text("chapterTitle"),
            cursor.long("readTime"), cursor.bool("favorite"), cursor.bool("autoSubscribe"),
            cursor.long("favTime"), cursor.int("isGive"), cursor.int("uid"), cursor.text("badgeText"),
            cursor.text("badgeColor"), cursor.int("firstChapterId")
        )
    }
}

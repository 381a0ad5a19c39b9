/*
 * Adds and removes a user's bookmarks in the bookmark table. Inserts go through a plain INSERT
 * adapter, and deletion runs one raw delete per chapter position inside a single transaction.
 */
package dao

import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement
import app.book.BookmarkEntity

/** The bookmark table; the reader queries it through [database]. */
class BookmarkDao(@JvmField val database: RoomDatabase) {

    private val insertAdapter = object : EntityInsertionAdapter<BookmarkEntity>(database) {
        // This is a plain INSERT with no conflict clause, so a row that clashes on the table's key
        // makes the insert fail rather than replace.
        override fun createQuery() = "INSERT INTO `bookmark` (`bookId`,`chapterId`,`chapterPosition`,`indexPosition`,`chapterTitle`,`markDesc`,`createTime`,`userId`,`extra`) VALUES (?,?,?,?,?,?,?,?,?)"

        override fun bind(statement: SupportSQLiteStatement, entity: BookmarkEntity) {
            statement.bindLong(1, entity.bookId.toLong())
            statement.bindLong(2, entity.chapterId.toLong())
            statement.bindLong(3, entity.chapterPosition.toLong())
            statement.bindLong(4, entity.indexPosition.toLong())
            statement.bindString(5, entity.chapterTitle)
            statement.bindString(6, entity.markDesc)
            statement.bindLong(7, entity.createTime)
            statement.bindLong(8, entity.userId.toLong())
            statement.bindLong(9, entity.extra.toLong())
        }
    }

    fun insert(entity: BookmarkEntity) {
        database.runInsert(insertAdapter, listOf(entity))
    }

    /** Deletes the user's bookmarks at these positions of a chapter. */
    fun delete(bookId: Int, chapterId: Int, positions: List<Int>, userId: Int) {
        // With one transaction around the loop, either every listed position is deleted or, if one
        // delete throws, none are. An empty list deletes nothing.
        database.runInTransaction {
            positions.forEach {
                // Each call removes every row matching book, chapter, position and user, so
                // several bookmarks at one position all go.
                database.openHelper.writableDatabase.delete("bookmark", "bookId=? and chapterId=? and chapterPosition=? and userId=?", arrayOf<Any>(bookId, chapterId, it, userId))
            }
        }
    }
}

/*
 * Stores bought chapters in subscribe, one row per book, chapter and user, with an entire flag for
 * whole-book purchases. Both insert overloads go through runInsert, so a list is written in a
 * single transaction. getSubscribes reads every row for a book and user, and delete removes all of
 * them.
 */
package dao

import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.sqlite.db.SupportSQLiteStatement
import app.book.SubscribeIdsEntity
import app.util6.UserDataCleanupSqlQuery

/**
 * The chapters each user has bought (entire: the whole book).
 */
class SubscribeDao(@JvmField val database: RoomDatabase) {

    private val insertAdapter = object : EntityInsertionAdapter<SubscribeIdsEntity>(database) {
        override fun createQuery() = "INSERT OR REPLACE INTO `subscribe` (`bookId`,`chapterId`,`entire`,`userId`) VALUES (?,?,?,?)"

        override fun bind(statement: SupportSQLiteStatement, entity: SubscribeIdsEntity) {
            statement.bindLong(1, entity.bookId.toLong())
            statement.bindLong(2, entity.chapterId.toLong())
            statement.bindLong(3, if (entity.entire) 1L else 0L)
            statement.bindLong(4, entity.userId.toLong())
        }
    }

    /** "delete from subscribe where bookId=? and userId=?" */
    private val deleteStatement = UserDataCleanupSqlQuery(database, 12)

    fun insert(entity: SubscribeIdsEntity) {
        database.runInsert(insertAdapter, listOf(entity))
    }

    fun insert(entities: List<SubscribeIdsEntity>) {
        // The whole list shares one transaction, so if one insert fails, none of the list is
        // saved. An empty list inserts nothing.
        database.runInsert(insertAdapter, entities)
    }

    fun getSubscribes(bookId: Int, userId: Int): List<SubscribeIdsEntity> {
        val query = RoomSQLiteQuery.acquire("select * from subscribe where bookId=? and userId=?", 2)
        query.bindLong(1, bookId.toLong())
        query.bindLong(2, userId.toLong())
        return database.readList(query) {
            // The constructor takes userId before entire, which is not the column order used when
            // inserting.
            SubscribeIdsEntity(it.int("bookId"), it.int("chapterId"), it.int("userId"), it.bool("entire"))
        }
    }

    fun delete(bookId: Int, userId: Int): Int = database.runUpdate(deleteStatement) {
        it.bindLong(1, bookId.toLong())
        it.bindLong(2, userId.toLong())
    }
}

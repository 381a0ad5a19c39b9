/*
 * Stores reading time per day and user in reading_statistic. insert writes or replaces a day's row
 * with both totals, get reads one day for one user, and queryByUser reads all of that user's days.
 * clearPending sets a day's pending seconds to zero and leaves the total as it is. Both queries
 * map their rows with read.
 */
package dao

import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.sqlite.db.SupportSQLiteStatement
import app.book.ReadingStatisticEntity
import app.util6.UserDataCleanupSqlQuery

/**
 * Reading time per user and day; pendingTimeSeconds is what the server has not been told yet.
 */
class ReadingStatisticDao(@JvmField val database: RoomDatabase) {

    private val insertAdapter = object : EntityInsertionAdapter<ReadingStatisticEntity>(database) {
        override fun createQuery() = "INSERT OR REPLACE INTO `reading_statistic` (`date`,`userId`,`totalTimeSeconds`,`pendingTimeSeconds`) VALUES (?,?,?,?)"

        override fun bind(statement: SupportSQLiteStatement, entity: ReadingStatisticEntity) {
            statement.bindLong(1, entity.date.toLong())
            statement.bindLong(2, entity.userId.toLong())
            statement.bindLong(3, entity.totalTimeSeconds.toLong())
            statement.bindLong(4, entity.pendingTimeSeconds.toLong())
        }
    }

    /** "update `reading_statistic` set pendingTimeSeconds=0 where date=? and userId=?" */
    private val clearPendingStatement = UserDataCleanupSqlQuery(database, 9)

    fun insert(entity: ReadingStatisticEntity) {
        database.runInsert(insertAdapter, listOf(entity))
    }

    fun get(date: Int, userId: Int): ReadingStatisticEntity? {
        val query = RoomSQLiteQuery.acquire("select * from `reading_statistic` where date=? and userId=?", 2)
        query.bindLong(1, date.toLong())
        query.bindLong(2, userId.toLong())
        // Only the first matching row is kept; null means the user has no row for that date.
        return database.readList(query, read = ::read).firstOrNull()
    }

    fun queryByUser(userId: Int): List<ReadingStatisticEntity> {
        val query = RoomSQLiteQuery.acquire("select * from `reading_statistic` where userId=?", 1)
        query.bindLong(1, userId.toLong())
        // There is no order clause, so the days come back in whatever order SQLite returns them.
        return database.readList(query, read = ::read)
    }

    /**
     * Returns the number of rows changed. For example, a row with total 600 and pending 120 keeps
     * 600 and gets pending 0.
     */
    fun clearPending(date: Int, userId: Int): Int = database.runUpdate(clearPendingStatement) {
        it.bindLong(1, date.toLong())
        it.bindLong(2, userId.toLong())
    }

    private fun read(cursor: android.database.Cursor) = ReadingStatisticEntity(
        cursor.int("date"), cursor.int("userId"), cursor.int("totalTimeSeconds"), cursor.int("pendingTimeSeconds")
    )
}

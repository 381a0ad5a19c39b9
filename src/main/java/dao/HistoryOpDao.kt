/*
 * Keeps queued reading-history operations in the history_op table, separated by user. insert
 * writes or replaces one operation, getAll reads one user's operations with the highest id first,
 * and deleteUpTo or deleteAll remove them. Each write goes through runInsert or runUpdate, so each
 * runs in its own transaction.
 */
package dao

import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.sqlite.db.SupportSQLiteStatement
import app.util6.UserDataCleanupSqlQuery
import com.elritix.data.database.entity.HistoryOpEntity

/**
 * Reading-history operations waiting to be synced, per user.
 */
class HistoryOpDao(@JvmField val database: RoomDatabase) {

    private val insertAdapter = object : EntityInsertionAdapter<HistoryOpEntity>(database) {
        override fun createQuery() = "INSERT OR REPLACE INTO `history_op` (`id`,`bookId`,`chapterId`,`readTime`,`uid`) VALUES (?,?,?,?,?)"

        override fun bind(statement: SupportSQLiteStatement, entity: HistoryOpEntity) {
            // A null id is bound as SQL NULL; any other id is bound as given.
            if (entity.id == null) statement.bindNull(1) else statement.bindLong(1, entity.id)
            statement.bindLong(2, entity.bookId.toLong())
            statement.bindLong(3, entity.chapterId.toLong())
            statement.bindLong(4, entity.readTime.toLong())
            statement.bindLong(5, entity.uid.toLong())
        }
    }

    /** "delete from `history_op` where id <= ? and uid=?" */
    private val deleteUpToStatement = UserDataCleanupSqlQuery(database, 4)

    /** "delete from `history_op` where uid=?" */
    private val deleteAllStatement = UserDataCleanupSqlQuery(database, 5)

    fun insert(entity: HistoryOpEntity) {
        database.runInsert(insertAdapter, listOf(entity))
    }

    /** Newest first. */
    fun getAll(uid: Int): List<HistoryOpEntity> {
        val query = RoomSQLiteQuery.acquire("select * from `history_op` where uid=? order by id desc", 1)
        query.bindLong(1, uid.toLong())
        return database.readList(query) {
            HistoryOpEntity(it.long("id"), it.int("bookId"), it.int("chapterId"), it.int("readTime"), it.int("uid"))
        }
    }

    /**
     * Returns the number of rows removed. For example, if user 2 has ids 3, 5 and 9, deleteUpTo(5,
     * 2) binds 5 and then 2, removes two rows and leaves 9.
     */
    fun deleteUpTo(id: Long, uid: Int): Int = database.runUpdate(deleteUpToStatement) {
        it.bindLong(1, id)
        it.bindLong(2, uid.toLong())
    }

    /**
     * Binds only the user, so every queued operation of that user goes, whatever its id. Returns
     * how many rows were removed.
     */
    fun deleteAll(uid: Int): Int = database.runUpdate(deleteAllStatement) { it.bindLong(1, uid.toLong()) }
}

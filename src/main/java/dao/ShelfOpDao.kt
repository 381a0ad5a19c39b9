/*
 * Queues shelf operations in shelf_op. insert writes or replaces one operation, getAll returns
 * every queued operation with the highest id first, and delete or deleteUpTo remove them. getAll
 * and delete do not filter by user; deleteUpTo does.
 */
package dao

import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.SharedSQLiteStatement
import androidx.sqlite.db.SupportSQLiteStatement
import app.util6.UserDataCleanupSqlQuery
import com.elritix.data.database.entity.ShelfOpEntity

/**
 * Shelf operations (add, remove) waiting to be synced.
 */
class ShelfOpDao(@JvmField val database: RoomDatabase) {

    private val insertAdapter = object : EntityInsertionAdapter<ShelfOpEntity>(database) {
        override fun createQuery() = "INSERT OR REPLACE INTO `shelf_op` (`id`,`bookId`,`op`,`uid`) VALUES (?,?,?,?)"

        override fun bind(statement: SupportSQLiteStatement, entity: ShelfOpEntity) {
            if (entity.id == null) statement.bindNull(1) else statement.bindLong(1, entity.id)
            statement.bindLong(2, entity.bookId.toLong())
            statement.bindLong(3, entity.op.toLong())
            statement.bindLong(4, entity.uid.toLong())
        }
    }

    /** "delete from `shelf_op` where id <= ? and uid=?" */
    private val deleteUpToStatement = UserDataCleanupSqlQuery(database, 10)

    private val deleteStatement = object : SharedSQLiteStatement(database) {
        // Matches on the book only, so the queued operations of every user for that book are
        // removed.
        override fun createQuery() = "delete from `shelf_op` where bookId=?"
    }

    fun insert(entity: ShelfOpEntity) {
        database.runInsert(insertAdapter, listOf(entity))
    }

    /** Newest first. */
    fun getAll(): List<ShelfOpEntity> {
        val query = RoomSQLiteQuery.acquire("select * from `shelf_op` order by id desc", 0)
        return database.readList(query) { ShelfOpEntity(it.long("id"), it.int("bookId"), it.int("op"), it.int("uid")) }
    }

    fun delete(bookId: Int): Int = database.runUpdate(deleteStatement) { it.bindLong(1, bookId.toLong()) }

    /**
     * Removes this user's operations with an id up to and including the given one. For example,
     * with ids 4, 6 and 8, deleteUpTo(6, uid) leaves only 8. The return value counts the removed
     * rows.
     */
    fun deleteUpTo(id: Long, uid: Int): Int = database.runUpdate(deleteUpToStatement) {
        it.bindLong(1, id)
        it.bindLong(2, uid.toLong())
    }
}

/*
 * Keeps search keywords in search_history. insert adds one, delete removes every row with a given
 * keyword, clear empties the table, and getSearchList streams the newest keywords. Each write runs
 * in its own transaction. Every write to the table makes the stream read again.
 */
package dao

import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.RxRoom
import androidx.room.SharedSQLiteStatement
import androidx.sqlite.db.SupportSQLiteStatement
import com.elritix.data.database.entity.SearchHistoryEntity
import io.reactivex.Flowable

/**
 * The search keyword history of the main database, newest first.
 */
class SearchHistoryDao(@JvmField val database: RoomDatabase) {

    private val insertAdapter = object : EntityInsertionAdapter<SearchHistoryEntity>(database) {
        override fun createQuery() = "INSERT OR REPLACE INTO `search_history` (`id`,`keyword`) VALUES (?,?)"

        override fun bind(statement: SupportSQLiteStatement, entity: SearchHistoryEntity) {
            if (entity.id == null) statement.bindNull(1) else statement.bindLong(1, entity.id.toLong())
            statement.bindString(2, entity.keyword)
        }
    }

    private val deleteStatement = object : SharedSQLiteStatement(database) {
        override fun createQuery() = "delete from `search_history` where keyword=?"
    }

    private val clearStatement = object : SharedSQLiteStatement(database) {
        override fun createQuery() = "delete from `search_history`"
    }

    fun insert(entity: SearchHistoryEntity) {
        database.runInsert(insertAdapter, listOf(entity))
    }

    fun delete(keyword: String) {
        // The changed-row count is dropped, and deleting an unknown keyword changes nothing.
        database.runUpdate(deleteStatement) { it.bindString(1, keyword) }
    }

    fun clear() {
        database.runUpdate(clearStatement) {}
    }

    /**
     * The latest keywords, at most [limit], again each time the history changes.
     */
    fun getSearchList(limit: Int): Flowable<List<String>> {
        // The query is acquired and bound once, outside the flowable, and every re-read runs that
        // same bound query. A limit of 0 gives an empty list.
        val query = RoomSQLiteQuery.acquire("select keyword from `search_history` order by id desc limit ?", 1)
        query.bindLong(1, limit.toLong())
        return RxRoom.createFlowable(database, arrayOf("search_history")) {
            // release = false keeps the query usable for the next re-read. Column 0 is keyword,
            // the only selected column.
            database.readList(query, release = false) { it.getString(0) }
        }
    }
}

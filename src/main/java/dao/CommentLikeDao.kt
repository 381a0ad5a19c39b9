package dao

import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.SharedSQLiteStatement

/** The comment_like table; comment screens query it through [database]. */
class CommentLikeDao(@JvmField val database: RoomDatabase) {

    private val saveStatement = object : SharedSQLiteStatement(database) {
        override fun createQuery() = "INSERT OR REPLACE INTO `comment_like` (`id`,`like`) VALUES (?,?)"
    }

    /** Keeps whether the user likes the comment [id] (1) or took the like back (0). */
    fun save(id: Int, like: Boolean) {
        database.runUpdate(saveStatement) {
            it.bindLong(1, id.toLong())
            it.bindLong(2, if (like) 1L else 0L)
        }
    }

    /** The stored like of the comment [id]: 1 liked, 0 not (or never liked here). */
    fun like(id: Int): Int {
        val query = RoomSQLiteQuery.acquire("select * from comment_like where id=?", 1)
        query.bindLong(1, id.toLong())
        return database.readList(query) { it.int("like") }.firstOrNull() ?: 0
    }
}

package dao

import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement

/**
 * The user_action_show_time table of the user-action database: when a book's action dialog was
 * last shown (time in seconds).
 */
class UserActionDao(@JvmField val db: RoomDatabase) {

    @JvmField
    val deleteAllStatement = object : SharedSQLiteStatement(db) {
        override fun createQuery() = "DELETE FROM `user_action_show_time`"
    }

    /** Binds the cutoff time in seconds; older rows go. */
    @JvmField
    val deleteExpiredStatement = object : SharedSQLiteStatement(db) {
        override fun createQuery() = "DELETE FROM `user_action_show_time` WHERE `time` < ?"
    }

    /** When the popup [id] was last shown, in seconds; 0 when it never was. */
    fun showTime(id: Int): Long =
        db.query("SELECT `time` FROM `user_action_show_time` WHERE `book_id` = ?", arrayOf<Any?>(id)).use {
            if (it.moveToFirst()) it.getLong(0) else 0L
        }

    @JvmField
    val saveStatement = object : SharedSQLiteStatement(db) {
        override fun createQuery() = "INSERT OR REPLACE INTO `user_action_show_time` (`book_id`, `time`) VALUES (?, ?)"
    }

    /** Records that the popup [id] was shown at [time] (seconds). */
    fun saveShowTime(id: Int, time: Long) {
        val statement = saveStatement.acquire()
        try {
            statement.bindLong(1, id.toLong())
            statement.bindLong(2, time)
            db.runInTransaction { statement.executeInsert() }
        } finally {
            saveStatement.release(statement)
        }
    }
}

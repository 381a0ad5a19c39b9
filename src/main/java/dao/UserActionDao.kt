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
}

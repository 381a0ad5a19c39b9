package dao

import androidx.room.RoomDatabase

/** The user_action_show_time table of the main database. No query is made yet. */
class UserActionShowTimeDao(@JvmField val database: RoomDatabase)

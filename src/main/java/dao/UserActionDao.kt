package dao

import androidx.room.RoomDatabase

/** The user_action_show_time table of the user-action database. No query is made yet. */
class UserActionDao(@JvmField val database: RoomDatabase)

package dao

import androidx.room.RoomDatabase

/** The bookmark table; the reader queries it through [database]. */
class BookmarkDao(@JvmField val database: RoomDatabase)

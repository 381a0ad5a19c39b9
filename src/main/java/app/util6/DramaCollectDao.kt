package app.util6

import androidx.room.RoomDatabase

/** The drama_collect table. No query is made yet. */
class DramaCollectDao(@JvmField val database: RoomDatabase)

package dao

import androidx.room.RoomDatabase

/** The drama_record table. No query is made yet. */
class DramaRecordDao(@JvmField val database: RoomDatabase)

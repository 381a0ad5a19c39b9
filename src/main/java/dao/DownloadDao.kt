package dao

import androidx.room.RoomDatabase

/** The download table; the download screen queries it through [database]. */
class DownloadDao(@JvmField val database: RoomDatabase)

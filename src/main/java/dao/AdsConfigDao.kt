package dao

import androidx.room.RoomDatabase

/** The ads_config table; the home screen queries it through [database]. */
class AdsConfigDao(@JvmField val database: RoomDatabase)

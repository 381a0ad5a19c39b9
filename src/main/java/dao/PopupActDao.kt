package dao

import androidx.room.RoomDatabase

/** The PopupActEntity table: pop-up activities shown at start. No query is made yet. */
class PopupActDao(@JvmField val database: RoomDatabase)

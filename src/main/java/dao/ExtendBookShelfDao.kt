package dao

import androidx.room.RoomDatabase

/**
 * The extend_book_shelf view: shelf rows with their reading state. BookShelfRepository queries it
 * through [database].
 */
class ExtendBookShelfDao(@JvmField val database: RoomDatabase)

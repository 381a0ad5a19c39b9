/*
 * Abstract Room database that exposes the UserActionDao accessor.
 */
package com.elritix.data.useraction.database

import androidx.room.RoomDatabase

import dao.UserActionDao

abstract class AppDatabase : RoomDatabase() {
    abstract fun userActionDao(): UserActionDao
}

package com.elritix.data.comment.database

import androidx.room.RoomDatabase
import dao.CommentLikeDao

/**
 * Room database of the comment module
 */
abstract class AppDatabase : RoomDatabase() {

    /**
     * database entry
     *
     * @return comment dao
     */
    abstract fun commentDao(): CommentLikeDao
}

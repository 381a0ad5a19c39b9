package dao

import androidx.room.RoomDatabase

/** The comment_like table; comment screens query it through [database]. */
class CommentLikeDao(@JvmField val database: RoomDatabase)

package com.elritix.data.database.entity

/**
 * One reading-history operation of a user, kept until it is synced to the cloud. A null id lets
 * the database assign one.
 */
data class HistoryOpEntity(val id: Long?, val bookId: Int, val chapterId: Int, val readTime: Int, val uid: Int)

package com.elritix.data.database.entity

/**
 * One shelf operation of a user (op 1 adds the book, 2 removes it), kept until it is synced. A
 * null id lets the database assign one.
 */
data class ShelfOpEntity(val id: Long?, val bookId: Int, val op: Int, val uid: Int)

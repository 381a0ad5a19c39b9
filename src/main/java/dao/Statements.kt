/*
 * Helpers that the DAO classes in this package use to run Room statements and map cursor rows.
 * runUpdate and runInsert wrap a single write in a transaction that commits only when the write
 * returns normally. readList turns a query into a list through a row mapper. The Cursor extensions
 * read a column by name, and bindText binds nullable text.
 */
package dao

import android.database.Cursor
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.SharedSQLiteStatement
import androidx.room.util.query
import androidx.sqlite.db.SupportSQLiteStatement

/**
 * Runs one shared update or delete statement inside a transaction and returns the rows it
 * changed. The statement is released even when the transaction fails.
 */
internal fun RoomDatabase.runUpdate(shared: SharedSQLiteStatement, bind: (SupportSQLiteStatement) -> Unit): Int {
    // Room's check that this blocking call is not made from inside a suspending transaction.
    assertNotSuspendingTransaction()
    val statement = shared.acquire()
    bind(statement)
    try {
        beginTransaction()
        try {
            // If this throws, setTransactionSuccessful is skipped, and endTransaction rolls the
            // write back.
            val changed = statement.executeUpdateDelete()
            setTransactionSuccessful()
            return changed
        } finally {
            endTransaction()
        }
    } finally {
        shared.release(statement)
    }
}

/** Inserts the entities in one transaction. */
internal fun <T> RoomDatabase.runInsert(adapter: EntityInsertionAdapter<T>, entities: Iterable<T>) {
    assertNotSuspendingTransaction()
    beginTransaction()
    try {
        adapter.insert(entities)
        setTransactionSuccessful()
    } finally {
        endTransaction()
    }
}

/** Reads every row of the query; the query is released afterwards. */
internal fun <T> RoomDatabase.readList(query: RoomSQLiteQuery, release: Boolean = true, read: (Cursor) -> T): List<T> {
    assertNotSuspendingTransaction()
    val cursor = query(this, query, false, null)
    try {
        // The list is sized to the row count up front; a query with no rows gives an empty list.
        val result = ArrayList<T>(cursor.count)
        while (cursor.moveToNext()) {
            result.add(read(cursor))
        }
        return result
    } finally {
        cursor.close()
        if (release) query.release()
    }
}

internal fun Cursor.int(column: String) = getInt(getColumnIndexOrThrow(column))

internal fun Cursor.long(column: String) = getLong(getColumnIndexOrThrow(column))

internal fun Cursor.float(column: String) = getFloat(getColumnIndexOrThrow(column))

/**
 * Any non-zero value, for example 2, reads as true.
 */
internal fun Cursor.bool(column: String) = getInt(getColumnIndexOrThrow(column)) != 0

/**
 * A NULL value comes back as an empty string, so callers get a non-null String.
 */
internal fun Cursor.text(column: String): String = getString(getColumnIndexOrThrow(column)) ?: ""

internal fun Cursor.textOrNull(column: String): String? = getColumnIndexOrThrow(column).let { if (isNull(it)) null else getString(it) }

internal fun SupportSQLiteStatement.bindText(index: Int, value: String?) {
    if (value == null) bindNull(index) else bindString(index, value)
}

/*
 * Wraps one untyped delegate whose meaning depends on the constructor used: a Room database picked
 * by an integer kind, the app's manifest meta-data Bundle, a BookDetailFragment, or a c_2 store.
 * Each member casts delegate to the type it expects at call time, so calling a member on a holder
 * built another way throws ClassCastException. deleteUserActions walks from the store down to the
 * user-action database, and the comment callback reloads the fragment's score and clears its
 * detail view model.
 */
package app.adapter

import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle
import androidx.room.Room
import app.dispatch.SourceWrapper
import com.briveto.app.ui.bookdetail.BookDetailFragment
import com.briveto.app.ui.bookdetail.BookScoreViewModel
import com.briveto.app.ui.comment.dialog.CommentDialogListener
import com.elritix.data.useraction.database.AppDatabase
import migration.MigrationHolder

/**
 * delegate is public and mutable, so its type can change after construction and every cast below
 * sees the current value.
 */
open class DatabaseHolder(@JvmField var delegate: Any?): CommentDialogListener {
    constructor(): this(null)

    constructor(store: androidx.work.impl.model.c_2) : this(delegate = store)

    /** The database a (context, kind) holder opened. */
    val database: Any?
        get() = delegate

    /**
     * Only 29, 23 and 20 are special-cased: the main, user-action and comment databases. Any other
     * value stores the manifest meta-data, with Bundle.EMPTY standing in when it is absent, so firebaseSessionsEnabled's cast to Bundle
     * still holds.
     */
    constructor(context: Context, i: Int): this(when (i) {
        // All three database branches call allowMainThreadQueries, so queries on these databases
        // may run on whichever thread calls them, the UI thread included.
        29 -> {
            Room.databaseBuilder(
                context,
                com.elritix.data.database.AppDatabase::class.java,
                "${context.packageName}.db"
            ).run {
                // The migrations chain 30 to 34 one step at a time, so an older file at any
                // version in that range is upgraded in sequence.
                addMigrations(MigrationHolder(30, 31, 1))
                addMigrations(MigrationHolder(31, 32, 2))
                addMigrations(MigrationHolder(32, 33, 3))
                addMigrations(MigrationHolder(33, 34, 4))
                allowMainThreadQueries()
                build()
            }
        }
        23 -> {
            val migration78 = MigrationHolder(2, 3, 0)
            Room.databaseBuilder(
                context,
                AppDatabase::class.java,
                "${context.packageName}.user.action.db"
            ).run {
                addMigrations(migration78)
                allowMainThreadQueries()
                build()
            }
        }
        // No migrations are registered for the comment database.
        20 -> {
            Room.databaseBuilder(
                context,
                com.elritix.data.comment.database.AppDatabase::class.java,
                "${context.packageName}.comment.db"
            ).run {
                allowMainThreadQueries()
                build()
            }
        }
        else -> context.packageManager.getApplicationInfo(
            context.packageName,
            PackageManager.GET_META_DATA
        ).metaData ?: Bundle.EMPTY
    }
    ) {}

    override fun onCommentPosted(
        type: Int,
        status: Int,
        commentContent: String,
        commentId: String
    ) {
        // A bookId that does not parse as an integer loads the score for 0.
        val fragment = delegate as BookDetailFragment
        (fragment.commentViewModel as BookScoreViewModel).loadScore(
            fragment.bookId.toIntOrNull() ?: 0
        )
        fragment.detailViewModel.clear()
    }

    val firebaseSessionsEnabled: Boolean?
        get() {
            val metaData = delegate as Bundle
            // Returns null when the key is absent, so callers can tell unset from false.
            return if (metaData.containsKey("firebase_sessions_enabled")) {
                metaData.getBoolean("firebase_sessions_enabled")
            } else null
        }

    fun deleteUserActions(deleteAll: Boolean) {
        // Every link in this chain must have the cast type or a ClassCastException is thrown.
        val database = ((((delegate as androidx.work.impl.model.c_2).c as SourceWrapper<*>).source as DatabaseHolder).delegate as AppDatabase)
        if (deleteAll) {
            val dao = database.userActionDao()
            val db = dao.db
            // Both branches run blocking on the caller's thread and fail inside a suspending Room
            // transaction.
            db.assertNotSuspendingTransaction()
            val stub = dao.deleteAllStatement
            val statement = stub.acquire()
            // The outer finally releases the statement back to the stub even when execution
            // throws. The inner finally ends the transaction in every case.
            try {
                db.beginTransaction()
                try {
                    statement.executeUpdateDelete()
                    db.setTransactionSuccessful()
                } finally {
                    db.endTransaction()
                }
            } finally {
                stub.release(statement)
            }
            // Returning here keeps the expiry delete from also running after a full delete.
            return
        }
        val dao = database.userActionDao()
        // entries older than 30 days, in seconds
        val currentTime = (System.currentTimeMillis() / 1000L - 2592000).toInt()
        val db = dao.db
        db.assertNotSuspendingTransaction()
        val stub = dao.deleteExpiredStatement
        val statement = stub.acquire()
        // The cutoff is bound before the transaction opens, and the statement is released in the
        // outer finally below.
        statement.bindLong(1, currentTime.toLong())
        try {
            db.beginTransaction()
            try {
                statement.executeUpdateDelete()
                db.setTransactionSuccessful()
            } finally {
                db.endTransaction()
            }
        } finally {
            stub.release(statement)
        }
    }

}

/*
 * Keeps four untyped slots (lock, factory, store, defaults) whose meaning depends on which
 * constructor built the instance, and each method casts them back to the types its constructor
 * stored. The view-model path looks up a key in the store's map while holding the SyncLock, and
 * creates a model through the factory when the cached entry is not of the requested class. The
 * database path runs a Room read and a shared update statement against the AppDatabase held in
 * store. The tracking path hands the stored event list to n.g once. Calling a method on an
 * instance built by a different constructor ends in a ClassCastException.
 */
package common

import android.database.Cursor
import androidx.lifecycle.j0_2
import androidx.lifecycle.o1_2
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.y1_2
import androidx.room.SharedSQLiteStatement
import androidx.work.impl.model.b_2
import androidx.work.impl.model.v_2
import callbacks.Callback
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.n
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.q_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.r_2
import com.elritix.data.database.AppDatabase
import cursors.CursorHelper
import extras.Extras
import extras.MutableExtras
import model.ReadingStatistic
import queries.QueryHelper
import sync.SyncLock
import androidx.room.RoomSQLiteQuery

class AdPool {

    /**
     * What this slot holds depends on the constructor: a SyncLock, a channel, the value from
     * r_2.a(), or a SharedStatement over the database.
     */
    @JvmField
    val lock: Any?
    @JvmField
    var factory: Any?
    @JvmField
    var store: Any?
    @JvmField
    val defaults: Any?

    /* constructors */

    constructor(store: y1_2, factory: ViewModelProvider.Factory, defaultExtras: Extras) {
        this.lock = SyncLock(10)
        this@AdPool.store = store
        this@AdPool.factory = factory
        this@AdPool.defaults = defaultExtras
    }

    constructor(value: Any?, primary: Callback, secondary: Callback, channel: kotlinx.coroutines.channels.b_2) {
        this.lock = channel
        this@AdPool.store = value
        this@AdPool.factory = primary
        this@AdPool.defaults = secondary
    }

    /**
     * Tracking layout: store keeps the event list until flushTrackingEvents passes it, together
     * with the r_2.a() result held in lock, to n.g.
     */
    constructor(trackingEvents: ArrayList<*>, primaryItems: List<*>, secondaryItems: List<*>) {
        val vastTracker = r_2.a()
        this.lock = vastTracker
        this@AdPool.store = trackingEvents
        this@AdPool.factory = primaryItems
        this@AdPool.defaults = secondaryItems
    }

    /**
     * Database layout: store is the AppDatabase that the query methods cast to RoomDatabase, and
     * lock is the reusable statement that updateStatistics acquires and releases.
     */
    constructor(database: AppDatabase) {
        this.lock = SharedStatement(database, 9)
        this@AdPool.store = database
        this@AdPool.factory = b_2(database, 18, false)
        this@AdPool.defaults = v_2(database, 1)
    }

    /**
     * Works only once: store is cleared after the list is passed on, so a second call does
     * nothing.
     */
    fun flushTrackingEvents() {
        val trackingEvents = store as ArrayList<*>?
        if (trackingEvents != null) {
            n.g(lock as q_2, trackingEvents, null, 14)
            store = null
        }
    }

    /**
     * Returns the row that matches both keys, or null when the cursor is empty; if several rows
     * match, only the first is read.
     */
    fun queryReadingStatistic(userId: Int, date: Int): ReadingStatistic? {
        val sql = "select * from `reading_statistic` where date=? and userId=?"
        val roomQuery: androidx.room.RoomSQLiteQuery = RoomSQLiteQuery.acquire(sql, 2)
        val arg1 = 1 // _argIndex = 1
        // Values are bound in SQL order: date goes to the first placeholder and userId to the
        // second.
        roomQuery.bindLong(arg1, date.toLong())
        val arg2 = 2 // _argIndex = 2
        roomQuery.bindLong(arg2, userId.toLong())

        val database = store as androidx.room.RoomDatabase
        // Room does not allow this blocking query inside a suspending transaction, and the
        // assertion fails at once in that case.
        database.assertNotSuspendingTransaction()
        val cursor: Cursor = QueryHelper.query(database, roomQuery, false)

        try {
            val dateIndex = CursorHelper.columnIndex(cursor, "date")
            val userIdIndex = CursorHelper.columnIndex(cursor, "userId")
            val totalSecondsIndex = CursorHelper.columnIndex(cursor, "totalTimeSeconds")
            val pendingSecondsIndex = CursorHelper.columnIndex(cursor, "pendingTimeSeconds")

            return if (cursor.moveToFirst()) {
                ReadingStatistic(
                    cursor.getInt(dateIndex),
                    cursor.getInt(userIdIndex),
                    cursor.getInt(totalSecondsIndex),
                    cursor.getInt(pendingSecondsIndex)
                )
            } else {
                null
            }
        } finally {
            // The cursor is closed and the pooled query released even when mapping throws, so the
            // query object can be reused.
            cursor.close()
            roomQuery.release()
        }
    }

    /**
     * Executes the shared statement with date and userId bound, inside a transaction; the
     * statement comes from the SharedStatement in lock and goes back to it afterwards.
     */
    fun updateStatistics(userId: Int, date: Int) {
        val database = store as androidx.room.RoomDatabase
        database.assertNotSuspendingTransaction()

        val db: SharedSQLiteStatement = lock as SharedStatement
        val statement = db.acquire()
        val arg1 = 1 // _argIndex = 1
        statement.bindLong(arg1, date.toLong())
        val arg2 = 2 // _argIndex = 2
        statement.bindLong(arg2, userId.toLong())

        try {
            database.beginTransaction()

            try {
                statement.executeUpdate()
                // The transaction commits only because success is marked before endTransaction; if
                // executeUpdate throws, endTransaction rolls it back.
                database.setTransactionSuccessful()
            } finally {
                database.endTransaction()
            }
        } finally {
            // Releasing happens in the outer finally, so the shared statement is returned even
            // when the transaction fails.
            db.release(statement)
        }
    }

    /* get view model */

    fun getOrCreateViewModel(modelClass: kotlin.jvm.internal.f_2, key: String): ViewModel {
        // Every lookup and insert in the store's map runs under the SyncLock, so two callers using
        // the same key cannot both create a model.
        return synchronized(lock as SyncLock) {
            val store = this@AdPool.store as y1_2

            var viewModel: ViewModel? = store.a[key]

            // An entry of another class under the same key is never returned; the else branch
            // replaces it.
            if (modelClass.isInstance(viewModel)) {
                if (this@AdPool.factory is o1_2) {
                    useFactory(viewModel!!)
                }

                viewModel!!
            } else {
                // The key is set on a MutableExtras built from the defaults, not on the defaults
                // object itself.
                val extras = MutableExtras(this@AdPool.defaults as Extras)

                extras.set(j0_2.e, key)

                val created = createViewModel(this@AdPool.factory as ViewModelProvider.Factory, modelClass, extras)

                val viewModelStore = this@AdPool.store as y1_2

                // put returns the entry it displaced, and b() is called on that entry after the
                // new model is already in place.
                val prev = viewModelStore.a.put(key, created)

                if (prev != null) {
                    prev.b()
                }

                created
            }
        }
    }

    /**
     * Tries the factory's overloads in turn, starting with the one that takes the class and extras
     * and ending with the one that takes only the converted class; an AbstractMethodError from a
     * factory that lacks an overload moves on to the next.
     */
    private fun createViewModel(factory: ViewModelProvider.Factory, modelClass: kotlin.jvm.internal.f_2, extras: MutableExtras): ViewModel {
        try {
            return factory.b(modelClass, extras)
        } catch (e: AbstractMethodError) {
            try {
                return factory.c(androidx.databinding.g_2.t(modelClass), extras)
            } catch (e: AbstractMethodError) {
                return factory.a(androidx.databinding.g_2.t(modelClass))
            }
        }
    }

    /**
     * Does nothing unless the factory's d is non-null; in that case its e must be non-null because
     * of the !! cast.
     */
    private fun useFactory(viewModel: ViewModel) {
        val requeryFactory = this.factory as o1_2
        val lifecycle = requeryFactory.d
        if (lifecycle != null) {
            val registry = requeryFactory.e
            j0_2.a(viewModel, registry!!, lifecycle)
        }
    }
}

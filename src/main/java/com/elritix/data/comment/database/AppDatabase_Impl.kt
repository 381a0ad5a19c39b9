/*
 * Implements the comment module's Room database over the single comment_like table. Room calls
 * createOpenHelper to build the SQLite helper, and its OpenDelegate creates, drops, validates and
 * opens the schema at version 1. commentDao hands out one lazily built CommentLikeDao tied to this
 * database. clearAllTables empties the table and then compacts the file.
 */
package com.elritix.data.comment.database

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import dao.CommentLikeDao

class AppDatabase_Impl : AppDatabase() {
    /**
     * Built on the first commentDao() call and reused after that; Kotlin's default lazy is
     * synchronized, so concurrent first calls still create one instance.
     */
    private val _commentDao: Lazy<CommentLikeDao> = lazy {
        CommentLikeDao(this)
    }

    /**
     * Tracks only comment_like, with no shadow tables or views to map.
     */
    public override fun createInvalidationTracker(): InvalidationTracker = InvalidationTracker(this,
        HashMap<String, String>(0), HashMap<String, Set<String>>(0), "comment_like")

    /**
     * This identity hash must stay equal to the one written into room_master_table in
     * createAllTables, or opening an existing file fails the identity check.
     */
    public override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
        // identity hash and legacy hash of the schema
        val _openCallback: RoomOpenHelper = RoomOpenHelper(config, OpenDelegate(),
            "25403f10830ecb72cf76af489b98dc1e", "de221718a003be9350b3b2d118c84540")
        val _helperConfig = SupportSQLiteOpenHelper.Configuration(config.context, config.name,
            _openCallback, false, false)
        return config.sqliteOpenHelperFactory.create(_helperConfig)
    }

    public override fun getAutoMigrations(autoMigrationSpecs: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>):
        List<Migration> = ArrayList<Migration>()

    public override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> =
        HashSet<Class<out AutoMigrationSpec>>()

    public override fun getRequiredTypeConverters(): Map<Class<out Any>, List<Class<out Any>>> {
        val _typeConvertersMap = HashMap<Class<out Any>, List<Class<out Any>>>()
        _typeConvertersMap.put(CommentLikeDao::class.java, emptyList())
        return _typeConvertersMap
    }

    public override fun commentDao(): CommentLikeDao = _commentDao.value

    /**
     * Must run off the main thread. endTransaction sits in finally so the transaction closes even
     * if the delete throws. The WAL checkpoint then pushes pages into the main file, and VACUUM
     * runs only outside a transaction because SQLite refuses it inside one.
     */
    public override fun clearAllTables() {
        super.assertNotMainThread()
        val _db: SupportSQLiteDatabase = super.openHelper.writableDatabase
        try {
            super.beginTransaction()
            _db.execSQL("DELETE FROM `comment_like`")
            super.setTransactionSuccessful()
        } finally {
            super.endTransaction()
            _db.query("PRAGMA wal_checkpoint(FULL)").close()
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM")
            }
        }
    }

    /**
     * Version 1: the comment_like table.
     */
    inner class OpenDelegate : RoomOpenHelper.Delegate(1) {
        override fun createAllTables(db: SupportSQLiteDatabase) {
            db.execSQL("CREATE TABLE IF NOT EXISTS `comment_like` (`id` INTEGER NOT NULL, `like` INTEGER NOT NULL, PRIMARY KEY(`id`))")
            db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
            // INSERT OR REPLACE keeps a single row under this id, so recreating the tables
            // rewrites the hash instead of adding rows.
            db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '25403f10830ecb72cf76af489b98dc1e')")
        }

        override fun dropAllTables(db: SupportSQLiteDatabase) {
            db.execSQL("DROP TABLE IF EXISTS `comment_like`")
            mCallbacks?.forEach { it.onDestructiveMigration(db) }
        }

        override fun onCreate(db: SupportSQLiteDatabase) {
            mCallbacks?.forEach { it.onCreate(db) }
        }

        override fun onOpen(db: SupportSQLiteDatabase) {
            mDatabase = db
            // The invalidation tracker is set up before the registered callbacks run, so those
            // callbacks see a ready tracker.
            internalInitInvalidationTracker(db)
            mCallbacks?.forEach { it.onOpen(db) }
        }

        /**
         * Passes whenever comment_like has any columns; column names and types are not compared,
         * so only a missing table fails.
         */
        override fun onValidateSchema(db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult =
            if (androidx.room.util.TableInfo.read(db, "comment_like").columns.isEmpty())
                RoomOpenHelper.ValidationResult(false, "comment_like is missing")
            else RoomOpenHelper.ValidationResult(true, null)
    }
}

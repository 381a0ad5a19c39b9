/*
 * Room database implementation backed by one table, user_action_show_time, keyed by book_id with a
 * time value. createOpenHelper wires a RoomOpenHelper delegate into the configured SQLite helper
 * factory. That delegate creates the table on first open, checks the live schema against the
 * expected one, and forwards create, open and destructive-migration events to the registered
 * callbacks. The DAO is built lazily on first request. clearAllTables empties the table in a
 * transaction and then compacts the file.
 */
package com.elritix.data.useraction.database

import android.os.Build

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.TableInfo.Companion.read
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper

import dao.UserActionDao

@Suppress("ClassName")
class AppDatabase_Impl : AppDatabase() {
    /**
     * Created on the first userActionDao call and reused afterwards; Kotlin's default lazy is
     * synchronized, so each database instance has one DAO.
     */
    private val _userActionDao: Lazy<UserActionDao> = lazy {
        UserActionDao(this)
    }

    override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
        val _openCallback: SupportSQLiteOpenHelper.Callback =
            RoomOpenHelper(
                config,
                object : RoomOpenHelper.Delegate(3) {
                    override fun createAllTables(db: SupportSQLiteDatabase) {
                        // book_id alone is the primary key, so each book has at most one time row.
                        db.execSQL("CREATE TABLE IF NOT EXISTS `user_action_show_time` (`book_id` INTEGER NOT NULL, `time` INTEGER NOT NULL, PRIMARY KEY(`book_id`))")
                        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
                        // The stored hash must equal the identity hash passed to RoomOpenHelper
                        // below; Room compares them on open to detect a database built for a
                        // different schema.
                        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '9f528c086c6060cc24b5e7c506b47c55')")
                    }

                    override fun dropAllTables(db: SupportSQLiteDatabase) {
                        db.execSQL("DROP TABLE IF EXISTS `user_action_show_time`")
                        // Runs on destructive migration; after the table is dropped, each
                        // registered callback is notified.
                        val _callbacks = this@AppDatabase_Impl.mCallbacks
                        if (_callbacks != null) {
                            for (_callback in _callbacks) {
                                _callback.onDestructiveMigration(db)
                            }
                        }
                    }

                    override fun onCreate(db: SupportSQLiteDatabase) {
                        val _callbacks = this@AppDatabase_Impl.mCallbacks
                        if (_callbacks != null) {
                            for (_callback in _callbacks) {
                                _callback.onCreate(db)
                            }
                        }
                    }

                    override fun onOpen(db: SupportSQLiteDatabase) {
                        // The database is recorded and invalidation tracking is initialised before
                        // user callbacks run, so their onOpen sees a ready database.
                        this@AppDatabase_Impl.mDatabase = db
                        this@AppDatabase_Impl.internalInitInvalidationTracker(db)
                        val _callbacks = this@AppDatabase_Impl.mCallbacks
                        if (_callbacks != null) {
                            for (_callback in _callbacks) {
                                _callback.onOpen(db)
                            }
                        }
                    }

                    override fun onValidateSchema(db: SupportSQLiteDatabase):
                            RoomOpenHelper.ValidationResult {
                        // Expected schema: both columns are INTEGER NOT NULL. book_id has primary
                        // key position 1, and time has position 0, so it is not part of the key.
                        // The table has no foreign keys and no indices.
                        val _columnsUserActionShowTime: HashMap<String, TableInfo.Column> =
                            HashMap<String, TableInfo.Column>(2)
                        _columnsUserActionShowTime.put(
                            "book_id",
                            TableInfo.Column("book_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY)
                        )
                        _columnsUserActionShowTime.put(
                            "time",
                            TableInfo.Column("time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
                        )
                        val _foreignKeysUserActionShowTime: HashSet<TableInfo.ForeignKey> =
                            HashSet<TableInfo.ForeignKey>(0)
                        val _indicesUserActionShowTime: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
                        val _infoUserActionShowTime: TableInfo = TableInfo("user_action_show_time",
                                _columnsUserActionShowTime, _foreignKeysUserActionShowTime, _indicesUserActionShowTime)
                        // Reads the live table definition. Any difference, including a missing
                        // table, returns a failed result containing both descriptions, which makes
                        // RoomOpenHelper reject the database.
                        val _existingUserActionShowTime: TableInfo = read(db,
                                "user_action_show_time")
                        if (!_infoUserActionShowTime.equals(_existingUserActionShowTime)) {
                            return RoomOpenHelper.ValidationResult(false, """
                                    user_action_show_time(com.elritix.data.useraction.database.model.UserActionShowTimeModel).
                                     Expected:
                                    """.trimIndent() + _infoUserActionShowTime + """
                                    
                                     Found:
                                    """.trimIndent() + _existingUserActionShowTime)
                        }
                        return RoomOpenHelper.ValidationResult(true, null)
                    }
                },
                "9f528c086c6060cc24b5e7c506b47c55", "080d624a29021b46d2bc5efd6e7e6477")
        val _sqliteConfig: SupportSQLiteOpenHelper.Configuration =
            SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build()
        // The SQLite helper comes from the configured factory, and the callback above drives table
        // creation, schema validation and opening.
        val _helper: SupportSQLiteOpenHelper = config.sqliteOpenHelperFactory.create(_sqliteConfig)
        return _helper
    }

    override fun createInvalidationTracker(): InvalidationTracker {
        val _shadowTablesMap: HashMap<String, String> = HashMap<String, String>(0)
        val _viewTables: HashMap<String, Set<String>> = HashMap<String, Set<String>>(0)
        // user_action_show_time is the only table whose changes are tracked; there are no shadow
        // tables or views.
        return InvalidationTracker(this, _shadowTablesMap, _viewTables, "user_action_show_time")
    }

    override fun clearAllTables() {
        // Throws when called on the main thread, because the deletes and VACUUM below block.
        super.assertNotMainThread()
        val _db: SupportSQLiteDatabase = super.openHelper.writableDatabase
        // From API 21, foreign key checks are deferred inside the transaction. Older versions
        // instead switch them off before it and back on in the finally block.
        val _supportsDeferForeignKeys: Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP
        try {
            if (!_supportsDeferForeignKeys) {
                _db.execSQL("PRAGMA foreign_keys = FALSE")
            }
            super.beginTransaction()
            if (_supportsDeferForeignKeys) {
                _db.execSQL("PRAGMA defer_foreign_keys = TRUE")
            }
            _db.execSQL("DELETE FROM `user_action_show_time`")
            super.setTransactionSuccessful()
        } finally {
            super.endTransaction()
            if (!_supportsDeferForeignKeys) {
                _db.execSQL("PRAGMA foreign_keys = TRUE")
            }
            // After the delete commits, a full WAL checkpoint moves changes into the main file,
            // and VACUUM reclaims space. VACUUM cannot run inside a transaction, so it is skipped
            // when a caller's outer transaction is still open.
            _db.query("PRAGMA wal_checkpoint(FULL)").close()
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM")
            }
        }
    }

    override fun getRequiredTypeConverters(): Map<Class<out Any>, List<Class<out Any>>> {
        val _typeConvertersMap: HashMap<Class<out Any>, List<Class<out Any>>> = HashMap<Class<out
                Any>, List<Class<out Any>>>()
        // The DAO requires no type converters.
        _typeConvertersMap.put(UserActionDao::class.java, emptyList())
        return _typeConvertersMap
    }

    override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> {
        val _autoMigrationSpecsSet: HashSet<Class<out AutoMigrationSpec>> = HashSet<Class<out
                AutoMigrationSpec>>()
        return _autoMigrationSpecsSet
    }

    /**
     * No auto-migration specs or auto migrations are declared, so version changes depend on
     * migrations supplied through the configuration.
     */
    override fun getAutoMigrations(autoMigrationSpecs: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
        val _autoMigrations: MutableList<Migration> = mutableListOf()
        return _autoMigrations
    }

    override fun userActionDao(): UserActionDao = _userActionDao.value
}

package com.elritix.data.comment.database

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.work.impl.r_2
import dao.CharTree
import sqlite.DatabaseHelper
import sqlite.OpenHelperConfig

class AppDatabase_Impl : AppDatabase() {
    /**
     * The DAO is built on the first commentDao() call and kept. Kotlin's default lazy is
     * synchronized, so concurrent first calls share one instance.
     */
    private val _commentDao: Lazy<CharTree> = lazy {
        CharTree(this)
    }

    /**
     * Only the "comment_like" table is tracked. The shadow-table and view maps are empty.
     */
    public override fun createInvalidationTracker(): InvalidationTracker = InvalidationTracker(this,
        HashMap<String, String>(0), HashMap<String, Set<String>>(0), "comment_like")

    /**
     * Room compares these schema hashes with those stored in an existing database file, so they
     * must change whenever the schema does.
     */
    public override fun createOpenHelper(config: DatabaseConfiguration): DatabaseHelper {
        // identity hash and legacy hash of the schema
        val _openCallback: RoomOpenHelper = RoomOpenHelper(config, r_2(this, 2),
            "25403f10830ecb72cf76af489b98dc1e", "de221718a003be9350b3b2d118c84540")
        val _helperConfig: OpenHelperConfig = OpenHelperConfig(config.context, config.name,
            _openCallback, false, false)
        // The factory from the configuration builds the actual helper, so callers can swap the
        // implementation.
        return config.sqliteOpenHelperFactory.create(_helperConfig)
    }

    /**
     * There are no auto migrations, so moving from an older schema version needs manual migrations
     * in the configuration.
     */
    public override fun createAutoMigrations(autoMigrationSpecs: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>):
        List<Migration> = ArrayList<Migration>()

    public override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> =
        HashSet<Class<out AutoMigrationSpec>>()

    public override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
        val _typeConvertersMap: HashMap<Class<*>, List<Class<*>>> = HashMap<Class<*>, List<Class<*>>>()
        // The DAO is registered with no required type converters.
        _typeConvertersMap.put(CharTree::class.java, emptyList())
        return _typeConvertersMap
    }

    public override fun commentDao(): CharTree = _commentDao.value
}

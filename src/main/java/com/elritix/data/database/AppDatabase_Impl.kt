/*
 * Concrete Room database for schema version 34, with 18 tables, one index and two views. It hands
 * out cached DAOs: thirteen through volatile fields guarded by a lock on the database object, and
 * seven through Kotlin lazy delegates. createOpenHelper wires OpenDelegate into RoomOpenHelper,
 * which creates, drops, validates and opens the schema from the shared TABLES and
 * CREATE_STATEMENTS arrays. The invalidation tracker lists the same tables and maps each view to
 * the tables it reads, so observers of a view hear about writes to those tables.
 */
package com.elritix.data.database

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import dao.AdsConfigDao
import app.util6.BookDao
import dao.BookShelfDao
import dao.BookmarkDao
import dao.CommentLikeDao
import dao.DownloadDao
import app.util6.DramaCollectDao
import dao.DramaRecordDao
import dao.ExtendBookDao
import dao.ExtendBookShelfDao
import dao.HistoryOpDao
import dao.LibraryDao
import dao.PaymentOrderDao
import dao.PopupActDao
import dao.ReadingStatisticDao
import dao.SearchHistoryDao
import dao.ShelfOpDao
import dao.SubscribeDao
import dao.UserActionShowTimeDao
import app.util6.UserDao
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import java.util.Collections
import java.util.HashMap

/**
 * Each DAO is built with this database as its only constructor argument, and the class holds no
 * fields other than the DAO caches.
 */
@Suppress("ClassName", "UNCHECKED_CAST", "LocalVariableName")
class AppDatabase_Impl : AppDatabase() {
  @Volatile
  @JvmField
  var _userDao: UserDao? = null

  @Volatile
  @JvmField
  var _bookDao: BookDao? = null

  @Volatile
  @JvmField
  var _libraryDao: LibraryDao? = null

  @Volatile
  @JvmField
  var _shelfOpDao: ShelfOpDao? = null

  @Volatile
  @JvmField
  var _historyOpDao: HistoryOpDao? = null

  @Volatile
  @JvmField
  var _readingStatisticDao: ReadingStatisticDao? = null

  @Volatile
  @JvmField
  var _subscribeDao: SubscribeDao? = null

  @Volatile
  @JvmField
  var _paymentOrderDao: PaymentOrderDao? = null

  @Volatile
  @JvmField
  var _popupActDao: PopupActDao? = null

  @Volatile
  @JvmField
  var _userActionShowTimeDao: UserActionShowTimeDao? = null

  @Volatile
  @JvmField
  var _bookShelfDao: BookShelfDao? = null

  @Volatile
  @JvmField
  var _dramaRecordDao: DramaRecordDao? = null

  @Volatile
  @JvmField
  var _dramaCollectDao: DramaCollectDao? = null

  override fun paymentOrderDao(): PaymentOrderDao {
    // Fast path without locking: once the field is set, every later call returns here.
    _paymentOrderDao?.let { return it }
    // The lock is the database object itself and is shared by all thirteen field-based getters, so
    // two threads building different DAOs still wait for each other.
    synchronized(this) {
      // Checked again inside the lock because another thread may have assigned the field between
      // the fast-path read and taking the lock; without this check, two DAO instances could be
      // handed out.
      if (_paymentOrderDao == null) {
        // The DAO wires its adapter and statements in its constructor, so a thread on the fast
        // path never sees a half-built DAO.
        _paymentOrderDao = PaymentOrderDao(this)
      }
      // This cannot be null here, because this thread either saw the assignment or made it while
      // holding the lock.
      return _paymentOrderDao!!
    }
  }

  /**
   * This follows the same double-checked pattern as paymentOrderDao; the field-based getters
   * differ only in their field and DAO type.
   */
  override fun readingStatisticDao(): ReadingStatisticDao {
    _readingStatisticDao?.let { return it }
    synchronized(this) {
      if (_readingStatisticDao == null) {
        _readingStatisticDao = ReadingStatisticDao(this)
      }
      return _readingStatisticDao!!
    }
  }

  override fun shelfOpDao(): ShelfOpDao {
    _shelfOpDao?.let { return it }
    synchronized(this) {
      if (_shelfOpDao == null) {
        _shelfOpDao = ShelfOpDao(this)
      }
      return _shelfOpDao!!
    }
  }

  override fun subscribeDao(): SubscribeDao {
    _subscribeDao?.let { return it }
    synchronized(this) {
      if (_subscribeDao == null) {
        _subscribeDao = SubscribeDao(this)
      }
      return _subscribeDao!!
    }
  }

  override fun userDao(): UserDao {
    _userDao?.let { return it }
    synchronized(this) {
      if (_userDao == null) {
        _userDao = UserDao(this)
      }
      return _userDao!!
    }
  }

  override fun createInvalidationTracker(): InvalidationTracker {
    // The shadow map is empty, so every tracked name is observed as itself, with no shadow-table
    // redirect.
    val _shadowTablesMap: MutableMap<String, String> = HashMap(0)
    // Each view maps to the tables named in its CREATE VIEW. A write to library invalidates
    // observers of both extend_book and extend_book_shelf, while a write to book touches only
    // extend_book.
    val _viewTables: MutableMap<String, Set<String>> = HashMap(2)
    _viewTables.put("extend_book", hashSetOf("library", "book"))
    _viewTables.put("extend_book_shelf", hashSetOf("book_shelf", "library"))
    // This name list matches TABLES entry for entry; a table that is created but left out here is
    // not observed by the tracker.
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "user","book","library","comment_like","shelf_op","history_op","search_history","reading_statistic","subscribe","payment_order","PopupActEntity","user_action_show_time","bookmark","ads_config","book_shelf","download","drama_record","drama_collect")
  }

  override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
    // The first hash is the schema identity that RoomOpenHelper compares with the row
    // createAllTables writes into room_master_table, and the second is the legacy hash. The first
    // literal must stay equal to the one in createAllTables.
    val _openCallback: RoomOpenHelper = RoomOpenHelper(config, OpenDelegate(),
        "6a3680366dc083f5cc03e542dea8eba5", "18384e019e1d8f9358bb4e75c6a8f105")
    // The two false arguments leave both the no-backup directory and data-loss recovery off.
    val _sqliteConfig = SupportSQLiteOpenHelper.Configuration(config.context, config.name,
        _openCallback, false, false)
    // The helper factory comes from the configuration, so whoever builds the configuration chooses
    // the SQLite implementation.
    return config.sqliteOpenHelperFactory.create(_sqliteConfig)
  }

  /**
   * No auto migrations are declared, so opening a database from an older version relies on
   * whatever the DatabaseConfiguration supplies.
   */
  override fun getAutoMigrations(autoMigrationSpecsMap: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>):
      List<Migration> = mutableListOf()

  override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> = mutableSetOf()

  override fun getRequiredTypeConverters(): Map<Class<out Any>, List<Class<out Any>>> {
    // Every DAO maps to one shared immutable empty list, so none of the twenty needs a type
    // converter. A DAO that starts needing one must get its own list here.
    val _typeConvertersMap: MutableMap<Class<out Any>, List<Class<out Any>>> = HashMap()
    val list: List<Class<out Any>> = Collections.emptyList()
    _typeConvertersMap.put(UserDao::class.java, list)
    _typeConvertersMap.put(BookDao::class.java, list)
    _typeConvertersMap.put(LibraryDao::class.java, list)
    _typeConvertersMap.put(CommentLikeDao::class.java, list)
    _typeConvertersMap.put(ShelfOpDao::class.java, list)
    _typeConvertersMap.put(HistoryOpDao::class.java, list)
    _typeConvertersMap.put(SearchHistoryDao::class.java, list)
    _typeConvertersMap.put(ReadingStatisticDao::class.java, list)
    _typeConvertersMap.put(SubscribeDao::class.java, list)
    _typeConvertersMap.put(PaymentOrderDao::class.java, list)
    _typeConvertersMap.put(PopupActDao::class.java, list)
    _typeConvertersMap.put(UserActionShowTimeDao::class.java, list)
    _typeConvertersMap.put(BookmarkDao::class.java, list)
    _typeConvertersMap.put(AdsConfigDao::class.java, list)
    _typeConvertersMap.put(BookShelfDao::class.java, list)
    _typeConvertersMap.put(DownloadDao::class.java, list)
    _typeConvertersMap.put(DramaRecordDao::class.java, list)
    _typeConvertersMap.put(DramaCollectDao::class.java, list)
    _typeConvertersMap.put(ExtendBookDao::class.java, list)
    _typeConvertersMap.put(ExtendBookShelfDao::class.java, list)
    return _typeConvertersMap
  }

  override fun bookDao(): BookDao {
    _bookDao?.let { return it }
    synchronized(this) {
      if (_bookDao == null) {
        _bookDao = BookDao(this)
      }
      return _bookDao!!
    }
  }

  override fun libraryDao(): LibraryDao {
    _libraryDao?.let { return it }
    synchronized(this) {
      if (_libraryDao == null) {
        _libraryDao = LibraryDao(this)
      }
      return _libraryDao!!
    }
  }

  override fun dramaRecordDao(): DramaRecordDao {
    _dramaRecordDao?.let { return it }
    synchronized(this) {
      if (_dramaRecordDao == null) {
        _dramaRecordDao = DramaRecordDao(this)
      }
      return _dramaRecordDao!!
    }
  }

  override fun bookShelfDao(): BookShelfDao {
    _bookShelfDao?.let { return it }
    synchronized(this) {
      if (_bookShelfDao == null) {
        _bookShelfDao = BookShelfDao(this)
      }
      return _bookShelfDao!!
    }
  }

  override fun dramaCollectDao(): DramaCollectDao {
    _dramaCollectDao?.let { return it }
    synchronized(this) {
      if (_dramaCollectDao == null) {
        _dramaCollectDao = DramaCollectDao(this)
      }
      return _dramaCollectDao!!
    }
  }

  override fun popupActDao(): PopupActDao {
    _popupActDao?.let { return it }
    synchronized(this) {
      if (_popupActDao == null) {
        _popupActDao = PopupActDao(this)
      }
      return _popupActDao!!
    }
  }

  override fun userActionShowTimeDao(): UserActionShowTimeDao {
    _userActionShowTimeDao?.let { return it }
    synchronized(this) {
      if (_userActionShowTimeDao == null) {
        _userActionShowTimeDao = UserActionShowTimeDao(this)
      }
      return _userActionShowTimeDao!!
    }
  }

  override fun historyOpDao(): HistoryOpDao {
    _historyOpDao?.let { return it }
    synchronized(this) {
      if (_historyOpDao == null) {
        _historyOpDao = HistoryOpDao(this)
      }
      return _historyOpDao!!
    }
  }

  /**
   * These seven getters use Kotlin lazy, whose default synchronized mode builds each DAO at most
   * once on first access. The result is the same single instance as the field-based getters, but
   * each delegate locks on itself instead of on the database.
   */
  private val _searchHistoryDao: Lazy<SearchHistoryDao> = lazy { SearchHistoryDao(this) }

  private val _downloadDao: Lazy<DownloadDao> = lazy { DownloadDao(this) }

  private val _bookmarkDao: Lazy<BookmarkDao> = lazy { BookmarkDao(this) }

  private val _adsConfigDao: Lazy<AdsConfigDao> = lazy { AdsConfigDao(this) }

  private val _commentLikeDao: Lazy<CommentLikeDao> = lazy { CommentLikeDao(this) }

  private val _extendBookDao: Lazy<ExtendBookDao> = lazy { ExtendBookDao(this) }

  private val _extendBookShelfDao: Lazy<ExtendBookShelfDao> = lazy { ExtendBookShelfDao(this) }

  override fun searchHistoryDao(): SearchHistoryDao = _searchHistoryDao.value

  override fun downloadDao(): DownloadDao = _downloadDao.value

  override fun bookmarkDao(): BookmarkDao = _bookmarkDao.value

  override fun adsConfigDao(): AdsConfigDao = _adsConfigDao.value

  override fun commentLikeDao(): CommentLikeDao = _commentLikeDao.value

  override fun extendBookDao(): ExtendBookDao = _extendBookDao.value

  override fun extendBookShelfDao(): ExtendBookShelfDao = _extendBookShelfDao.value

  override fun clearAllTables() {
    // This fails when called on the main thread unless the configuration allows main-thread
    // queries.
    super.assertNotMainThread()
    val _db: SupportSQLiteDatabase = super.openHelper.writableDatabase
    try {
      super.beginTransaction()
      _db.execSQL("PRAGMA defer_foreign_keys = TRUE")
      // Views are not in TABLES and hold no rows of their own, so emptying the tables also empties
      // both views.
      for (table in TABLES) {
        _db.execSQL("DELETE FROM `$table`")
      }
      super.setTransactionSuccessful()
    } finally {
      // This runs even if a DELETE throws; without setTransactionSuccessful, the transaction rolls
      // back rather than leaving some tables cleared.
      super.endTransaction()
      // A FULL checkpoint moves the WAL content into the main file; the cursor is closed at once
      // because only the side effect is wanted.
      _db.query("PRAGMA wal_checkpoint(FULL)").close()
      // VACUUM cannot run inside a transaction, so the file is not compacted when the caller
      // already holds an outer one.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM")
      }
    }
  }

  /**
   * Schema version 34: the 18 tables and 2 views the invalidation tracker lists.
   */
  inner class OpenDelegate : RoomOpenHelper.Delegate(34) {
    override fun createAllTables(db: SupportSQLiteDatabase) {
      // Statements run in array order, so the keyword index and both views come after the tables
      // they name. The views lack IF NOT EXISTS, so this expects a database without them, such as
      // a new file or one that has just passed through dropAllTables.
      for (sql in CREATE_STATEMENTS) {
        db.execSQL(sql)
      }
      // The single row with id 42 carries the identity hash that RoomOpenHelper checks on later
      // opens; INSERT OR REPLACE overwrites that row rather than adding a second one.
      db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
      db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '6a3680366dc083f5cc03e542dea8eba5')")
    }

    override fun dropAllTables(db: SupportSQLiteDatabase) {
      // Views are dropped before the tables they read. Dropping a table also drops its indexes,
      // such as the search_history keyword index.
      db.execSQL("DROP VIEW IF EXISTS `extend_book`")
      db.execSQL("DROP VIEW IF EXISTS `extend_book_shelf`")
      for (table in TABLES) {
        db.execSQL("DROP TABLE IF EXISTS `$table`")
      }
      // mCallbacks may be null when no callbacks were registered; otherwise each one is told that
      // the data was wiped.
      mCallbacks?.forEach { it.onDestructiveMigration(db) }
    }

    override fun onCreate(db: SupportSQLiteDatabase) {
      mCallbacks?.forEach { it.onCreate(db) }
    }

    override fun onOpen(db: SupportSQLiteDatabase) {
      // The connection is stored and the tracker prepared on it before user callbacks run, so
      // callbacks see a database the tracker already watches.
      mDatabase = db
      internalInitInvalidationTracker(db)
      mCallbacks?.forEach { it.onOpen(db) }
    }

    override fun onPreMigrate(db: SupportSQLiteDatabase) {
      androidx.room.util.dropFtsSyncTriggers(db)
    }

    // Every table is checked for presence; column layouts are taken as written by this version.
    override fun onValidateSchema(db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult {
      // TableInfo.read returns no columns for an absent table, and the loop stops at the first
      // such table in TABLES order. For example, if only bookmark and download are missing, the
      // result is invalid with the message bookmark is missing. Views and the index are not
      // checked.
      for (table in TABLES) {
        if (androidx.room.util.TableInfo.read(db, table).columns.isEmpty()) {
          return RoomOpenHelper.ValidationResult(false, "$table is missing")
        }
      }
      return RoomOpenHelper.ValidationResult(true, null)
    }
  }

  companion object {
    /**
     * This one list of table names drives clearAllTables, dropAllTables and onValidateSchema. It
     * must stay in step with the tracker list and the CREATE TABLE statements. Names are wrapped
     * in backticks wherever they go into SQL, and PopupActEntity keeps its mixed case.
     */
    @JvmField
    val TABLES = arrayOf("user", "book", "library", "comment_like", "shelf_op", "history_op",
        "search_history", "reading_statistic", "subscribe", "payment_order", "PopupActEntity",
        "user_action_show_time", "bookmark", "ads_config", "book_shelf", "download", "drama_record",
        "drama_collect")

    /**
     * Several tables have composite keys: library holds one row per bookId and uid, and book_shelf
     * holds one per userId, bookId and folderName. The AUTOINCREMENT tables take a nullable id
     * that SQLite fills in. extend_book is an inner join, so a library row with no matching book
     * is left out. extend_book_shelf is a left join on bookId and userId equal to uid, so shelf
     * rows with no library row keep NULL library columns.
     */
    @JvmField
    val CREATE_STATEMENTS = arrayOf(
        "CREATE TABLE IF NOT EXISTS `user` (`uid` INTEGER NOT NULL, `nick` TEXT NOT NULL, `avatar` TEXT NOT NULL, `mobile` TEXT NOT NULL, `email` TEXT NOT NULL, `email_verify` INTEGER NOT NULL, `regTime` INTEGER NOT NULL, `vipLevel` INTEGER NOT NULL, `vipTime` INTEGER NOT NULL, `vipExpiredTime` INTEGER NOT NULL, `coin` INTEGER NOT NULL, `premium` INTEGER NOT NULL, `dedicated_premium` INTEGER NOT NULL, `checkedIn` INTEGER NOT NULL, `vipState` INTEGER NOT NULL, `lastLoginType` INTEGER NOT NULL, `token` TEXT, `lastLoginTime` INTEGER, `followAuthorNumber` INTEGER NOT NULL, `user_identity` INTEGER NOT NULL, `user_short_story` INTEGER NOT NULL, PRIMARY KEY(`uid`))",
        "CREATE TABLE IF NOT EXISTS `book` (`bookId` INTEGER NOT NULL, `name` TEXT NOT NULL, `chapterCount` INTEGER NOT NULL, `authorName` TEXT NOT NULL, `authorId` INTEGER NOT NULL, `caption` TEXT NOT NULL, `shortCaption` TEXT NOT NULL, `category` TEXT NOT NULL, `subcategory` TEXT NOT NULL, `lastChapterId` INTEGER NOT NULL, `lastChapterTitle` TEXT NOT NULL, `chapterUpdateTime` INTEGER NOT NULL, `voteNumber` INTEGER NOT NULL, `readNumber` INTEGER NOT NULL, `status` INTEGER NOT NULL, `label` TEXT NOT NULL, `tags` TEXT NOT NULL, `wordCount` INTEGER NOT NULL, `sectionId` INTEGER NOT NULL, `entireSubscribe` INTEGER NOT NULL, `bookUpdateTime` INTEGER NOT NULL, `chapterLatestUpdate` INTEGER NOT NULL, `evaluation` TEXT NOT NULL, `bookUpdateState` INTEGER NOT NULL, `score` REAL NOT NULL, `bookTag` TEXT NOT NULL, `createTime` INTEGER NOT NULL, `copyright` TEXT NOT NULL, `isOriginal` INTEGER NOT NULL, `ageClass` TEXT NOT NULL, `authorHomeLink` TEXT NOT NULL, `totalPv` TEXT NOT NULL, `vipBookLabel` INTEGER NOT NULL, `bookVip` INTEGER NOT NULL, `isVipPreempt` INTEGER NOT NULL, `isShortStory` INTEGER NOT NULL, `vert` TEXT, `horz` TEXT, PRIMARY KEY(`bookId`))",
        "CREATE TABLE IF NOT EXISTS `library` (`bookId` INTEGER NOT NULL, `chapterId` INTEGER NOT NULL, `chapterPosition` INTEGER NOT NULL, `indexPosition` INTEGER NOT NULL, `chapterTitle` TEXT NOT NULL, `readTime` INTEGER NOT NULL, `favorite` INTEGER NOT NULL, `autoSubscribe` INTEGER NOT NULL, `favTime` INTEGER NOT NULL, `isGive` INTEGER NOT NULL, `uid` INTEGER NOT NULL, `badgeText` TEXT NOT NULL, `badgeColor` TEXT NOT NULL, `firstChapterId` INTEGER NOT NULL, PRIMARY KEY(`bookId`, `uid`))",
        "CREATE TABLE IF NOT EXISTS `comment_like` (`id` INTEGER NOT NULL, `like` INTEGER NOT NULL, PRIMARY KEY(`id`))",
        "CREATE TABLE IF NOT EXISTS `shelf_op` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `bookId` INTEGER NOT NULL, `op` INTEGER NOT NULL, `uid` INTEGER NOT NULL)",
        "CREATE TABLE IF NOT EXISTS `history_op` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `bookId` INTEGER NOT NULL, `chapterId` INTEGER NOT NULL, `readTime` INTEGER NOT NULL, `uid` INTEGER NOT NULL)",
        "CREATE TABLE IF NOT EXISTS `search_history` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `keyword` TEXT NOT NULL)",
        "CREATE UNIQUE INDEX IF NOT EXISTS `index_search_history_keyword` ON `search_history` (`keyword`)",
        "CREATE TABLE IF NOT EXISTS `reading_statistic` (`date` INTEGER NOT NULL, `userId` INTEGER NOT NULL, `totalTimeSeconds` INTEGER NOT NULL, `pendingTimeSeconds` INTEGER NOT NULL, PRIMARY KEY(`date`, `userId`))",
        "CREATE TABLE IF NOT EXISTS `subscribe` (`bookId` INTEGER NOT NULL, `chapterId` INTEGER NOT NULL, `entire` INTEGER NOT NULL, `userId` INTEGER NOT NULL, PRIMARY KEY(`bookId`, `chapterId`, `userId`))",
        "CREATE TABLE IF NOT EXISTS `payment_order` (`skuId` TEXT NOT NULL, `id` TEXT NOT NULL, `coin` INTEGER NOT NULL, `premium` INTEGER NOT NULL, `price` REAL NOT NULL, `createTime` INTEGER NOT NULL, `status` INTEGER NOT NULL, `statusDesc` TEXT NOT NULL, `expiryTime` INTEGER NOT NULL, `channel` TEXT NOT NULL, `orderType` INTEGER NOT NULL, `purchaseToken` TEXT NOT NULL, PRIMARY KEY(`skuId`))",
        "CREATE TABLE IF NOT EXISTS `PopupActEntity` (`id` INTEGER NOT NULL, `popPosition` INTEGER NOT NULL, `title` TEXT NOT NULL, `desc` TEXT NOT NULL, `image` TEXT NOT NULL, `url` TEXT NOT NULL, `startTime` INTEGER NOT NULL, `endTime` INTEGER NOT NULL, `icon` TEXT NOT NULL, `cancelRectF` TEXT NOT NULL, `confirmRectF` TEXT NOT NULL, `displayTime` INTEGER NOT NULL, PRIMARY KEY(`id`))",
        "CREATE TABLE IF NOT EXISTS `user_action_show_time` (`id` INTEGER NOT NULL, `showTime` INTEGER NOT NULL, PRIMARY KEY(`id`))",
        "CREATE TABLE IF NOT EXISTS `bookmark` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `bookId` INTEGER NOT NULL, `chapterId` INTEGER NOT NULL, `chapterPosition` INTEGER NOT NULL, `indexPosition` INTEGER NOT NULL, `chapterTitle` TEXT NOT NULL, `markDesc` TEXT NOT NULL, `createTime` INTEGER NOT NULL, `userId` INTEGER NOT NULL, `extra` INTEGER NOT NULL)",
        "CREATE TABLE IF NOT EXISTS `ads_config` (`id` TEXT NOT NULL, `userId` INTEGER NOT NULL, `platform` TEXT NOT NULL, `page` TEXT NOT NULL, `pageTitle` TEXT NOT NULL, `desc` TEXT NOT NULL, `reward` INTEGER NOT NULL, `showNum` INTEGER NOT NULL, `interval` INTEGER NOT NULL, `lastShowTime` INTEGER NOT NULL, `totalNum` INTEGER NOT NULL, `versionId` INTEGER NOT NULL, `pageId` INTEGER NOT NULL, `advertisType` INTEGER NOT NULL, `nextAdIntervalTime` INTEGER NOT NULL, `loopUnit` TEXT NOT NULL, `loopNum` INTEGER NOT NULL, `timeReward` INTEGER NOT NULL, `ids` TEXT NOT NULL, `ruleId` INTEGER NOT NULL, `adLoadRule` INTEGER NOT NULL, `mixAdIds` TEXT NOT NULL, PRIMARY KEY(`id`, `userId`))",
        "CREATE TABLE IF NOT EXISTS `book_shelf` (`userId` INTEGER NOT NULL, `sectionId` INTEGER NOT NULL, `bookStatus` INTEGER NOT NULL, `bookUpdate` INTEGER NOT NULL, `bookChapters` INTEGER NOT NULL, `lastChapterId` INTEGER NOT NULL, `lastChapterTitle` TEXT NOT NULL, `isGive` INTEGER NOT NULL, `bookId` INTEGER NOT NULL, `bookName` TEXT NOT NULL, `subClassName` TEXT NOT NULL, `badgeText` TEXT NOT NULL, `badgeColor` TEXT NOT NULL, `tId` TEXT NOT NULL, `folderName` TEXT NOT NULL, `orderFile` REAL NOT NULL, `order` REAL NOT NULL, `top` INTEGER NOT NULL, `createTime` INTEGER NOT NULL, `bookUpdateState` INTEGER NOT NULL, `bookChecked` INTEGER NOT NULL, `totalPv` TEXT NOT NULL, `sourceTotalPv` INTEGER NOT NULL, `vert` TEXT, `horz` TEXT, PRIMARY KEY(`userId`, `bookId`, `folderName`))",
        "CREATE TABLE IF NOT EXISTS `download` (`userId` INTEGER NOT NULL, `bookId` INTEGER NOT NULL, `bookName` TEXT NOT NULL, `subClassName` TEXT NOT NULL, `downloadState` INTEGER NOT NULL, `downloadedChapterNum` INTEGER NOT NULL, `chapterId` INTEGER NOT NULL, `updateTime` INTEGER NOT NULL, `downloadingChapterNum` INTEGER NOT NULL, `vert` TEXT, `horz` TEXT, PRIMARY KEY(`bookId`, `userId`))",
        "CREATE TABLE IF NOT EXISTS `drama_record` (`id` INTEGER NOT NULL, `esp` INTEGER NOT NULL, `second` INTEGER NOT NULL, `sectionId` INTEGER NOT NULL, PRIMARY KEY(`id`))",
        "CREATE TABLE IF NOT EXISTS `drama_collect` (`id` INTEGER NOT NULL, `userId` INTEGER NOT NULL, PRIMARY KEY(`id`, `userId`))",
        "CREATE VIEW `extend_book` AS select * from library inner join book on library.bookId =book.bookId",
        "CREATE VIEW `extend_book_shelf` AS select book_shelf.*, library.chapterId, library.chapterPosition, library.indexPosition, library.chapterTitle, library.readTime, library.favorite, library.autoSubscribe, library.favTime from book_shelf left join library on book_shelf.bookId = library.bookId and book_shelf.userId = library.uid")
  }
}

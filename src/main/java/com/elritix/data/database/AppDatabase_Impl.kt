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
import dao.DaoStatement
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
import sqlite.DatabaseHelper
import sqlite.OpenHelperConfig
import java.util.Collections
import java.util.HashMap

/**
 * Holds one lazily created instance per DAO, built on first access and reused for the life of this
 * database object.
 */
@Suppress("ClassName", "UNCHECKED_CAST", "LocalVariableName")
class AppDatabase_Impl : AppDatabase() {
  /**
   * Fields are volatile so the unlocked read in each getter sees a DAO that another thread
   * finished publishing under the lock.
   */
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

  override val paymentOrderDao: PaymentOrderDao
    get() {
      // Fast path without locking once the DAO exists; most accesses return here.
      _paymentOrderDao?.let { return it }
      synchronized(this) {
        // Re-check under the lock, because two threads can both miss the fast path and only the
        // first may build the instance.
        if (_paymentOrderDao == null) {
          val dao = PaymentOrderDao()
          dao.database = this
          dao.insertAdapter = androidx.work.impl.model.b_2(this, 17, false)
          dao.statement = DaoStatement(this, 7)
          DaoStatement(this, 8)
          // The field is assigned only after every adapter and statement is wired, so a thread on
          // the fast path never sees a half-built DAO.
          _paymentOrderDao = dao
        }
        return _paymentOrderDao!!
      }
    }

  override val readingStatisticDao: ReadingStatisticDao
    get() {
      _readingStatisticDao?.let { return it }
      synchronized(this) {
        if (_readingStatisticDao == null) {
          _readingStatisticDao = ReadingStatisticDao(this)
        }
        return _readingStatisticDao!!
      }
    }

  override val shelfOpDao: ShelfOpDao
    get() {
      _shelfOpDao?.let { return it }
      synchronized(this) {
        if (_shelfOpDao == null) {
          val dao = ShelfOpDao(0)
          dao.database = this
          dao.insertAdapter = androidx.work.impl.model.b_2(this, 19)
          DaoStatement(this, 10)
          dao.statement = DaoStatement(this, 11)
          _shelfOpDao = dao
        }
        return _shelfOpDao!!
      }
    }

  override val subscribeDao: SubscribeDao
    get() {
      _subscribeDao?.let { return it }
      synchronized(this) {
        if (_subscribeDao == null) {
          _subscribeDao = SubscribeDao(this)
        }
        return _subscribeDao!!
      }
    }

  override val userDao: UserDao
    get() {
      _userDao?.let { return it }
      synchronized(this) {
        if (_userDao == null) {
          _userDao = UserDao(this)
        }
        return _userDao!!
      }
    }

  override fun createInvalidationTracker(): InvalidationTracker {
    // Empty because no table here has a shadow (full-text) counterpart.
    val _shadowTablesMap: MutableMap<String, String> = HashMap(0)
    val _viewTables: MutableMap<String, Set<String>> = HashMap(2)
    // Views must list their source tables: a write to library or book then also notifies observers
    // of extend_book, and likewise for extend_book_shelf. Adding a view or changing its query
    // needs its entry updated here.
    _viewTables.put("extend_book", hashSetOf("library", "book"))
    _viewTables.put("extend_book_shelf", hashSetOf("book_shelf", "library"))
    // These are SQL table names, not class names, so PopupActEntity keeps its mixed-case name. A
    // table left off this list never triggers change notifications.
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "user","book","library","comment_like","shelf_op","history_op","search_history","reading_statistic","subscribe","payment_order","PopupActEntity","user_action_show_time","bookmark","ads_config","book_shelf","download","drama_record","drama_collect")
  }

  override fun createOpenHelper(config: DatabaseConfiguration): DatabaseHelper {
    // The two hash strings are checked against the schema hash stored in the database file; a
    // schema change without matching new hashes makes opening fail instead of silently reading a
    // stale layout.
    val _openCallback: RoomOpenHelper = RoomOpenHelper(config, androidx.work.impl.r_2(this),
        "6a3680366dc083f5cc03e542dea8eba5", "18384e019e1d8f9358bb4e75c6a8f105")
    val _sqliteConfig: OpenHelperConfig = OpenHelperConfig(config.context, config.name,
        _openCallback, false, false)
    // The factory from the configuration chooses the SQLite implementation, so this method never
    // opens a file directly.
    return config.sqliteOpenHelperFactory.create(_sqliteConfig)
  }

  /**
   * No automatic migrations exist, so any schema version change needs a hand-written Migration
   * supplied through the configuration.
   */
  override fun getAutoMigrations(autoMigrationSpecsMap: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>):
      List<Migration> = mutableListOf()

  override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> = mutableSetOf()

  /**
   * Every DAO maps to the same empty list, meaning no DAO declares a required type converter. A
   * DAO left out of this map is never checked for converters.
   */
  override fun getRequiredTypeConverters(): Map<Class<out Any>, List<Class<out Any>>> {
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

  override val bookDao: BookDao
    get() {
      _bookDao?.let { return it }
      synchronized(this) {
        if (_bookDao == null) {
          _bookDao = BookDao(this)
        }
        return _bookDao!!
      }
    }

  override val libraryDao: LibraryDao
    get() {
      _libraryDao?.let { return it }
      synchronized(this) {
        if (_libraryDao == null) {
          _libraryDao = LibraryDao(this)
        }
        return _libraryDao!!
      }
    }

  override val dramaRecordDao: DramaRecordDao
    get() {
      _dramaRecordDao?.let { return it }
      synchronized(this) {
        if (_dramaRecordDao == null) {
          _dramaRecordDao = DramaRecordDao(this)
        }
        return _dramaRecordDao!!
      }
    }

  override val bookShelfDao: BookShelfDao
    get() {
      _bookShelfDao?.let { return it }
      synchronized(this) {
        if (_bookShelfDao == null) {
          _bookShelfDao = BookShelfDao(this)
        }
        return _bookShelfDao!!
      }
    }

  override val dramaCollectDao: DramaCollectDao
    get() {
      _dramaCollectDao?.let { return it }
      synchronized(this) {
        if (_dramaCollectDao == null) {
          _dramaCollectDao = DramaCollectDao(this)
        }
        return _dramaCollectDao!!
      }
    }

  override val popupActDao: PopupActDao
    get() {
      _popupActDao?.let { return it }
      synchronized(this) {
        if (_popupActDao == null) {
          _popupActDao = PopupActDao(this)
        }
        return _popupActDao!!
      }
    }

  override val userActionShowTimeDao: UserActionShowTimeDao
    get() {
      _userActionShowTimeDao?.let { return it }
      synchronized(this) {
        if (_userActionShowTimeDao == null) {
          _userActionShowTimeDao = UserActionShowTimeDao(this, 0)
        }
        return _userActionShowTimeDao!!
      }
    }

  override val historyOpDao: HistoryOpDao
    get() {
      _historyOpDao?.let { return it }
      synchronized(this) {
        if (_historyOpDao == null) {
          _historyOpDao = HistoryOpDao(this)
        }
        return _historyOpDao!!
      }
    }
}

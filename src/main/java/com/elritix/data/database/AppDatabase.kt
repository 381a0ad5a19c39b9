package com.elritix.data.database

import androidx.room.RoomDatabase
import app.util6.BookDao
import dao.BookShelfDao
import app.util6.DramaCollectDao
import dao.DramaRecordDao
import dao.HistoryOpDao
import dao.LibraryDao
import dao.PaymentOrderDao
import dao.PopupActDao
import dao.ReadingStatisticDao
import dao.ShelfOpDao
import dao.SubscribeDao
import dao.UserActionShowTimeDao
import app.util6.UserDao

/**
 * Each DAO is exposed as an abstract property so the implementing subclass decides how it is
 * built. Callers get one shared instance per database object rather than a new DAO per access.
 */
abstract class AppDatabase : RoomDatabase() {
    abstract val paymentOrderDao: PaymentOrderDao

    abstract val readingStatisticDao: ReadingStatisticDao

    abstract val shelfOpDao: ShelfOpDao

    abstract val subscribeDao: SubscribeDao

    abstract val userDao: UserDao

    abstract val bookDao: BookDao

    abstract val libraryDao: LibraryDao

    abstract val dramaRecordDao: DramaRecordDao

    abstract val bookShelfDao: BookShelfDao

    abstract val dramaCollectDao: DramaCollectDao

    abstract val popupActDao: PopupActDao

    abstract val userActionShowTimeDao: UserActionShowTimeDao

    abstract val historyOpDao: HistoryOpDao
}

/*
 * Declares the twenty DAO accessors of the Room database as abstract methods; AppDatabase_Impl
 * overrides each one and caches the DAO it returns. The DAOs work against the tables and views
 * that AppDatabase_Impl creates, and callers reach them only through these methods rather than
 * building DAOs themselves.
 */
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
import dao.AdsConfigDao
import dao.BookmarkDao
import dao.CommentLikeDao
import dao.DownloadDao
import dao.ExtendBookDao
import dao.ExtendBookShelfDao
import dao.SearchHistoryDao

/**
 * Each DAO is exposed as an abstract accessor so the implementing subclass decides how it is
 * built. Callers get one shared instance per database object rather than a new DAO per access.
 */
abstract class AppDatabase : RoomDatabase() {
    /**
     * Adding an accessor here requires a matching override in AppDatabase_Impl, since that
     * concrete subclass otherwise no longer compiles.
     */
    abstract fun paymentOrderDao(): PaymentOrderDao

    abstract fun readingStatisticDao(): ReadingStatisticDao

    abstract fun shelfOpDao(): ShelfOpDao

    abstract fun subscribeDao(): SubscribeDao

    abstract fun userDao(): UserDao

    abstract fun bookDao(): BookDao

    abstract fun libraryDao(): LibraryDao

    abstract fun dramaRecordDao(): DramaRecordDao

    abstract fun bookShelfDao(): BookShelfDao

    abstract fun dramaCollectDao(): DramaCollectDao

    abstract fun popupActDao(): PopupActDao

    abstract fun userActionShowTimeDao(): UserActionShowTimeDao

    abstract fun historyOpDao(): HistoryOpDao

    abstract fun searchHistoryDao(): SearchHistoryDao

    abstract fun downloadDao(): DownloadDao

    abstract fun bookmarkDao(): BookmarkDao

    abstract fun adsConfigDao(): AdsConfigDao

    abstract fun commentLikeDao(): CommentLikeDao

    abstract fun extendBookDao(): ExtendBookDao

    abstract fun extendBookShelfDao(): ExtendBookShelfDao
}

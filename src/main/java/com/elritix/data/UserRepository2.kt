package com.elritix.data

import android.database.Cursor
import androidx.fragment.app.u0_2
import androidx.room.RoomDatabase
import api.UserApiService
import com.elritix.data.database.AppDatabase
import com.elritix.data.database.AppDatabase_Impl
import com.elritix.data.network.model.UserVIPInfoDetailModel
import com.elritix.data.network.model.UserVipOwnerModel
import cursors.CursorIndexes
import app.book.BookmarkEntity
import kotlinx.coroutines.y0_2
import provider.DatabaseProvider
import queries.QueryRunner
import reactive.AsyncSingle
import scheduling.SchedulerProvider
import text.Strings
import transform.ComposeTransformer
import androidx.room.RoomSQLiteQuery

/** @noinspection SpellCheckingInspection*/
class UserRepository2(coreStore: CoreStore, variant: Int) {

    @JvmField
    val coreStore: CoreStore

    init {
        when (variant) {
            1 -> this.coreStore = coreStore
            else -> this.coreStore = coreStore
        }
    }

    /**
     * Blocks the caller until the cursor is read. Returns every bookmark for one chapter of one
     * book and user, each converted in turn. No matching rows gives an empty list.
     */
    fun getBookmarks(
        chapterId: Int,
        bookId: Int,
        userId: Int
    ): ArrayList<Any?> {
        val dao = ((coreStore.dataStore.databaseProvider as DatabaseProvider).database as AppDatabase).bookmarkDao()
        // Positions 1 to 3 below match the placeholders left to right: chapterId, bookId, userId.
        val query = RoomSQLiteQuery.acquire("select * from bookmark where chapterId=? and bookId=? and userId=?", 3)
        query.bindLong(1, chapterId.toLong())
        query.bindLong(2, bookId.toLong())
        query.bindLong(3, userId.toLong())
        val database: RoomDatabase = dao.database as AppDatabase_Impl
        database.assertNotSuspendingTransaction()
        val cursor: Cursor = QueryRunner.query(database, query, false)
        val entities = try {
            // Columns are found by name, so the column order of select * does not matter. A
            // missing column throws before any row is read.
            val bookIdIndex = CursorIndexes.columnIndexOrThrow(cursor, "bookId")
            val chapterIdIndex = CursorIndexes.columnIndexOrThrow(cursor, "chapterId")
            val chapterPositionIndex = CursorIndexes.columnIndexOrThrow(cursor, "chapterPosition")
            val indexPositionIndex = CursorIndexes.columnIndexOrThrow(cursor, "indexPosition")
            val chapterTitleIndex = CursorIndexes.columnIndexOrThrow(cursor, "chapterTitle")
            val markDescIndex = CursorIndexes.columnIndexOrThrow(cursor, "markDesc")
            val createTimeIndex = CursorIndexes.columnIndexOrThrow(cursor, "createTime")
            val userIdIndex = CursorIndexes.columnIndexOrThrow(cursor, "userId")
            val idIndex = CursorIndexes.columnIndexOrThrow(cursor, "id")
            // Sized to the row count so the list never has to grow.
            val list = ArrayList<BookmarkEntity>(cursor.count)
            while (cursor.moveToNext()) {
                val entity = BookmarkEntity(
                    cursor.getInt(bookIdIndex),
                    cursor.getInt(chapterIdIndex),
                    cursor.getInt(chapterPositionIndex),
                    cursor.getInt(indexPositionIndex),
                    cursor.getString(chapterTitleIndex),
                    cursor.getString(markDescIndex),
                    cursor.getLong(createTimeIndex),
                    cursor.getInt(userIdIndex)
                )
                // The id is not a constructor argument, so it is set after the entity is built.
                entity.id = cursor.getInt(idIndex)
                list.add(entity)
            }
            list
        } finally {
            // Closing in finally covers both a normal finish and a throw while reading.
            cursor.close()
            query.release()
        }
        val bookmarks = ArrayList<Any?>(entities.size)
        for (entity in entities) {
            bookmarks.add(com.facebook.appevents.i_2.Q(entity))
        }
        return bookmarks
    }

    fun getUserVipInfo(): AsyncSingle<*> {
        // The cache key ends with the user id, so each user's cached details are kept apart. For
        // user 42 the key is "vip_detail_info:user:42".
        val cacheKey = Strings.concat("vip_detail_info:user:", coreStore.userId)
        val vipOwner: AsyncSingle<UserVipOwnerModel> = (coreStore.remoteSource.b as UserApiService).userVipInfo()
        val cacheFunction = VipCacheFunction(0, this, cacheKey)
        val cacheBridge = RxFunctionBridge(cacheFunction, 12)
        // The cache step comes before the mapper, so it works on the UserVipOwnerModel as
        // received.
        val cached = vipOwner.doOnSuccess(cacheBridge)
        val mapper = VipModelMapper(29)
        val mapperBridge = RxFunctionBridge(mapper, 13)
        val mapped = cached.map(mapperBridge)
        val schedulers = SchedulerProvider.instance
        val transformerSource: y0_2 = u0_2.u(mapped, "it")
        return u0_2.e(mapped, ComposeTransformer(transformerSource, 16), "compose(...)")
    }

    fun getVipDetailInfo(channel: String): AsyncSingle<*> {
        val remote = coreStore.remoteSource
        val detail: AsyncSingle<UserVIPInfoDetailModel> = (remote.b as UserApiService).vipDetailInfo(channel, "1")
        val mapper = VipModelMapper(28)
        val mapperBridge = RxFunctionBridge(mapper, 11)
        val mapped = detail.map(mapperBridge)
        val schedulers = SchedulerProvider.instance
        val transformerSource: y0_2 = u0_2.u(mapped, "it")
        return u0_2.e(mapped, ComposeTransformer(transformerSource, 16), "compose(...)")
    }
}

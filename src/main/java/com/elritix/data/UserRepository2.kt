/*
 * Reads a chapter's bookmarks straight from the local database and fetches VIP data from the
 * remote service. Each remote call maps its response through ModelMapper and turns any error into
 * the form ExceptionTransform.resolveError gives. getUserVipInfo also stores the raw response as
 * JSON in MMKV before mapping. All calls share the one coreStore for database, remote, cache and
 * preferences.
 */
package com.elritix.data

import android.database.Cursor
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import app.core3.KeyedCache
import com.elritix.data.network.model.UserVIPInfoDetailModel
import com.elritix.data.network.model.UserVipOwnerModel
import com.elritix.data.transform.ExceptionTransform
import app.book.BookmarkEntity
import io.reactivex.Single
import androidx.room.RoomSQLiteQuery

/** @noinspection SpellCheckingInspection*/
class UserRepository2(coreStore: CoreStore, variant: Int) {

    @JvmField
    val coreStore: CoreStore

    init {
        // Both branches assign the same store, so variant changes nothing here.
        when (variant) {
            1 -> this.coreStore = coreStore
            else -> this.coreStore = coreStore
        }
    }

    /**
     * Runs on the calling thread and returns an empty list when no bookmark matches all three ids.
     */
    fun getBookmarks(
        chapterId: Int,
        bookId: Int,
        userId: Int
    ): ArrayList<Any?> {
        val dao = coreStore.database.bookmarkDao()
        // The placeholder count of 3 must match the binds below, which fill chapterId, bookId and
        // userId in that order.
        val query = RoomSQLiteQuery.acquire("select * from bookmark where chapterId=? and bookId=? and userId=?", 3)
        query.bindLong(1, chapterId.toLong())
        query.bindLong(2, bookId.toLong())
        query.bindLong(3, userId.toLong())
        val database: RoomDatabase = dao.database
        database.assertNotSuspendingTransaction()
        val cursor: Cursor = query(database, query, false, null)
        val entities = try {
            // Column indices are looked up once by name; a missing column throws, and the finally
            // block still closes the cursor and releases the query.
            val bookIdIndex = getColumnIndexOrThrow(cursor, "bookId")
            val chapterIdIndex = getColumnIndexOrThrow(cursor, "chapterId")
            val chapterPositionIndex = getColumnIndexOrThrow(cursor, "chapterPosition")
            val indexPositionIndex = getColumnIndexOrThrow(cursor, "indexPosition")
            val chapterTitleIndex = getColumnIndexOrThrow(cursor, "chapterTitle")
            val markDescIndex = getColumnIndexOrThrow(cursor, "markDesc")
            val createTimeIndex = getColumnIndexOrThrow(cursor, "createTime")
            val userIdIndex = getColumnIndexOrThrow(cursor, "userId")
            val idIndex = getColumnIndexOrThrow(cursor, "id")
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
                // The id is not a constructor argument, so it is set on each entity after building
                // it.
                entity.id = cursor.getInt(idIndex)
                list.add(entity)
            }
            list
        } finally {
            cursor.close()
            // The query goes back to Room's pool and must not be used after this.
            query.release()
        }
        // Sized to the entity count; wrapped entries keep the database order.
        val bookmarks = ArrayList<Any?>(entities.size)
        for (entity in entities) {
            bookmarks.add(com.facebook.appevents.i_2.Q(entity))
        }
        return bookmarks
    }

    /** The VIP's free card of the day (the daily pool's reward). */
    fun pickVipDailyPremium(): Single<*> =
        coreStore.getRemote().pickVipDailyPremium()
            .map { ModelMapper(26).invoke(it) }
            .onErrorResumeNext { e: Throwable -> Single.error(ExceptionTransform.resolveError(e)) }

    fun getUserVipInfo(): Single<*> {
        // One key per user: user 42 gives "vip_detail_info:user:42".
        val cacheKey = "vip_detail_info:user:" + coreStore.userId()
        val vipOwner: Single<UserVipOwnerModel> = coreStore.getRemote().getUserVipOwner()
        // The cache step comes before the mapper, so it works on the UserVipOwnerModel as
        // received: its JSON is stored under the key, then the VIP info listeners reload.
        val cached = vipOwner.doOnSuccess {
            coreStore.cache.defaultMmkv.encode(cacheKey, coreStore.preferences.moshi.adapter(UserVipOwnerModel::class.java).toJson(it))
            KeyedCache.invalidate("user_detail_vip_info")
        }
        // Because caching runs first, a failure in the mapper still leaves the new JSON in the
        // cache.
        val mapped = cached.map { ModelMapper(29).invoke(it) }
        // Errors from the fetch, the cache write or the mapper all pass through resolveError.
        return mapped.onErrorResumeNext { e: Throwable -> Single.error(ExceptionTransform.resolveError(e)) }
    }

    fun getVipDetailInfo(channel: String): Single<*> {
        val detail: Single<UserVIPInfoDetailModel> = coreStore.getRemote().getVipList(channel, "1")
        val mapped = detail.map { ModelMapper(28).invoke(it) }
        return mapped.onErrorResumeNext { e: Throwable -> Single.error(ExceptionTransform.resolveError(e)) }
    }
}

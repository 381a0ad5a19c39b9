/*
 * Signs a user in and reads its VIP info through UserRepository2, then checks the copy kept in the
 * default MMKV under a key that holds the user's id. It also inserts bookmark rows straight into
 * the database and reads back one chapter's rows.
 */
package com.elritix.data

import app.model.Bookmark
import app.model.UserVipOwner
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The account store: the signed-in user's VIP info, cached under the user's id, and the bookmarks of a chapter. */
@RunWith(RobolectricTestRunner::class)
class UserRepository2Test {
    private val env = ServerStore()
    private val store = env.store

    @After
    fun stop() = env.close()

    @Test
    fun vipInfoIsCachedPerUserAndBookmarksAreReadByChapter() {
        val uid = env.signIn()
        val accounts = UserRepository2(store, 0)
        val owner = env.io { accounts.getUserVipInfo().blockingGet() } as UserVipOwner
        assertEquals(false, owner.opening)
        assertTrue(store.cache.defaultMmkv.decodeString("vip_detail_info:user:$uid")!!.contains("\"opening\":false"))

        val sql = "insert into bookmark (bookId, chapterId, chapterPosition, indexPosition, chapterTitle, markDesc, createTime, userId, extra) values (?,?,?,?,?,?,?,?,0)"
        // Two rows, for chapters 7 and 8, are written with raw SQL, so reading chapter 7 must
        // return only its row.
        env.io { listOf(7, 8).forEach { store.database.openHelper.writableDatabase.execSQL(sql, arrayOf<Any>(1, it, 10, 2, "c", "m", 5L, uid)) } }
        val marks = env.io { accounts.getBookmarks(7, 1, uid) }
        assertEquals(listOf(Bookmark(1, 1, 7, 10, 2, "c", "m", 5L, uid)), marks)
    }
}

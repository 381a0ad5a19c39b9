/*
 * Persists server responses locally, with the type fixed at construction choosing how the argument
 * is cast and saved. Type 0 merges shielded chapter ids per book into preferences and then
 * notifies the book_shield_list key. Type 1 writes the bound account as JSON into a per-user MMKV
 * store. Type 2 and the default branch update the logged-in user's database row. A type that does
 * not match the argument fails with ClassCastException.
 */
package com.elritix.data

import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import com.tencent.mmkv.MMKV
import com.elritix.data.network.model.BindAccountModel
import com.elritix.data.network.model.BindAccountModelJsonAdapter
import com.elritix.data.network.model.ShieldListModel
import com.elritix.data.network.model.UploadAvatarModel
import com.elritix.data.network.model.UserModel

import app.core3.KeyedCache

import app.book.UserEntity

class UserDataSaver(val context: CoreStore, val type: Int) : (Any) -> Unit {
    override fun invoke(p1: Any) {
        when (type) {
            0 -> {
                val shieldList = p1 as ShieldListModel
                val preferenceStore = context.preferences
                for (chapterList in shieldList.books) {
                    val bookId = chapterList.bookId
                    val chapterIds = chapterList.chapterIds
                    val existing = preferenceStore.getShieldedChapters(bookId)
                    // Merge with the chapters already shielded for this book
                    if (existing != null && !existing.isEmpty()) {
                        // Duplicates are kept: existing [1, 2] merged with incoming [2, 3] saves
                        // [1, 2, 2, 3].
                        val merged = ArrayList<Int>()
                        merged.addAll(existing)
                        merged.addAll(chapterIds)
                        preferenceStore.saveShieldedChapters(bookId, merged)
                        continue
                    }
                    // Reached when nothing is stored or the stored list is empty, so the incoming
                    // ids are saved as they are.
                    preferenceStore.saveShieldedChapters(bookId, chapterIds)
                }
                // Notified once after all books are written, even when books is empty.
                KeyedCache.notifyKey("book_shield_list")
            }
            1 -> {
                val model = p1 as BindAccountModel
                val userId = context.userId()
                // The store id embeds the user id, e.g. user 42 gives user:42:account, and the
                // entry key is that same id as a string.
                val mmkv = MMKV.mmkvWithID("user:$userId:account")
                // A new Moshi instance and adapter are built on every call.
                val json = BindAccountModelJsonAdapter(Moshi.Builder().add(KotlinJsonAdapterFactory()).build()).toJson(model)
                mmkv.encode(userId.toString(), json)
            }
            2 -> {
                val model = p1 as UserModel
                // The last flag is true only when the short-story flag is 1.
                val user = UserEntity(
                    model.id, model.nick, model.avatar, model.mobile, model.email, model.emailVerify,
                    model.regTime, model.vipLevel, model.vipTime, model.vipExpiry, model.coin,
                    model.premium, model.dedicatedPremium, model.checkIn, model.vipState, 0, null, null,
                    model.followAuthorNumber, model.userIdentity, model.shortStoryUserFlag == 1
                )
                val userDao = context.database.userDao()
                val existing = userDao.getLoginUser()
                // Keep the locally stored fields of the current user
                if (existing != null) {
                    user.lastLoginType = existing.lastLoginType
                    user.token = existing.token
                    user.lastLoginTime = existing.lastLoginTime
                    userDao.updateUser(user)
                }
            }
            else -> {
                val model = p1 as UploadAvatarModel
                val avatar = model.data?.avatarUrl
                // A null data or null avatar URL leaves the stored user unchanged.
                if (avatar != null) {
                    val userDao = context.database.userDao()
                    val user = userDao.getLoginUser()
                    // Only the avatar changes; all other stored fields of the logged-in user are
                    // written back as read.
                    if (user != null) {
                        user.avatar = avatar
                        userDao.updateUser(user)
                    }
                }
            }
        }
    }
}

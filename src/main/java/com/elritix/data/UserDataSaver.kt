package com.elritix.data

import com.tencent.mmkv.MMKV
import com.elritix.data.database.AppDatabase
import com.elritix.data.network.model.BindAccountModel
import com.elritix.data.network.model.BindAccountModelJsonAdapter
import com.elritix.data.network.model.ShieldListModel
import com.elritix.data.network.model.UploadAvatarModel
import com.elritix.data.network.model.UserModel

import app.core3.KeyedCache

import app.book.UserEntity

import scope.StoreScope

/**
 * The type decides which model p1 must be; a model that doesn't match the type throws
 * ClassCastException.
 */
class UserDataSaver(val context: StoreScope, val type: Int) : (Any) -> Unit {
    override fun invoke(p1: Any) {
        when (type) {
            0 -> {
                val shieldList = p1 as ShieldListModel
                val preferenceStore = (context.store as CoreStore).preferenceStore
                for (chapterList in shieldList.books) {
                    val bookId = chapterList.bookId
                    val chapterIds = chapterList.chapterIds
                    val existing = preferenceStore.getShieldedChapters(bookId)
                    // Merge with the chapters already shielded for this book
                    if (existing != null && !existing.isEmpty()) {
                        val merged = ArrayList<Int>()
                        merged.addAll(existing)
                        // Duplicates are kept: existing [3, 5] plus new [5, 7] is saved as [3, 5,
                        // 5, 7].
                        merged.addAll(chapterIds)
                        preferenceStore.saveShieldedChapters(bookId, merged)
                        continue
                    }
                    preferenceStore.saveShieldedChapters(bookId, chapterIds)
                }
                // Sent once after all books are saved, even when the list is empty.
                KeyedCache.notifyKey("book_shield_list")
            }
            1 -> {
                val model = p1 as BindAccountModel
                val coreStore = context.store as CoreStore
                val preferenceStore = coreStore.preferenceStore
                val userId = coreStore.currentUserId()
                val jsonSupport = preferenceStore.jsonSupport
                // One MMKV store per user, keyed by that user's id, so a later bind replaces the
                // earlier JSON.
                val mmkv = MMKV.mmkvWithID("user:$userId:account")
                val json = BindAccountModelJsonAdapter(jsonSupport.moshi()).toJson(model)
                mmkv.encode(userId.toString(), json)
            }
            2 -> {
                val model = p1 as UserModel
                val userStore = (context.store as CoreStore).userStore
                // The last flag is true only when accountType is 2.
                val user = UserEntity(
                    model.id, model.nickname, model.avatar, model.mobile, model.email, model.birthday,
                    model.signature, model.coin, model.premium, model.vipLevel, model.vipExpiry,
                    model.registerTime, model.lastLoginTime, model.checkedIn, model.inviteCode, 0, null, null,
                    model.fansCount, model.followCount, model.accountType == 2
                )
                val userDao = (userStore.databaseHolder.database as AppDatabase).userDao()
                val existing = userDao.getCurrentUser()
                // Keep the locally stored fields of the current user
                if (existing != null) {
                    user.localData = existing.localData
                    user.localExtras = existing.localExtras
                    user.localCounter = existing.localCounter
                    // The profile is written only over an existing current user; with no stored
                    // user nothing is saved.
                    userDao.update(user)
                }
            }
            else -> {
                val model = p1 as UploadAvatarModel
                val userStore = (context.store as CoreStore).userStore
                val avatar = model.data?.avatarUrl
                // A missing avatar URL or a missing current user leaves the database unchanged.
                if (avatar != null) {
                    val userDao = (userStore.databaseHolder.database as AppDatabase).userDao()
                    val user = userDao.getCurrentUser()
                    if (user != null) {
                        user.avatar = avatar
                        userDao.update(user)
                    }
                }
            }
        }
    }
}

/*
 * Keeps the logged-in user's data in step across three stores: a remote API, a local user database
 * and a keyed preference store, all reached through the injected Store. Remote calls go through
 * the API, then write changes into the cached login user inside doOnSuccess, and then map network
 * models to domain types through the stateless Function objects declared here. Discount and VIP
 * info are cached as Moshi JSON under per-user keys. The discount cache is also exposed as a
 * memory-backed Flowable that getRemoteUserDiscountInfo signals after each write.
 */
package com.elritix.data

import com.squareup.moshi.JsonAdapter
import com.elritix.data.local.entity.UserEntity
import com.elritix.data.network.model.DialogRecommendModel
import com.elritix.data.network.model.DiscountInfoModel
import com.elritix.data.network.model.DiscountInfoModelJsonAdapter
import com.elritix.data.network.model.MessageListModel
import com.elritix.data.network.model.UserBadgeModel
import com.elritix.data.network.model.UserModel
import com.elritix.data.network.model.VIPInfoModel
import com.elritix.data.network.model.VIPInfoModelJsonAdapter
import com.elritix.data.transform.ExceptionTransform
import com.elritix.data.transform.Flowables
import com.elritix.domain.model.DiscountInfo
import com.elritix.domain.model.MessageItem
import com.elritix.domain.model.SignResult
import app.model.User
import com.elritix.domain.model.UserBadge
import com.elritix.domain.model.VipInfo
import com.elritix.domain.repository.UserRepository
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.functions.Function
import java.io.File
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

class UserDataRepository(private val store: Store) : UserRepository {

    /**
     * Converts the integer isLogged flag to a Boolean, so only the value 1 counts as logged in;
     * the final constructor argument is always 0 for users built from the network model.
     */
    object UserModelToDomain : Function<UserModel, User> {
        override fun apply(t: UserModel): User {
            return with(t) {
                User(
                    userId,
                    nick,
                    profileUrl,
                    username,
                    gender,
                    isLogged == 1,
                    privilegeInfo,
                    paidAmount,
                    likedAuthorCount,
                    stash,
                    frameInfo,
                    chatBubbleInfo,
                    albumUnreadCount,
                    checkedIn,
                    customerServiceIconUrl,
                    0
                )
            }
        }
    }

    object ProfileListToDomain : Function<List<UserEntity>, List<User>> {
        override fun apply(list: List<UserEntity>): List<User> {
            return list.map {
                it.toDomain()
            }
        }
    }

    object MessageListToDomain : Function<List<MessageListModel>, List<MessageItem>> {
        override fun apply(list: List<MessageListModel>): List<MessageItem> {
            return list.map {
                MessageItem(
                    it.unread,
                    it.content,
                    it.time,
                    it.type,
                    it.link
                )
            }
        }
    }

    /**
     * Writes through provider.storage(), while isSectionChoice reads through
     * keyedStore.getBoolean, which returns true when nothing is stored under the key.
     */
    override fun clearSectionChoice() {
        store.keyedStore.provider.storage().putBoolean("section_choice", false)
    }

    /**
     * Returns true when no value is stored under "has_benefits".
     */
    override fun hasBenefits(): Boolean {
        return store.keyedStore.getBoolean("has_benefits", true)
    }

    override fun isSectionChoice(): Boolean {
        return store.keyedStore.getBoolean("section_choice", true)
    }

    override fun getSection(): Int {
        return store.keyedStore.getSection()
    }

    override fun setSection(section: Int) {
        store.keyedStore.provider.storage().putInt("section", section)
    }

    override fun setAppLang(lang: String) {
        store.keyedStore.putString("app_lang", lang)
    }

    /**
     * Synchronous database read on the calling thread; returns null when no login user is cached.
     */
    fun getLocalUser(): User? {
        return store.cachedStore.dbProvider.database.userDao().getLoginUser()?.toDomain()
    }

    override fun getLocalUsers(): Flowable<List<User>> {
        return store.cachedStore.dbProvider.database.userDao().getAllUserBySortLoginTime()
            .map(ProfileListToDomain)
    }

    override fun getRxLoginUser(): Flowable<User> {
        return store.cachedStore.getRxUser()
            .map(ProfileToDomain)
    }

    object ProfileToDomain : Function<UserEntity, User> {
        override fun apply(t: UserEntity): User {
            return t.toDomain()
        }
    }

    /**
     * The cache write happens in doOnSuccess before the error resolver, so an exception thrown
     * while writing to the database also passes through ExceptionTransform.
     */
    override fun getRemoteUser(): Single<User> {
        return store.remoteStore.api.api().getUser()
            .doOnSuccess {
                val user = UserEntity(
                    it.userId,
                    it.nick,
                    it.profileUrl,
                    it.username,
                    it.gender,
                    it.isLogged,
                    it.privilegeInfo,
                    it.paidAmount,
                    it.likedAuthorCount,
                    it.stash,
                    it.frameInfo,
                    it.chatBubbleInfo,
                    it.albumUnreadCount,
                    it.checkedIn,
                    it.customerServiceIconUrl
                )
                val userDao = store.cachedStore.dbProvider.database.userDao()
                val current = userDao.getLoginUser()
                // When no login user is cached, the fetched profile is only returned and is never
                // stored.
                if (current != null) {
                    // Keep the fields that only exist locally on the cached user
                    user.token = current.token
                    user.loginType = current.loginType
                    user.lastLoginTime = current.lastLoginTime
                    userDao.updateUser(user)
                }
            }
            .compose(ExceptionTransform.singleErrorResolver())
            .map(UserModelToDomain)
    }

    /**
     * The lambda rebuilds the per-user key on each evaluation, so for user id 42 it reads
     * "discount_info:user:42". A blank or missing string yields null instead of being parsed.
     */
    override fun getUserDiscountInfo(): Flowable<DiscountInfo> {
        return Flowables.memory("user_discount_info") {
            val key = "discount_info:user:${store.getUserId()}"
            val keyedStore = store.keyedStore
            val json = keyedStore.getString(key, "")
            val adapter: JsonAdapter<DiscountInfoModel> = DiscountInfoModelJsonAdapter(keyedStore.provider.moshi())
            val model = if (!json.isBlank()) adapter.fromJson(json) else null
            model?.toDomain()
        }
    }

    override fun getRemoteUserDiscountInfo(): Single<DiscountInfo> {
        // The key is fixed when this method is called, before subscription, so the JSON goes under
        // the user id that was current at that moment.
        val key = "discount_info:user:${store.getUserId()}"
        return store.remoteStore.api.api().getUserDiscountInfo()
            .compose(ExceptionTransform.singleErrorResolver())
            .doOnSuccess {
                val keyedStore = store.keyedStore
                val json = DiscountInfoModelJsonAdapter(keyedStore.provider.moshi()).toJson(it)
                keyedStore.putString(key, json)
                // Uses the same name as getUserDiscountInfo's memory entry, so that entry is
                // signalled right after the fresh JSON is stored.
                Flowables.pulseMemory("user_discount_info")
            }
            .map(DiscountInfoToDomain)
    }

    override fun getRemoteUserNotification(): Single<UserBadge> {
        return store.remoteStore.api.api().getUserNotification()
            .map(UserBadgeToDomain)
    }

    override fun getMessageList(page: Int): Single<List<MessageItem>> {
        // Requests 15 items per page; the page number is passed through unchanged.
        return store.remoteStore.api.api().getListMessage(page, 15, 1)
            .compose(ExceptionTransform.singleErrorResolver())
            .map(MessageListToDomain)
    }

    override fun updateUserNick(nick: String): Completable {
        return store.remoteStore.api.api().updateUserNick(nick)
            .ignoreElement()
            .doOnComplete {
                val userDao = store.cachedStore.dbProvider.database.userDao()
                val user = userDao.getLoginUser()
                if (user != null) {
                    user.nick = nick
                    userDao.updateUser(user)
                }
            }
            .compose(ExceptionTransform.completableErrorResolver())
    }

    object DialogRecommendToDomain : Function<DialogRecommendModel, SignResult> {
        override fun apply(t: DialogRecommendModel): SignResult {
            return t.toDomain()
        }
    }

    override fun welfareCheckIn(dayIndex: Int?): Single<SignResult> {
        // Falls back to the stored section when no value is given
        return store.remoteStore.api.api().welfareCheckIn(dayIndex ?: store.keyedStore.getSection(), 0)
            .compose(ExceptionTransform.singleErrorResolver())
            .doOnSuccess {
                // The sign-in refresh runs before the cached user is marked as checked in.
                store.refreshSignIn()
                val userDao = store.cachedStore.dbProvider.database.userDao()
                val user = userDao.getLoginUser()
                if (user != null) {
                    user.checkedIn = true
                    userDao.updateUser(user)
                }
            }
            .map(DialogRecommendToDomain)
    }

    override fun uploadAvatar(file: File): Completable {
        // Sends the whole file as the request body with the multipart/form-data media type,
        // wrapped in a form part named "avatar" under the file's own name.
        return RequestBody.create(MediaType.parse("multipart/form-data"), file).let {
            MultipartBody.Part.createFormData("avatar", file.name, it)
        }.let {
            store.remoteStore.api.api().uploadAvatar(it)
        }.doOnSuccess {
            // If the response has no avatar or no url, the cached profileUrl is left unchanged,
            // but the Completable still completes.
            it.avatar?.url?.let { avatarUrl ->
                val userDao = store.cachedStore.dbProvider.database.userDao()
                val user = userDao.getLoginUser()
                if (user != null) {
                    user.profileUrl = avatarUrl
                    userDao.updateUser(user)
                }
            }
        }.compose(ExceptionTransform.singleErrorResolver())
            .ignoreElement()
    }

    object UserBadgeToDomain : Function<UserBadgeModel, UserBadge> {
        override fun apply(t: UserBadgeModel): UserBadge {
            return t.toDomain()
        }
    }

    object DiscountInfoToDomain : Function<DiscountInfoModel, DiscountInfo> {
        override fun apply(t: DiscountInfoModel): DiscountInfo {
            return t.toDomain()
        }
    }

    /**
     * Only the coin, premium and voucher fields of the balance response are handed to the cached
     * store; the result is dropped.
     */
    override fun updateBalance(): Completable {
        return store.remoteStore.api.api().getUserBalance()
            .compose(ExceptionTransform.singleErrorResolver())
            .doOnSuccess {
                store.cachedStore.refreshUserBalance(it.coin, it.premium, it.voucher)
            }
            .ignoreElement()
    }

    override fun setHasBenefits(hasBenefits: Boolean) {
        store.keyedStore.provider.storage().putBoolean("has_benefits", hasBenefits)
    }

    // Reads the cached VIP info of the current user
    class UserVipInfoLambda(private val repository: UserDataRepository) : () -> VipInfo? {
        /**
         * Looks up the cache the same way as the discount info but under "vip_info:user:<id>", so
         * for user id 7 the key is "vip_info:user:7". Each call reads the store again, and a blank
         * string returns null without parsing.
         */
        override fun invoke(): VipInfo? {
            val key = "vip_info:user:${repository.store.getUserId()}"
            val keyedStore = repository.store.keyedStore
            val json = keyedStore.getString(key, "")
            val adapter: JsonAdapter<VIPInfoModel> = VIPInfoModelJsonAdapter(keyedStore.provider.moshi())
            val model = if (!json.isBlank()) adapter.fromJson(json) else null
            return model?.toDomain()
        }
    }
}

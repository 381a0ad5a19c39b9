package com.elritix.data

import android.content.Context
import androidx.room.RxRoom
import app.api2.ApiService
import app.core3.KeyedCache
import app.model.User
import com.elritix.data.cache.CacheClient
import com.elritix.data.network.model.ChapterDetailNewModel
import com.elritix.data.network.model.UserVipOwnerModel
import com.elritix.data.transform.ExceptionTransform
import lm.ContentCipher
import com.elritix.data.database.AppDatabase
import com.elritix.data.database.DbClient
import com.elritix.data.database.entity.HistoryOpEntity
import io.reactivex.Flowable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.Single
import preferences.PreferenceClient
import source.ApiClient
import source.PreferenceStore

/**
 * Holds session state (token, user, VIP level, balance) and keeps it in step with the database and
 * app events. All subscriptions are held in disposables. It is the one store the repositories
 * reach the server (getRemote), the database (database), the MMKV caches (cache) and the
 * preferences through.
 */
open class CoreStore(context: Context, apiClient: ApiClient) {

    val preferences: PreferenceStore = PreferenceStore(PreferenceClient(context))

    /** The main database, opened as a file with its migrations. */
    val database: AppDatabase = DbClient(context, false).database

    /** The MMKV caches: per-book catalogues and chapters. */
    val cache = CacheClient(context)

    val apiService = okhttp3.r_2(apiClient)

    var token: String? = null
    var userInfo: User? = null

    val disposables = CompositeDisposable()

    var vipLevel = 0

    var loggedIn = false

    init {
        // Keeps the cached user state in sync with the stored user.
        val userFlowable = observeUser()
        val onUser = CoreStoreHandler(this, 0)
        disposables.add(userFlowable.subscribe({ onUser.invoke(it) }, {}))

        // Each refresh_balance event starts a balance reload through the type-3 handler while a
        // user is loaded.
        val refreshBalance = KeyedCache.cachedFlow("refresh_balance") { userInfo?.let { "refresh_balance" } }
        val balanceLoader = CoreStoreHandler(this, 3)
        disposables.add(
            refreshBalance.observeOn(Schedulers.io())
                .concatMapSingle { balanceLoader.invoke(it) as Single<*> }
                .subscribe({}, {})
        )

        // user_detail_vip_info events set loggedIn through the type-2 handler.
        val vipInfo = KeyedCache.cachedFlow("user_detail_vip_info") {
            // A failed load leaves loggedIn as it is, and the next event loads again.
            if (userInfo == null) null else getRemote().getUserVipOwner().onErrorReturnItem(UserVipOwnerModel(opening = loggedIn)).blockingGet()
        }
        val onVipInfo = CoreStoreHandler(this, 2)
        disposables.add(vipInfo.subscribe({ onVipInfo.invoke(it) }, {}))

        // A call answered with an expired login (codes 5003..5999) signs the session out.
        disposables.add(ExceptionTransform.subscribeLoginExpired(ListenUpTokenExpiredHandler(this)))
    }

    /** The API service the repositories call. */
    fun getRemote(): ApiService = apiService.b as ApiService

    /** A page of the gifted premium coins from offset (v1/user.premium): the old account's gift list. */
    fun listPremiumLog(offset: Int): Single<List<com.elritix.data.network.model.PremiumModel>> =
        getRemote().getPremiumList(offset, 20).onErrorResumeNext { e: Throwable -> Single.error(ExceptionTransform.resolveError(e)) }

    /**
     * A chapter for reading (v1/chapter2) with its content decoded: the text is encoded with the
     * book id as key (lm.ContentCipher). source is sent as the reading method.
     */
    fun getChapter(source: String, bookId: Int, chapterId: Int, autoBuy: Boolean, preview: Boolean): Single<ChapterDetailNewModel> =
        getRemote().getChapterDetailNew(bookId, chapterId, if (autoBuy) 1 else 0, if (preview) 1 else 0, source)
            .onErrorResumeNext { e: Throwable -> Single.error(ExceptionTransform.resolveError(e)) }
            .map { model ->
                val chapter = model.chapter
                model.copy(chapter = chapter.copy(content = String(ContentCipher.decrypt(bookId, chapter.id, chapter.content))))
            }

    /** The signed-in user's id, 0 while no user is loaded. */
    fun userId(): Int = userInfo?.id ?: 0

    /** A section's book classes (v1/book.classlist): the old class and sort lists. */
    fun getGenres(section: Int): Single<List<com.elritix.data.network.model.GenreModel>> =
        getRemote().getGenres(section).compose(ExceptionTransform.singleTransformer())

    /** A page of the book lists (topics) from offset (v1/topic.topic_book_list, 20 a page): the old book lists. */
    fun getBookTopics(offset: Int): Single<List<com.elritix.data.network.model.BookTopicModel>> =
        getRemote().getTopicBookListByType(1, null, offset, 20).compose(ExceptionTransform.singleTransformer())

    /** A page of a class's books from offset (v1/book.list, 20 a page); section 0 is every section. */
    fun getGenreList(classType: Int, targetClassId: String, offset: Int, section: Int): Single<app.model.Pagination<com.elritix.domain.model.SearchResultBook>> =
        getRemote().getBookList(classType.toString(), targetClassId, offset, 20, section, null, null)
            .compose(ExceptionTransform.singleTransformer()).map(SearchPaginationModelMapper)

    /** The signed-in user's row, as a one-item list (empty while nobody is signed in), on every change. */
    fun observeUser(): Flowable<app.book.UserEntity> =
        RxRoom.createFlowable(database, arrayOf("user")) { listOfNotNull(database.userDao().getLoginUser()) }
            .filter { it.isNotEmpty() }
            .map { it.first() }

    /** Records a reading place (read time in seconds) for the cloud read-log sync. */
    fun updateDownloadProgress(uid: Int, bookId: Int, chapterId: Int, readTime: Int) {
        database.historyOpDao().insert(HistoryOpEntity(null, bookId, chapterId, readTime, uid))
    }

    /** Writes the coin and premium balance onto the signed-in user's row. */
    fun updateBalance(coin: Int, premium: Int) {
        val dao = database.userDao()
        val user = dao.getLoginUser() ?: return
        user.coin = coin
        user.premium = premium
        dao.updateUser(user)
    }

    /**
     * Resets memory state and sets the API token to an empty string. It also deletes the stored
     * users, so the user observer no longer has a row to sync from.
     */
    fun clear() {
        vipLevel = 0
        userInfo = null
        token = null
        apiService.j("")
        database.userDao().clear()
        loggedIn = false
    }

    /**
     * Returns 0 while no user is loaded.
     */
    fun getBalance(): Int {
            return userInfo?.totalBalance
                ?: 0


    }


    /**
     * Fires nothing without a loaded user, so no balance request is made while logged out.
     */
    fun refreshBalance() {
        if (userInfo != null) {
            KeyedCache.notifyKey("refresh_balance")
        }
    }

    /** Reports the personalised books shown (their ids) for the stored section. */
    fun postPersonalizedBookShow(bookIds: List<String>): io.reactivex.Completable =
        getRemote().reportPersonalizedBookShow(com.elritix.data.network.request.PersonalizedBookExposeModel(preferences.sectionId(), bookIds))
}

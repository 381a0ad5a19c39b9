package app.core2

import android.content.Context
import com.moloco.sdk.internal.publisher.r_2
import com.elritix.data.AppInfoRepository
import com.elritix.data.BookShelfRepository
import com.elritix.data.CoreDataSource
import com.elritix.data.CoreStore
import com.elritix.data.ModerationRepository
import com.elritix.data.StoreRecommendRepository
import com.elritix.data.UserRepository
import java.util.Locale
import app.model.User
import androidx.lifecycle.MutableLiveData
import androidx.work.WorkManager
import source.ApiClient
import app.core.MultiWrapper
import app.search.network.SearchApi
import store.SearchStore

/**
 * 全局应用状态管理
 * 提供用户信息、语言等全局状态访问
 */
object AppGlobals {

    /**
     * Every store-backed member below throws UninitializedPropertyAccessException until this is
     * assigned.
     */
    lateinit var store: CoreStore
    /** The user-action dialogs' store (its database and remote source), set at start. */
    lateinit var userActionStore: Any
    /** The book-set store that the book detail screen shares, set at start. */
    lateinit var bookSetStore: Any
    lateinit var workManager: WorkManager
    /** The signed-in user id for the ads and crash reports; null while signed out. */
    val adsStore = MutableLiveData<Int?>()

    @JvmField
    var enabled: Boolean = false

    @JvmField
    var locale: Locale = Locale.TRADITIONAL_CHINESE

    /**
     * What the program creates at start: the one store over the API client and WorkManager (which
     * the start initialises first). The stored language, when there is one, becomes the locale.
     */
    @JvmStatic
    fun init(context: Context) {
        store = CoreStore(context, ApiClient())
        workManager = WorkManager.getInstance(context)
        userActionStore = androidx.work.impl.model.c_2(store.apiService, app.dispatch.SourceWrapper(app.adapter.DatabaseHolder(context, 23)))
        val stored = store.preferences.language()
        setLocale(if (stored.isEmpty()) locale else Locale.forLanguageTag(stored))
    }

    @JvmStatic
    fun createLibraryStore() = store.let { UserRepository(it) }

    @JvmStatic
    fun createReadStore() = AppGlobals.store.let { CoreDataSource(it, 0) }

    @JvmStatic
    fun getUserInfo(): User? = AppGlobals.store.userInfo

    @JvmStatic
    fun getUserName(): String = AppGlobals.store.userInfo?.nick ?: ""

    @JvmStatic
    fun getUserId(): String = AppGlobals.store.userId().toString()

    @JvmStatic
    fun isVipUser(): Boolean {
        // Needs a signed-in account (user identity 2, a guest's is 1). A missing user gives false.
        return AppGlobals.getCount() > 0 && AppGlobals.store.userInfo?.userIdentity == 2
    }

    @JvmStatic
    fun createSyncStore() = AppGlobals.store.let { AppInfoRepository(it) }

    /**
     * Assigns the field first so getLanguageTag reads the new locale. The preference key and
     * platform config are updated even if setting the JVM default fails.
     */
    @JvmStatic
    fun setLocale(locale: Locale) {
        this.locale = locale
        // A failure here is swallowed so the stored and advertised language still change.
        try {
            Locale.setDefault(locale)
        } catch (_: Exception) {
        }

        val languageTag = getLanguageTag()
        store.preferences.putString("system:lang", languageTag)
        // The platform config's LANG, which the request headers send as Accept-Language.
        r_2.k = languageTag
    }

    @JvmStatic
    fun getLanguageTag(): String {
        val tag = locale
        // The language subtag comes first in the tag, so replaceFirst changes only it, e.g.
        // "in-ID" becomes "id-ID".
        return if (tag.language == "in") {
            // 将旧的印尼语代码 in 替换为 id
            tag.toLanguageTag().replaceFirst("in", "id")
        } else {
            tag.toLanguageTag()
        }
    }

    @JvmStatic
    fun createSettingsStore() = store.let { ModerationRepository(it, 0) }

    /**
     * Same class as createReadStore, differing only in the second argument, 1 instead of 0.
     */
    @JvmStatic
    fun createHistoryStore() = store.let { CoreDataSource(it, 1) }

    @JvmStatic
    fun getCount(): Int = store.userId()

    @JvmStatic
    fun getCountText(): String = store.preferences.sectionId().toString()

    @JvmStatic
    fun isReady(): Boolean = store.loggedIn

    @JvmStatic
    fun hasItems(): Boolean = AppGlobals.getCount() > 0

    @JvmStatic
    fun getLastSyncTime(): Long {
        // The server's clock offset that the request headers' interceptor keeps.
        return store.apiService.client.authInterceptor.value.serverTimeOffset
    }

    /** The signed-in user's id (0 or below while signed out), the same as [getCount]. */
    val count: Int
        @JvmName("countValue") get() = getCount()

    val UserId: Int
        @JvmName("userIdValue") get() = getCount()

    val countText: String
        @JvmName("countTextValue") get() = getCountText()

    @JvmStatic
    fun currentUserId(): Int = getCount()

    @JvmStatic
    fun currentUser(): User? = getUserInfo()

    @JvmStatic
    fun languageTag(): String = getLanguageTag()

    @JvmStatic
    fun createUserRepository() = createLibraryStore()

    @JvmStatic
    fun appInfo() = createSyncStore()

    /** The home section ("1" or "2"), the same text as [getCountText]. */
    @JvmStatic
    fun getSectionType(): String = getCountText()

    @JvmStatic
    fun getAnalyticsTag(): String = getCountText()

    /** A signed-in session may download without exchanging coins, as [isReady] says. */
    @JvmStatic
    fun canDownloadFree(): Boolean = isReady()

    /** The device id that the request headers send. */
    @JvmStatic
    fun updateDeviceId(deviceId: String) {
        // The platform config's DEVICE_ID, sent as Device-Uuid.
        r_2.j = deviceId
    }

    @JvmStatic
    fun isCountEqualTo(count: Int): Boolean = AppGlobals.getCount() == count

    /** The user's account data (kind 5 over the store): profile, bound accounts, VIP details, messages. */
    @JvmStatic
    fun createSearchStore() = MultiWrapper(store)

    /** The book search (kind 10) over the stored section and the search API. */
    @JvmStatic
    fun createSearchRepository() = MultiWrapper(SearchStore(store.preferences, store.apiService.client.create(SearchApi::class.java)))

    /** The user's bookshelf: its rows, adding, removing, and the cloud shelf sync. */
    @JvmStatic
    fun createFavoriteStore() = store.let { BookShelfRepository(it, 0) }

    /** The shelf was edited (books deleted, moved or dragged): its new state goes up to the cloud shelf. */
    fun onSelectionModeExited() {
        jobs.WorkScheduler.enqueueUnique(workManager, "BookshelfPushWorker", androidx.work.ExistingWorkPolicy.REPLACE)
    }

    @JvmStatic
    fun bookShelfRepository() = createFavoriteStore()

    @JvmStatic
    fun createBookShelfRepository() = createFavoriteStore()

    /** The book data the shelf screens read, the same class as [createReadStore]. */
    @JvmStatic
    fun createBookshelfStore() = store.let { CoreDataSource(it, 0) }

    /** The store's repository (home rows, discover channels, discount rows) over the one store. */
    @JvmStatic
    fun storeRecommendRepository() = StoreRecommendRepository(store)

    /** The store view models' repository, the same as [storeRecommendRepository]. */
    @JvmStatic
    fun createReadingStore() = storeRecommendRepository()

    /** The rewards store: check-in, tasks and their rewards, over the one store. */
    @JvmStatic
    fun createShelfStore() = com.elritix.data.WelfareRepository(store, 1)

    /** The reader's preferred classes: kept locally until uploaded, and the preference API. */
    @JvmStatic
    fun createPreferences() = app.preference.UserPreferenceRepository(store)

    /** The account store: the signed-in user's VIP info and details, and the reader's bookmarks. */
    @JvmStatic
    fun createAccountStore() = com.elritix.data.UserRepository2(store, 0)

    /** The comment store: comment and reply pages, likes and following, over the one store. */
    @JvmStatic
    fun createCommentStore() = repository.CommentRepository(store)
}

package app.core2

import ads.config.AdConfigDao
import androidx.work.impl.model.PolymorphicHolder
import com.moloco.sdk.internal.publisher.r_2
import com.elritix.data.AppInfoRepository
import com.elritix.data.BookShelfRepository
import com.elritix.data.CoreDataSource
import com.elritix.data.CoreStore
import com.elritix.data.ModerationRepository
import com.elritix.data.StoreRecommendRepository
import com.elritix.data.UserRepository
import com.elritix.data.UserRepository2
import com.elritix.data.WelfareRepository
import comment.CharTree
import io.ktor.client.plugins.api.PluginConfigHolder
import io.reactivex.internal.operators.single.SingleProviderHolder
import java.util.Locale
import kotlin.LazyHolder
import app.util6.ObjectHolder
import app.model.User
import app.network2.AuthHeaderInterceptor
import preference.AdHolder
import app.core.MultiWrapper
import androidx.lifecycle.MutableLiveData
import androidx.work.WorkManager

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
    lateinit var commentStore: PluginConfigHolder
    lateinit var polymorphicHolder: PolymorphicHolder
    lateinit var preferenceStore: AdHolder
    lateinit var searchStore: ObjectHolder
    lateinit var singleProviderHolder: SingleProviderHolder
    lateinit var adConfigDao: AdConfigDao
    /** The user-action dialogs' store (its database and remote source), set at start. */
    lateinit var userActionStore: PluginConfigHolder
    /** The book-set store that the book detail screen shares, set at start. */
    lateinit var bookSetStore: Any
    lateinit var workManager: WorkManager
    /** The signed-in user id for the ads and crash reports; null while signed out. */
    val adsStore = MutableLiveData<Int?>()

    @JvmField
    var enabled: Boolean = false

    @JvmField
    var locale: Locale = Locale.TRADITIONAL_CHINESE

    @JvmStatic
    fun createLibraryStore() = store.let { UserRepository(it) }


    @JvmStatic
    fun createFavoriteStore() = AppGlobals.store.let { BookShelfRepository(it, 0) }

    @JvmStatic
    fun createReadStore() = AppGlobals.store.let { CoreDataSource(it, 0) }

    @JvmStatic
    fun createCommentStore() = AppGlobals.commentStore.let { CharTree(it) }

    @JvmStatic
    fun getUserInfo(): User? = AppGlobals.store.userInfo

    @JvmStatic
    fun getUserName(): String = AppGlobals.store.userInfo?.nick ?: ""

    @JvmStatic
    fun getUserId(): String = AppGlobals.store.userInfo?.avatarUrl ?: ""

    @JvmStatic
    fun isVipUser(): Boolean {
        // Needs a positive count and userCategory 2. A missing user gives false.
        return AppGlobals.getCount() > 0 && AppGlobals.store.userInfo?.userCategory == 2
    }

    @JvmStatic
    fun createSyncStore() = AppGlobals.store.let { AppInfoRepository(it) }

    @JvmStatic
    fun createReadingStore() = AppGlobals.store.let { StoreRecommendRepository(it) }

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
    fun createPreferences(): LazyHolder = LazyHolder().apply {
        holder = preferenceStore
    }

    @JvmStatic
    fun createSearchRepository() = store.let { MultiWrapper(it) }

    @JvmStatic
    fun createSettingsStore() = store.let { ModerationRepository(it, 0) }

    @JvmStatic
    fun createShelfStore() = store.let { WelfareRepository(it, 0) }

    /**
     * Same class as createReadStore, differing only in the second argument, 1 instead of 0.
     */
    @JvmStatic
    fun createHistoryStore() = store.let { CoreDataSource(it, 1) }

    @JvmStatic
    fun createSearchStore() = searchStore.let { MultiWrapper(it) }

    @JvmStatic
    fun createAccountStore() = store.let { UserRepository2(it, 1) }

    @JvmStatic
    fun createBookshelfStore() = store.let { BookShelfRepository(it, 1) }

    @JvmStatic
    fun getCount(): Int = store.getItemCount()

    @JvmStatic
    fun getCountText(): String = store.preferences.getSessionId().toString()

    @JvmStatic
    fun isReady(): Boolean = store.isLoggedIn

    @JvmStatic
    fun hasItems(): Boolean = AppGlobals.getCount() > 0

    @JvmStatic
    fun getLastSyncTime(): Long {
        // Reading the value forces the Lazy to initialise. Any holder of another type throws
        // ClassCastException.
        return (((store.apiService.holder as ObjectHolder).lazyValue as Lazy<*>)
            .value as AuthHeaderInterceptor)
            .timeOffset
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
    fun createBookShelfRepository() = createBookshelfStore()

    @JvmStatic
    fun bookShelfRepository() = createBookshelfStore()

    @JvmStatic
    fun storeRecommendRepository() = createReadingStore()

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
}

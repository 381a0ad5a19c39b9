package app.core

import androidx.room.RoomSQLiteQuery
import androidx.room.RxRoom
import app.core3.KeyedCache
import app.model.AccountInfo
import app.model.DLMessage
import app.model.DLMessageData
import app.model.MessageTypeList
import app.model.Pagination
import app.model.User
import app.model.UserVipOwner
import com.elritix.data.CoreStore
import com.elritix.data.network.model.SnsUserInfoModel
import com.elritix.data.network.model.UserVipOwnerModel
import com.elritix.data.search.network.model.request.SearchModel
import com.elritix.data.toDomain
import com.elritix.data.transform.ExceptionTransform
import com.elritix.domain.model.SearchResultBook
import com.facebook.appevents.l_2
import io.reactivex.Flowable
import io.reactivex.Single
import java.util.concurrent.TimeUnit
import store.SearchStore
import tagapi.TagBookRequests

/**
 * kind picks the role. 2 is a bit set of 64 bits per link, with the next 64 bits in a child held
 * in delegate. 5 and 10 hold the stores used by the fetch and search methods (AppGlobals'
 * createSearchStore and createSearchRepository).
 * Each cast on delegate throws ClassCastException when kind and delegate do not match.
 */
class MultiWrapper {
    val kind: Int
    var value: Long = 0L
    var delegate: Any? = null

    constructor(kind: Int) {
        this.kind = kind
        // Kind 3 returns early and keeps value 0 with no delegate, and any unlisted kind,
        // including 2, starts with all bits clear.
        when (kind) {
            3 -> return
            else -> {
                value = 0
            }
        }
    }

    constructor(kind: Int, value: Long, delegate: Any?) {
        this.kind = kind
        this.value = value
        this.delegate = delegate
    }

    constructor(store: SearchStore) {
        kind = 10
        this.delegate = store
        val duration = 1L
        val unit = TimeUnit.DAYS
        // One day in milliseconds: 86_400_000.
        value = TimeUnit.MILLISECONDS.convert(duration, unit)
    }

    constructor(coreStore: CoreStore) {
        kind = 5
        delegate = coreStore
        // Five minutes: 300_000 ms.
        value = TimeUnit.MINUTES.toMillis(5)
        TimeUnit.SECONDS.toMillis(0)
    }


    // Bits from 64 on are kept in the chained child
    fun clearBit(index: Int) {
        // With no child there is nothing to clear, so an index of 64 or more is then a no-op.
        if (index >= 64) {
            (delegate as MultiWrapper?)?.clearBit(index - 64)
            return
        }
        // For example, value 0b1011 with clearBit(1) gives 0b1001.
        value = (value).and((1L shl index).inv())
    }

    fun start(label: String) {
        // A value of -1 marks a stopped timer, so the first call needs an instance built with
        // value -1, as the other constructors leave a different value. The start time goes in
        // value and the label in delegate.
        if (value != -1L) throw IllegalStateException("Timer was already started")
        value = System.nanoTime()
        delegate = label
    }

    /** The accounts bound to the user; the answer is saved per user first (see saveBindAccount). */
    fun fetchBindAccount(): Single<List<AccountInfo>> {
        // delegate must be a CoreStore, as given by the kind 5 constructor.
        val source = (delegate as CoreStore).getRemote().getSnsDetail()
        // The service result gets the fallback first, then the repository step, then the mapper,
        // each wrapping the previous single.
        val withFallback = source.compose(ExceptionTransform.singleTransformer())
        val withStore = withFallback.doOnSuccess { com.elritix.data.UserDataSaver(delegate as CoreStore, 1)(it) }
        return withStore.map { model -> model.accounts.map { AccountInfo(it.nick, it.site) } }
    }

    // Number of set bits below the given index
    fun countBitsBefore(index: Int): Int {
        // Counts bits 0 up to index - 1 across links, with each full link adding its whole
        // bitCount. For example, value 0b1011 and index 3 masks to 0b011, giving 2.
        return (delegate as MultiWrapper?)?.let {
            if (index < 64) {
                java.lang.Long.bitCount(value.and((1L shl index) - 1L))
            } else java.lang.Long.bitCount(value) + it.countBitsBefore(index - 64)
        } ?: if (index >= 64) java.lang.Long.bitCount(value) else java.lang.Long.bitCount(value.and((1L shl index) - 1L))
    }



    /** A feedback thread (v1/feedback.detail): each entry pairs the team's reply with the reader's message. */
    fun getFeedDetails(feedId: Int): Single<List<app.model.ReaderPair>> =
        (delegate as CoreStore).getRemote().getFeedDetail(feedId).map { com.elritix.data.ModelMapper(18)(it) as List<app.model.ReaderPair> }

    /** One page of site messages (v1/siteMessage.getList) of the given type, 15 a page. */
    fun fetchMessages(type: Int, offset: Int): Single<DLMessageData> {
        val source = (delegate as CoreStore).getRemote().getSiteMessages(type, offset, 15)
        val withFallback = source.compose(ExceptionTransform.singleTransformer())
        return withFallback.map { model ->
            DLMessageData(
                ArrayList(model.typeList.map { MessageTypeList(it.id, it.title, it.show, it.unreadNum, it.platform) }),
                ArrayList(model.messageList.map {
                    DLMessage(it.id, it.title, it.context, it.deepLink, it.image, it.dataType, it.dataId, it.readStatus,
                        it.createTime, it.endTime, it.book?.let(l_2::Q), it.allMessageId)
                })
            )
        }
    }


    fun ensureChild() {
        // The cast throws if delegate holds anything other than a bit set; a new child is kind 2
        // with all bits clear.
        val c: MultiWrapper? = (delegate as MultiWrapper?)
        if (c == null) {
            delegate = MultiWrapper(2)
        }
    }

    fun getBit(index: Int): Boolean {
        return if (index >= 64) {
            // Reading past 64 bits creates the child link, so even getBit grows the chain.
            ensureChild()
            (delegate as MultiWrapper).getBit(index - 64)
        } else (value.and(1L shl index)) != 0L
    }

    /** The signed-in user's own feedback, a page of [limit] from [offset] (newest first, as the server sends them). */
    fun getMyFeedbackList(offset: Int, limit: Int): Single<List<app.model.FeedbackDetail>> =
        (delegate as CoreStore).getRemote().getUserFeedbacks(offset, limit)
            .compose(ExceptionTransform.singleTransformer())
            .map { list -> list.map(l_2::c0) }

    /** The gifts a book can be given (v1/reward.List): price in coins, the first one free; the tree has no art of its own for them. */
    fun getGiftPackItems(): Single<List<app.model.RewardItem2>> =
        (delegate as CoreStore).getRemote().getRewardItems()
            .compose(ExceptionTransform.singleTransformer())
            .map { list -> list.map { app.model.RewardItem2(it.prize_id, it.desc, it.value, it.coin_name, com.obvevel.app.R.drawable.ic_reward_gift) } }

    /** The signed-in user's monthly tickets (v1/month_ticket.user_balance). */
    fun getMonTicketBalance(): Single<app.model.MonTicket> =
        (delegate as CoreStore).getRemote().getMonTicketBalance()
            .compose(ExceptionTransform.singleTransformer())
            .map { com.elritix.data.ModelMapper(23)(it) as app.model.MonTicket }

    fun fetchUser(): Single<User> {
        val store = delegate as CoreStore
        val source = store.getRemote().getUserInfo()
        // In this chain the repository step comes before the fallback, unlike the other fetches.
        // The profile is written over the stored signed-in user only (UserDataSaver kind 2).
        val withStore = source.doOnSuccess { com.elritix.data.UserDataSaver(store, 2)(it) }
        val withFallback = withStore.compose(ExceptionTransform.singleTransformer())
        return withFallback.map(l_2::b0)
    }

    // Shifts the bits from the index up by one; the top bit moves into the child
    fun insertBit(index: Int, bit: Boolean) {
        if (index >= 64) {
            ensureChild()
            (delegate as MultiWrapper).insertBit(index - 64, bit)
        } else {
            // The top bit is saved before the shift pushes it out of the word.
            val d = (value and Long.MIN_VALUE) != 0L
            val l = ((1L shl index) - 1)
            // Bits below index stay and bits at and above move up one. For example, value 0b101
            // with insertBit(1, true) gives 0b1001, then setting bit 1 gives 0b1011.
            value = ((value.and(l.inv()) shl 1) or (value.and(l)))
            if (bit) {
                setBit(index)
            } else clearBit(index)
            // An existing child must shift too even when the carried bit is 0, so the carry goes
            // into its bit 0 whenever a child exists or the bit is set.
            if (d || (delegate) != null) {
                ensureChild()
                (delegate as MultiWrapper).insertBit(0, d)
            }
        }
    }

    fun observeUsers(): Flowable<User> {
        val dao = (delegate as CoreStore).database.userDao()
        // Newest login first. Watches the "user" table, so the result emits again when that table
        // changes; with no stored user nothing is emitted.
        val users = RxRoom.createFlowable(dao.database, arrayOf("user")) {
            dao.queryUser(RoomSQLiteQuery.acquire("select * from user order by lastLoginTime desc", 0))
        }
        return users.map { it.toDomain() }
    }

    /** The VIP details fetchVipDetail kept for the signed-in user, or null before the first fetch. */
    fun cachedVipDetail(): UserVipOwner? {
        val store = delegate as CoreStore
        return store.cache.defaultMmkv.decodeString("vip_detail_info:user:" + store.userId())
            ?.let { store.preferences.moshi.adapter(UserVipOwnerModel::class.java).fromJson(it) }
            ?.let { l_2.d0(it) }
    }

    fun fetchVipDetail(): Single<UserVipOwner> {
        val store = delegate as CoreStore
        // The cache key is per user: "vip_detail_info:user:" followed by the current user id.
        val cacheKey = "vip_detail_info:user:" + store.userId()
        val source = store.getRemote().getUserVipOwner()
        val withFallback = source.compose(ExceptionTransform.singleTransformer())
        val withCache = withFallback.doOnSuccess { model ->
            store.cache.defaultMmkv.encode(cacheKey, store.preferences.moshi.adapter(UserVipOwnerModel::class.java).toJson(model))
            // The VIP screens reread the cached details under this key.
            KeyedCache.notifyKey("user_detail_vip_info")
        }
        return withCache.map(l_2::d0)
    }


    // Removes the bit at the index and shifts the higher bits down, pulling one in from the child
    fun removeBit(index: Int): Boolean {
        if (index >= 64) {
            ensureChild()
            return (delegate as MultiWrapper).removeBit(index - 64)
        }
        val l = 1L shl index
        val b = (value and l) != 0L
        value = (value.and(l.inv()))
        // Bit index is already clear and the lower bits are masked off, so rotating the upper part
        // right by one never wraps a set bit and leaves bit 63 at 0 for the child's bit. For
        // example, value 0b1011 with removeBit(1) goes to 0b1001, then 0b1 or 0b100 gives 0b101.
        value = (value.and(l - 1)) or (value.and((l - 1).inv())).rotateRight(1)
        (delegate as MultiWrapper?)?.apply {
            // The child's lowest bit fills bit 63, then the child shifts down the same way, link
            // by link.
            if (getBit(0)) {
                this@MultiWrapper.setBit(63)
            }
            removeBit(0)
        }
        // True when the removed bit was set.
        return b
    }

    fun stop() {
        // A running timer is required. Afterwards value is -1 and delegate null, so start can start it
        // again.
        if (value == -1L) {
            throw IllegalStateException("Timer was not started")
        }
        val elapsedTime = System.nanoTime() - this.value
        // Nanoseconds to milliseconds, so 2_500_000 ns gives 2.5 ms.
        val elapsedTimeMs = (elapsedTime / 1000000.0f)
        val message = StringBuilder().apply {
            append(delegate as String?)
            append(": %.3fms")
        }
        android.util.Log.d("MultiWrapper", java.lang.String.format(
            message.toString(), elapsedTimeMs
        ))
        value = -1
        delegate = null
    }

    fun setBit(index: Int) {
        if (index >= 64) {
            ensureChild()
            (delegate as MultiWrapper).setBit(index - 64)
        } else value = value.or(1L shl index)
    }

    fun reset() {
        // Clears every link but keeps the chain, so later calls do not rebuild children.
        value = 0
        (delegate as MultiWrapper?)?.let {
            it.reset()
        }
    }

    /** The signed-in user, again on every change of the stored row. */
    fun observeAll(): Flowable<User> {
        val entries = (delegate as CoreStore).observeUser()
        return entries.map { it.toDomain() }
    }

    fun saveSnsUserInfo(id: String, email: String, nickName: String?, avatar: String?) {
        val store = delegate as CoreStore
        val preferences = store.preferences
        val userId = store.userId()
        val json = preferences.moshi.adapter(SnsUserInfoModel::class.java)
            .toJson(SnsUserInfoModel(id, email, nickName, avatar))
        // There is one entry per user id, so saving again for the same user replaces the JSON.
        preferences.putString("sns_user_info_$userId", json)
    }


    /**
     * One page of search results, narrowed by the filter panel's tag name, status id and sort
     * order id where they are set.
     */
    fun searchBooks(keyword: String, page: Int, categoryId: String?, section: String?, tag: String?,
                    status: Int?, order: Int?): Single<Pagination<SearchResultBook>> {
        val fillSection = true
        // delegate must be a SearchStore, as given by the kind 10 constructor.
        val store = delegate as SearchStore
        val currentSection = store.settings.sectionId()
        // fillSection is always true, so a null or empty section is replaced by the current
        // section as text.
        val sectionValue = if (fillSection && section.isNullOrEmpty()) currentSection.toString() else section
        // Sections 1 and 2 are searched together
        val sectionFilter = if (currentSection != 1 && currentSection != 2) {
            intArrayOf(store.settings.sectionId())
        } else intArrayOf(1, 2)
        val source = store.api.searchBooks(
            SearchModel(
                offset = page,
                keyword = keyword,
                section = sectionValue,
                categoryId = categoryId,
                order = order,
                tag = tag,
                status = status,
                sectionFilter = sectionFilter
            )
        )
        val withFallback = source.compose(ExceptionTransform.singleTransformer())
        return withFallback.map { it.toDomain() }
    }

    /** The tags, statuses and sort orders that the books matching a keyword can be narrowed by. */
    fun fetchSearchFilters(keyword: String): Single<app.search2.SearchFilter> {
        val store = delegate as SearchStore
        val source = store.api.fetchSearchFilters(SearchModel(keyword = keyword, section = store.settings.sectionId().toString()))
        return source.compose(ExceptionTransform.singleTransformer()).map { model ->
            app.search2.SearchFilter(
                ArrayList(model.tags.map { app.search2.TagItem(it.tagName, it.bookNum) }),
                ArrayList(model.status.map { app.search2.StatusItem(it.statusId, it.statusName) }),
                ArrayList(model.sort.map { app.search2.SortItem(it.id, it.code, it.name) }),
                ArrayList(model.isVipBook.map { app.search2.IsVipBook(it.vipBook, it.valueName) })
            )
        }
    }


    /**
     * Requests only page 0 with 12 results, and section is sent as given with no fallback to the
     * current one.
     */
    /**
     * Requests only page 0 with 12 results, and section is sent as given with no fallback to the
     * current one.
     */
    fun searchBooksSimple(section: String?, keyword: String?): Single<Pagination<SearchResultBook>> {
        val store = delegate as SearchStore
        val currentSection = store.settings.sectionId()
        val sectionFilter: IntArray
        // Same section filter rule as in searchBooks.
        if (currentSection != 1 && currentSection != 2) {
            sectionFilter = intArrayOf(store.settings.sectionId())
        } else {
            sectionFilter = intArrayOf(1, 2)
        }
        val source = store.api.searchBooks(
            SearchModel(
                offset = 0,
                limit = 12,
                keyword = keyword,
                section = section,
                sectionFilter = sectionFilter
            )
        )
        val withFallback = source.compose(ExceptionTransform.singleTransformer())
        return withFallback.map { it.toDomain() }
    }

    /** The hot books of [tag] from [page] (an offset): one page of the tag search (tagapi.TagBookRequests). */
    fun getHotBooks(page: Int, tag: String, section: String?, sourceId: String?): Single<Pagination<SearchResultBook>> =
        TagBookRequests.getTagBooks(this, page, section, sourceId, tag, null, null, 20)

    /** The new books of [tag] from [page] (an offset), with the offset of the page after them (null: the last page). */
    fun getNewBooks(page: Int, section: String?, sourceId: String?, tag: String, prevCursor: Int?, nextCursor: Int?): Single<Pair<Pagination<SearchResultBook>, Int?>> =
        TagBookRequests.getTagBooks(this, page, section, sourceId, tag, prevCursor, nextCursor, 20).map { it to it.next }

    /** Keeps the user's shielded chapters, per book, where the reader reads them (UserDataSaver kind 0). */
    fun saveShieldList(list: com.elritix.data.network.model.ShieldListModel) =
        com.elritix.data.UserDataSaver(delegate as CoreStore, 0)(list)

    override fun toString(): String {
        return when (kind) {
            // Higher links print first, words are joined by "xx", and toBinaryString drops each
            // word's leading zeros.
            2 -> {
                val o = delegate as MultiWrapper?
                return if (o == null) java.lang.Long.toBinaryString(value) else o.toString() + "xx" + java.lang.Long.toBinaryString(value)
            }
            else -> super.toString()
        }
    }

}

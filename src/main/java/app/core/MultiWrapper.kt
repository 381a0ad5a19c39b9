package app.core

import androidx.compose.runtime.p1
import androidx.fragment.app.u0_2
import androidx.media3.common.ParserException
import androidx.media3.datasource.DataSourceException
import androidx.media3.datasource.cache.CacheDataSink.CacheDataSinkException
import androidx.room.RoomDatabase
import api.UserService

import com.airbnb.epoxy.h1_2
import com.google.android.exoplayer2.upstream.AssetDataSource.AssetDataSourceException
import com.google.android.exoplayer2.upstream.ContentDataSource.ContentDataSourceException
import com.google.android.exoplayer2.upstream.FileDataSource.FileDataSourceException
import com.google.android.exoplayer2.upstream.HttpDataSource.HttpDataSourceException
import com.google.android.exoplayer2.upstream.RawResourceDataSource.RawResourceDataSourceException
import com.google.android.exoplayer2.upstream.UdpDataSource.UdpDataSourceException
import com.google.android.gms.common.internal.Preconditions
import com.google.android.gms.common.util.Clock
import com.elritix.common.network.model.PaginationModel
import com.elritix.data.CoreStore
import com.elritix.data.LambdaAdapter
import com.elritix.data.LambdaBridge
import com.elritix.data.MapperLambda
import com.elritix.data.RepositoryLambda
import com.elritix.data.database.AppDatabase
import com.elritix.data.network.model.BindAccountModel
import com.elritix.data.network.model.DLMessageDataModel
import com.elritix.data.network.model.SnsUserInfoModel
import com.elritix.data.network.model.SnsUserInfoModelJsonAdapter
import com.elritix.data.network.model.UserModel
import com.elritix.data.network.model.UserVipOwnerModel
import com.elritix.data.search.network.model.SearchBookModel
import com.elritix.data.search.network.model.request.SearchModel

import app.adapter.DatabaseHolder

import errors.ErrorHandling

import extractor.MediaInput
import extractor.MediaOutput
import extractor.SeekIndex
import extractor.TrackSink

import fallback.FallbackFunction

import functions.MapperFunction

import io.reactivex.internal.operators.flowable.f0_2
import io.reactivex.internal.operators.flowable.t_2

import java.io.InterruptedIOException
import java.io.UnsupportedEncodingException
import java.util.concurrent.TimeUnit

import json.JsonProvider

import kotlinx.coroutines.y0_2

import legacyextractor.LegacyInput
import legacyextractor.LegacyOutput
import legacyextractor.LegacySeekIndex
import legacyextractor.LegacyTrackSink

import legacyutil.LegacyChecks

import mapping.SearchResultMapper

import mediautil.MediaChecks

import okio.h_2

import prefs.SectionPreferences

import reactive.ResultSource

import search.SearchService

import seek.LegacySeekIndexWrapper

import store.SearchStore
import store.SizedBuffer
import store.StoreBackend
import app.util6.UserDao
import store.UserQueryCallable

import text.TextJoin
import androidx.room.RoomSQLiteQuery

/**
 * kind picks the role. 0 and 6 wrap an input and report positions minus value. 1 sends output
 * calls to MediaOutput. 2 is a bit set of 64 bits per link, with the next 64 bits in a child held
 * in delegate. 4 holds a Clock, and 5 and 10 hold the stores used by the fetch and search methods.
 * Each cast on delegate throws ClassCastException when kind and delegate do not match.
 */
class MultiWrapper : MediaInput, MediaOutput, h1_2, LegacyInput, LegacyOutput {
    val kind: Int
    var value: Long = 0L
    var delegate: Any? = null

    constructor(kind: Int) {
        this.kind = kind
        // Kind 3 returns early and keeps value 0 with no delegate, and any unlisted kind,
        // including 2, starts with all bits clear.
        when (kind) {
            8 -> {
                delegate = SizedBuffer(24)
                // Integer.MAX_VALUE, 2147483647.
                value = Integer.MAX_VALUE.toLong()
            }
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

    constructor(clock: Clock) {
        kind = 4
        // A null clock throws here, before it is stored.
        Preconditions.checkNotNull(clock)
        this.delegate = clock
    }

    constructor(store: SearchStore) {
        kind = 10
        this.delegate = store
        val duration = 1L
        val unit = TimeUnit.DAYS
        // One day in milliseconds: 86_400_000.
        value = TimeUnit.MILLISECONDS.convert(duration, unit)
    }

    constructor(source: h_2) {
        kind = 9
        this.delegate = source
        // 256 * 1024 = 262_144.
        value = 256L * 1024L
    }

    constructor(input: LegacyInput, offset: Long) {
        kind = 6
        this.delegate = input
        // The input must already be at or past offset, else IllegalArgumentException. Positions
        // are then reported minus offset, so an input at 1000 with offset 1000 reports 0.
        LegacyChecks.checkArgument(input.getPosition() >= offset)
        this.value = offset
    }

    constructor(input: MediaInput, offset: Long) {
        kind = 0
        delegate = input
        MediaChecks.checkArgument((input.getPosition()) >= (offset))
        value = offset
    }

    constructor(coreStore: CoreStore) {
        kind = 5
        delegate = coreStore
        // Five minutes: 300_000 ms.
        value = TimeUnit.MINUTES.toMillis(5)
        TimeUnit.SECONDS.toMillis(0)
    }


    /**
     * Only kind 0 reaches MediaInput; every other kind, including 6, is cast to LegacyInput.
     */
    override fun peek(offset: Int, length: Int, buffer: ByteArray): Int {
        return when (kind) {
            0 -> {
                (delegate as MediaInput).peek(offset, length, buffer)
            }
            else -> {
                (delegate as LegacyInput).peek(offset, length, buffer)
            }
        }
    }

    override fun advancePeekPosition(length: Int) {
        when (kind) {
            0 -> {
                (delegate as MediaInput).advancePeekPosition(length)
            }
            else -> {
                (delegate as LegacyInput).advancePeekPosition(length)
            }
        }
    }

    override fun endTracks() {
        when (kind) {
            // Only kind 1 goes to MediaOutput here; any other kind needs a LegacyOutput delegate.
            1 -> (delegate as MediaOutput).endTracks()
            else -> (delegate as LegacyOutput).endTracks()
        }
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

    override fun f(label: String) {
        // A value of -1 marks a stopped timer, so the first call needs an instance built with
        // value -1, as the other constructors leave a different value. The start time goes in
        // value and the label in delegate.
        if (value != -1L) throw IllegalStateException("Timer was already started")
        value = System.nanoTime()
        delegate = label
    }

    fun fetchBindAccount(): io.reactivex.internal.operators.single.e_2 {
        // delegate must be a CoreStore, as given by the kind 5 constructor.
        val source: ResultSource<BindAccountModel> =
            ((delegate as CoreStore).remote.service as UserService).bindAccount()
        ErrorHandling.lazyValue
        val fallback: y0_2 = u0_2.v(source, source, "it")
        // The service result gets the fallback first, then the repository step, then the mapper,
        // each wrapping the previous single.
        val withFallback = source.onErrorResumeNext(FallbackFunction(fallback, 16))
        val withStore = withFallback.doOnSuccess(LambdaAdapter(RepositoryLambda(this, 1), 16))
        return withStore.map(LambdaAdapter(MapperLambda(11), 17))
    }

    override fun getLength(): Long {
        return when (kind) {
            // This is the length past the offset, so 5000 bytes with offset 200 gives 4800.
            0 -> {
                (delegate as MediaInput).getLength() - value
            }
            else -> {
                (delegate as LegacyInput).getLength() - value
            }
        }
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


    override fun getPeekPosition(): Long {
        return when (kind) {
            0 -> {
                (delegate as MediaInput).getPeekPosition() - value
            }
            else -> {
                (delegate as LegacyInput).getPeekPosition() - value
            }
        }
    }


    fun fetchMessages(page: Int, limit: Int): io.reactivex.internal.operators.single.e_2 {
        val source: ResultSource<DLMessageDataModel> =
            ((delegate as CoreStore).remote.service as UserService).messages(page, limit, 15)
        ErrorHandling.lazyValue
        val fallback: y0_2 = u0_2.v(source, source, "it")
        val withFallback = source.onErrorResumeNext(FallbackFunction(fallback, 16))
        return withFallback.map(LambdaBridge(MapperLambda(25), 8))
    }

    override fun getPosition(): Long {
        return when (kind) {
            0 -> {
                (delegate as MediaInput).getPosition() - value
            }
            else -> {
                (delegate as LegacyInput).getPosition() - value
            }
        }
    }


    override fun setLegacySeekIndex(seekIndex: LegacySeekIndex) {
        (delegate as LegacyOutput).setLegacySeekIndex(LegacySeekIndexWrapper(this, seekIndex))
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

    override fun setSeekIndex(seekIndex: SeekIndex) {
        (delegate as MediaOutput).setSeekIndex(SeekIndexWrapper(this, seekIndex, seekIndex))
    }

    fun fetchUser(): io.reactivex.internal.operators.single.e_2 {
        val source: ResultSource<UserModel> = ((delegate as CoreStore).remote.service as UserService).user()
        // In this chain the repository step comes before the fallback, unlike the other fetches.
        val withStore = source.doOnSuccess(LambdaAdapter(RepositoryLambda(this, 2), 18))
        ErrorHandling.lazyValue
        val withFallback = withStore.onErrorResumeNext(FallbackFunction(y0_2(20), 16))
        return withFallback.map(LambdaAdapter(MapperLambda(12), 20))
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

    override fun peekFully(buffer: ByteArray, offset: Int, length: Int, allowEndOfInput: Boolean): Boolean {
        return when (kind) {
            0 -> {
                (delegate as MediaInput).peekFully(buffer, 0, length, allowEndOfInput)
            }
            else -> {
                (delegate as LegacyInput).peekFully(buffer, 0, length, allowEndOfInput)
            }
        }
    }

    fun observeUsers(): f0_2 {
        val dao: UserDao =
            ((((delegate as CoreStore).local.databaseHolder as DatabaseHolder).database) as AppDatabase).userDao()
        // Newest login first.
        val query = RoomSQLiteQuery.acquire("select * from user order by lastLoginTime desc", 0)
        // Watches the "user" table, so the result emits again when that table changes.
        val users: t_2 = androidx.room.RxRoom.createFlowable(dao.database as RoomDatabase, arrayOf("user"), UserQueryCallable(dao, query, 0))
        return users.map(LambdaAdapter(MapperLambda(10), 15))
    }

    fun fetchVipDetail(): io.reactivex.internal.operators.single.e_2 {
        val store = delegate as CoreStore
        // The cache key is per user: "vip_detail_info:user:" followed by the current user id.
        val cacheKey = TextJoin.join("vip_detail_info:user:", store.currentUserId())
        val source: ResultSource<UserVipOwnerModel> = (store.remote.service as UserService).vipOwner()
        ErrorHandling.lazyValue
        val fallback: y0_2 = u0_2.v(source, source, "it")
        val withFallback = source.onErrorResumeNext(FallbackFunction(fallback, 16))
        val withCache = withFallback.doOnSuccess(LambdaBridge(p1(29, this, cacheKey), 6))
        return withCache.map(LambdaBridge(MapperLambda(24), 7))
    }


    @Throws(ParserException::class, DataSourceException::class, CacheDataSinkException::class, AssetDataSourceException::class, ContentDataSourceException::class, FileDataSourceException::class, HttpDataSourceException::class, RawResourceDataSourceException::class, UdpDataSourceException::class, InterruptedIOException::class, UnsupportedEncodingException::class)
    override fun read(buffer: ByteArray, offset: Int, length: Int): Int {
        return when (kind) {
            0 -> {
                (delegate as MediaInput).read(buffer, offset, length)
            }
            else -> {
                (delegate as LegacyInput).read(buffer, offset, length)
            }
        }
    }

    override fun readFully(buffer: ByteArray, offset: Int, length: Int, allowEndOfInput: Boolean): Boolean {
        return when (kind) {
            0 -> {
                (delegate as MediaInput).readFully(buffer, 0, length, allowEndOfInput)
            }
            else -> {
                (delegate as LegacyInput).readFully(buffer, 0, length, allowEndOfInput)
            }
        }
    }

    override fun resetPeekPosition() {
        when (kind) {
            0 -> {
                (delegate as MediaInput).resetPeekPosition()
            }
            else -> {
                (delegate as LegacyInput).resetPeekPosition()
            }
        }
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

    override fun skip(length: Int): Int {
        return when (kind) {
            0 -> {
                (delegate as MediaInput).skip(length)
            }
            else -> {
                (delegate as LegacyInput).skip(length)
            }
        }
    }

    override fun skipFully(length: Int) {
        when (kind) {
            0 -> {
                (delegate as MediaInput).skipFully(length)
            }
            else -> {
                (delegate as LegacyInput).skipFully(length)
            }
        }
    }

    override fun stop() {
        // A running timer is required. Afterwards value is -1 and delegate null, so f can start it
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
        java.lang.String.format(
            message.toString(), elapsedTimeMs
        )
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

    fun observeAll(): f0_2 {
        val entries: t_2 = (delegate as CoreStore).local.observeEntries()
        return entries.map(LambdaBridge(MapperLambda(17), 0))
    }

    fun saveSnsUserInfo(id: String, email: String, nickName: String?, avatar: String?) {
        val store = delegate as CoreStore
        val preferences: StoreBackend = store.preferences
        val userId = store.currentUserId()
        val json = SnsUserInfoModelJsonAdapter((preferences.client as JsonProvider).moshi())
            .toJson(SnsUserInfoModel(id, email, nickName, avatar))
        // There is one entry per user id, so saving again for the same user replaces the JSON.
        preferences.putString("sns_user_info_$userId", json)
    }


    fun searchBooks(keyword: String, page: Int, tag: String?, section: String?, sort: String?,
                    lowerBound: Int?, upperBound: Int?): io.reactivex.internal.operators.single.e_2 {
        val fillSection = true
        // delegate must be a SearchStore, as given by the kind 10 constructor.
        val store = delegate as SearchStore
        val currentSection = (store.settings as SectionPreferences).section()
        // fillSection is always true, so a null or empty section is replaced by the current
        // section as text.
        val sectionValue = if (fillSection && section.isNullOrEmpty()) currentSection.toString() else section
        // Sections 1 and 2 are searched together
        val sectionFilter = if (currentSection != 1 && currentSection != 2) {
            intArrayOf((store.settings as SectionPreferences).section())
        } else intArrayOf(1, 2)
        val backend = store.backend as StoreBackend
        val source: ResultSource<PaginationModel<SearchBookModel>> = (backend.client as SearchService).search(
            SearchModel(
                page = page,
                keyword = keyword,
                section = sectionValue,
                category = null,
                lowerBound = lowerBound,
                upperBound = upperBound,
                sort = sort,
                tag = tag,
                status = null,
                order = null,
                sectionFilter = sectionFilter
            )
        )
        ErrorHandling.lazyValue
        val fallback: y0_2 = u0_2.v(source, source, "it")
        val withFallback = source.onErrorResumeNext(FallbackFunction(fallback, 16))
        return withFallback.map(MapperFunction(SearchResultMapper(11), 22))
    }


    /**
     * Requests only page 0 with 12 results, and section is sent as given with no fallback to the
     * current one.
     */
    fun searchBooksSimple(section: String?, sort: String?): io.reactivex.internal.operators.single.e_2 {
        val store = delegate as SearchStore
        val currentSection = (store.settings as SectionPreferences).section()
        val sectionFilter: IntArray
        // Same section filter rule as in searchBooks.
        if (currentSection != 1 && currentSection != 2) {
            sectionFilter = intArrayOf((store.settings as SectionPreferences).section())
        } else {
            sectionFilter = intArrayOf(1, 2)
        }
        val backend = store.backend as StoreBackend
        val source: ResultSource<PaginationModel<SearchBookModel>> = (backend.client as SearchService).search(
            SearchModel(
                page = 0,
                limit = 12,
                section = section,
                sort = sort,
                sectionFilter = sectionFilter
            )
        )
        ErrorHandling.lazyValue
        val fallback: y0_2 = u0_2.v(source, source, "it")
        val withFallback = source.onErrorResumeNext(FallbackFunction(fallback, 16))
        return withFallback.map(MapperFunction(SearchResultMapper(8), 21))
    }

    override fun track(id: Int, type: Int): TrackSink {
        return (delegate as MediaOutput).track(id, type)
    }

    override fun peekFully(buffer: ByteArray, offset: Int, length: Int) {
        when (kind) {
            0 -> {
                (delegate as MediaInput).peekFully(buffer, offset, length)
            }
            else -> {
                (delegate as LegacyInput).peekFully(buffer, offset, length)
            }
        }
    }

    override fun readFully(buffer: ByteArray, offset: Int, length: Int) {
        when (kind) {
            0 -> {
                (delegate as MediaInput).readFully(buffer, offset, length)
            }
            else -> {
                (delegate as LegacyInput).readFully(buffer, offset, length)
            }
        }
    }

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

    override fun legacyTrack(id: Int, type: Int): LegacyTrackSink {
        return (delegate as LegacyOutput).legacyTrack(id, type)
    }
}

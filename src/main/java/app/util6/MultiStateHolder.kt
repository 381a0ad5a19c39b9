/*
 * Packs many unrelated roles into one class: each constructor sets a kind number and fills the
 * untyped payload, extra and handle fields, and each method casts those fields to the types its
 * constructor stored, so a method works only on an instance built by the matching constructor.
 * Kind 9 keeps timed cues with their start and end times for the subtitle queries. Kind 12 wraps
 * an extractor output and caches wrapped tracks. Kind 6 builds a linked list of SlotHolder nodes
 * that toString renders. Kind 0 runs entity inserts inside a database transaction.
 */
package app.util6

import adstate.AdSlotState
import android.os.Handler
import android.os.Looper
import android.util.SparseArray
import androidx.compose.ui.graphics.colorspace.b_2
import androidx.compose.ui.graphics.colorspace.c_2
import androidx.compose.ui.graphics.colorspace.g_2
import androidx.compose.ui.graphics.colorspace.j_2
import captions.ParserFactory
import captions.ParsingTrackOutput
import com.google.android.datatransport.Priority
import com.google.android.gms.measurement.internal.zznv
import com.google.android.gms.measurement.internal.zzoj
import com.google.firebase.installations.remote.TokenResult
import com.elritix.data.database.AppDatabase
import cues.TimedCue
import drbg.Drbg
import drbg.DrbgUtils
import drbg.HmacDrbg
import entity.StoredEntity
import extractor.ExtractorOutput
import extractor.SeekMap
import extractor.TrackOutput
import group.mix.ad.fragment.AdDelegateFragment
import group.mix.ad.manager.AdLoadCallback
import group.mix.ad.manager.AdManager
import app.reader.dialog.LazyInitializer
import installations.TokenResultValue
import mac.HMac
import playback.PlaybackTarget
import prng.DrbgProvider
import prng.EntropySource
import runnables.PostedRunnable
import sorting.IndexedComparator
import support.Checks
import support.SearchUtil
import text.Cue
import text.Subtitle
import transport.BackendContext
import java.util.Arrays
import java.util.Collections

class MultiStateHolder : com.google.android.gms.measurement.internal.s_2, AdLoadCallback, Subtitle, ExtractorOutput,
    DrbgProvider {

    /**
     * Identifies the role this instance was created for; [toString] depends on it.
     */
    @JvmField
    var kind: Int

    /**
     * Role-specific first slot: for kind 9 the unmodifiable cue list, for kind 12 the wrapped
     * ExtractorOutput, for kind 6 the name printed before the braces, for kind 14 a Handler.
     */
    @JvmField
    var payload: Any? = null

    /**
     * Second slot: for kind 9 the start and end times in cue order, two entries per cue; for kind
     * 6 the fixed head node of the entry list.
     */
    @JvmField
    var extra: Any? = null

    /**
     * Third slot: for kind 9 the same times sorted ascending; for kind 12 the per-id cache of
     * wrapped tracks; for kind 6 the tail node that the next add links after.
     */
    @JvmField
    var handle: Any? = null

    constructor(kind: Int) {
        this.kind = kind
    }

    /**
     * General constructor, also reached from the two-space constructor; it stores the arguments as
     * given, with no checks.
     */
    constructor(payload: Any?, kind: Int, extra: Any?, handle: Any?) {
        this.kind = kind
        this.payload = payload
        this.extra = extra
        this.handle = handle
    }

    /**
     * Kind 5: stores what the g callback later forwards to analytics.s.
     */
    constructor(analytics: zznv, url: String?, callbackData: zzoj?) :
            this(5) {

        payload = url
        extra = callbackData
        handle = analytics
    }

    /**
     * Kind 7; the lazy value is created from this instance only when handle's value is first read.
     */
    constructor(eventHandlers: Set<*>, metricsRecorder: com.moloco.sdk.acm.recorder.b_2) {
        kind = 7
        payload = eventHandlers
        extra = metricsRecorder
        handle = lazy(LazyInitializer(this, 23))
    }

    /**
     * Kind 0: insert passes entities to the b_2 built here, inside a transaction on database.
     */
    constructor(database: AppDatabase) {
        kind = 0
        payload = database
        extra = androidx.work.impl.model.b_2(database, 20, false)
        handle = EntityAdapter(database, 12)
    }

    /**
     * Example: cues spanning 0–5 and 2–3 give extra [0, 5, 2, 3] and handle [0, 2, 3, 5]; the list
     * is copied before wrapping, so later changes to timedCues do not reach payload.
     */
    constructor(timedCues: ArrayList<*>) {
        kind = 9
        payload = Collections.unmodifiableList(ArrayList<Any?>(timedCues))
        extra = LongArray(timedCues.size * 2)
        for (i in 0 until timedCues.size) {
            val timedCue = timedCues[i] as TimedCue
            val index = i * 2
            val times = extra as LongArray
            times[index] = timedCue.startTimeUs
            times[index + 1] = timedCue.endTimeUs
        }
        val times = extra as LongArray
        // Sorting a copy keeps extra paired by cue index for getCues, while handle serves the
        // event-time queries.
        val sortedTimes = Arrays.copyOf(times, times.size)
        handle = sortedTimes
        Arrays.sort(sortedTimes)
    }

    constructor(output: ExtractorOutput, parserFactory: ParserFactory?) {
        kind = 12
        payload = output
        extra = parserFactory
        handle = SparseArray<ParsingTrackOutput>()
    }

    /**
     * Kind 1 for transform: both spaces go through adaptSpace, and the per-channel scale is
     * computed once here.
     */
    constructor(source: c_2, destination: c_2, intent: Int) : this(
        adaptSpace(source),
        1,
        adaptSpace(destination),
        channelScale(source, destination, intent)
    )

    /**
     * Kind 6: extra and handle start at the same empty head node; extra stays at the head while
     * handle advances to each new tail.
     */
    constructor(name: String?) {
        kind = 6
        val head = SlotHolder(0)
        extra = head
        handle = head
        payload = name
    }

    /**
     * Kind 2: payload and extra share one empty immutable list.
     */
    constructor() {
        kind = 2
        payload = Collections.EMPTY_LIST
        extra = payload
    }

    constructor(target: PlaybackTarget?) {
        kind = 14
        handle = target
        // Throws if the calling thread has no Looper, so kind 14 must be built on a thread that
        // has one.
        payload = Handler(Looper.myLooper()!!)
        extra = PostedRunnable(this, 1)
    }

    override fun seekMap(seekMap: SeekMap) {
        (payload as ExtractorOutput).seekMap(seekMap)
    }

    /**
     * Reports result code 6 to the fragment in handle, with extra as the id, then clears the
     * manager's active callback.
     */
    override fun onFinished() {

        AdDelegateFragment.notifyAdResult(handle as AdDelegateFragment?, extra as String?, 6)
        AdManager.activeCallback = null
    }

    /**
     * The arguments are in the reverse order of addString's; the value is stored as its decimal
     * text.
     */
    fun addLong(value: Long, name: String?) {

        addString(name, value.toString())
    }

    override fun onLoaded() {
        val id =
            extra as String?

        val current = (payload as AdSlotState).current

        // A request is made only when the slot's current key differs from c_2.X(id); with no
        // current entry, the key compared is null.
        if (current?.key != androidx.compose.ui.input.key.c_2.X(id)) {
            (handle as AdDelegateFragment).requestAd(id)
        }
    }

    /**
     * Appends a node after the current tail; the head kept in extra is never replaced, so toString
     * sees entries in insertion order.
     */
    fun add(value: Any?, name: String?) {
        val holder = SlotHolder(0)
        (handle as SlotHolder)
            .tertiary = holder
        handle = holder

        holder.secondary = value
        holder.primary = name
    }

    // Creates an HMAC DRBG and seeds it from the entropy source, the nonce and the personalization bytes.
    override fun get(entropySource: EntropySource): Drbg {
        // payload, extra and handle must hold the HMac, the nonce and the personalization bytes; a
        // null nonce or personalization is passed on to concatenate as is.
        val hMac = payload as HMac
        val personalization = handle as ByteArray?
        val nonce = extra as ByteArray?

        val drbg = HmacDrbg()

        // The digest name is the text before "/", here "SHA-512", and is used to look up the
        // maximum strength.
        val digestName = "SHA-512/HMAC".substring(
            0,
            "SHA-512/HMAC".indexOf("/")
        )

        val securityStrength = DrbgUtils.maxSecurityStrengths[digestName] as Int

        // The strength is fixed at 256 bits: the digest must support it, the source must report at
        // least 256, and one entropy read must give at least (256 + 7) / 8 = 32 bytes.
        if (256 > securityStrength) {
            throw IllegalArgumentException("Requested security strength is not supported by the derivation function")
        }

        if (entropySource.entropySize() < 256) {
            throw IllegalArgumentException("Not enough entropy for security strength required")
        }

        drbg.securityStrength = 256
        drbg.entropySource = entropySource
        drbg.hMac = hMac

        val entropyInput = entropySource.getEntropy()

        if (entropyInput.size < (256 + 7) / 8) {
            throw IllegalStateException("Insufficient entropy provided by entropy source")
        }

        val seedMaterial = ByteArrays.concatenate(entropyInput, nonce, personalization)

        val macSize = hMac.macSize

        // K starts as macSize zero bytes and V as macSize bytes of 0x01 before the seed material
        // is mixed in.
        drbg.k = ByteArray(macSize)
        val v = ByteArray(macSize)
        drbg.v = v

        for (i in 0 until macSize) {
            v[i] = 1
        }

        // Seed material is mixed in twice, with marker bytes 0 then 1, in that order; the reseed
        // counter then starts at 1.
        drbg.update(seedMaterial, 0.toByte())

        if (seedMaterial != null) {
            drbg.update(seedMaterial, 1.toByte())
        }

        drbg.reseedCounter = 1L

        return drbg
    }

    override fun endTracks() {

        (payload as ExtractorOutput)
            .endTracks()
    }

    /**
     * Same linking as add, but the new tail comes from v_2() rather than SlotHolder(0).
     */
    fun addString(name: String?, value: String?) {
        val holder: SlotHolder = com.google.common.base.v_2()
        (handle as SlotHolder)
            .tertiary = holder

        handle = holder

        holder.secondary = value
        holder.primary = name
    }

    /**
     * Kind 5: forwards the response to analytics.s with the stored url and callbackData; the url
     * argument and the headers are not passed on.
     */
    override fun g(
        url: String?, responseCode: Int,
        error: Throwable?, body: ByteArray?, headers: Map<*, *>?
    ) {

        (handle as zznv)
            .s(payload as String?, responseCode, error, body, extra as zzoj?)
    }

    override fun getCues(timeUs: Long): List<Cue> {

        val timedCues = payload as List<*>
        val cues = ArrayList<Cue>()
        val cuesWithUnsetLine = ArrayList<TimedCue>()

        var unsetLineIndex = 0

        // A cue is active when start <= timeUs < end; with cues 0–5 and 2–3, timeUs 2 makes both
        // active and timeUs 3 only the first.
        for (i in timedCues.indices) {

            val times =
                extra as LongArray

            var index = i * 2

            if (times[index] <= timeUs) {
                index++
                if (timeUs < times[index]) {
                    val timedCue = timedCues[i] as TimedCue

                    val cue = timedCue.cue

                    // Cues whose line equals -3.4028235E38f are held back and given lines after
                    // sorting; the others are returned unchanged, in list order.
                    if (cue.line == -3.4028235E38f) {
                        cuesWithUnsetLine.add(timedCue)
                    } else {
                        cues.add(cue)
                    }
                }
            }
        }

        // After sorting with IndexedComparator(11), the held-back cues get lines -1, -2, -3 and so
        // on with lineType 1, so two such cues become lines -1 and -2.
        Collections.sort(cuesWithUnsetLine, IndexedComparator(11))

        while (unsetLineIndex < cuesWithUnsetLine.size) {
            val builder = cuesWithUnsetLine[unsetLineIndex].cue.buildUpon()
            builder.line = (-1 - unsetLineIndex).toFloat()
            builder.lineType = 1
            cues.add(builder.build())
            unsetLineIndex++
        }

        return cues
    }

    /**
     * The index runs over the sorted handle array, which has two entries per cue, duplicates
     * included; out-of-range indexes fail checkArgument.
     */
    override fun getEventTime(index: Int): Long {

        val times = handle as LongArray

        Checks.checkArgument(index >= 0)

        Checks.checkArgument(index < times.size)

        return times[index]
    }

    override fun getEventTimeCount(): Int {

        return (handle as LongArray).size
    }

    override fun getNextEventTimeIndex(timeUs: Long): Int {
        val times = handle as LongArray

        // Returns the index binarySearchCeil gives in the sorted times, or -1 when it falls at or
        // past the end.
        val index = SearchUtil.binarySearchCeil(times, timeUs, false)
        if (index < times.size) {
            return index
        }
        return -1
    }

    /**
     * Collects each missing required field into one message, e.g. " backendName priority" when
     * both are null; extra may stay null.
     */
    fun buildContext(): BackendContext {

        var missing = if (payload as String? == null) " backendName" else ""

        if (handle as Priority? == null) {
            missing = missing + " priority"
        }

        if (missing.isNotEmpty()) {
            throw IllegalStateException("Missing required properties:" + missing)
        }

        return BackendContext(
            payload as String,
            extra as ByteArray?,
            handle as Priority
        )
    }

    fun buildTokenResult(): TokenResultValue {

        if (!"".isEmpty()) {
            throw IllegalStateException("Missing required properties:" + "")
        }

        return TokenResultValue(
            payload as String?,
            extra as Long?,
            handle as TokenResult.ResponseCode?
        )
    }

    /**
     * Kind 0: assertNotSuspendingTransaction runs before the transaction opens;
     * setTransactionSuccessful is reached only if f returns, so endTransaction in finally commits
     * on success and rolls back when f throws.
     */
    fun insert(entity: StoredEntity?) {

        val database =
            payload as androidx.room.RoomDatabase

        database.assertNotSuspendingTransaction()

        database.beginTransaction()

        try {
            (extra as androidx.work.impl.model.b_2).f(entity)

            database.setTransactionSuccessful()
        } finally {

            database.endTransaction()
        }
    }

    fun setBackendName(backendName: String?) {
        if (backendName == null) {
            throw NullPointerException("Null backendName")
        }
        payload = backendName
    }

    /**
     * Kind 1: converts v through payload's e, multiplies the first three results by handle's scale
     * when it is set, and passes them to extra's a.
     */
    fun transform(v: FloatArray) {

        val values = (payload as c_2).e(v)

        val scale = handle as FloatArray?

        if (scale != null) {
            values[0] *= scale[0]
            values[1] *= scale[1]
            values[2] *= scale[2]
        }

        (extra as c_2).a(values)
    }

    /**
     * Only kind 6 has its own text; other kinds fall back to the default object string.
     */
    override fun toString(): String {
        when (kind) {
            6 -> {
                val builder =
                    StringBuilder(32)

                builder.append(payload as String?)

                builder.append('{')

                var holder = (extra as SlotHolder).tertiary as SlotHolder?
                var separator = ""

                // Renders e.g. "name{count=3, ids=[1, 2], x}", where an entry with no name prints
                // only its value; the head node itself is skipped.
                while (holder != null) {

                    val value = holder.secondary
                    builder.append(separator)
                    val name = holder.primary as String?
                    if (name != null) {
                        builder.append(name)
                        builder.append('=')
                    }
                    if (value != null && value.javaClass.isArray) {
                        // Wrapping the value in another array lets deepToString handle primitive
                        // and nested arrays alike; "[[1, 2]]" is then trimmed to "[1, 2]".
                        val text = Arrays.deepToString(arrayOf(value))
                        builder.append(text, 1, text.length - 1)
                    } else {
                        builder.append(value)
                    }
                    holder = holder.tertiary as SlotHolder?
                    separator = ", "
                }
                return builder.append('}').toString()
            }

            else -> return super.toString()
        }
    }

    override fun track(
        id: Int,
        type: Int
    ): TrackOutput {

        @Suppress("UNCHECKED_CAST") val outputs =
            handle as SparseArray<ParsingTrackOutput>

        val output =
            payload as ExtractorOutput

        // Only type 3 tracks are wrapped; other types are not cached, so each call forwards to
        // output.track.
        if (type != 3) {
            return output.track(id, type)
        }

        // Wrappers are cached per id, so output.track and the ParsingTrackOutput constructor run
        // once per type-3 id and repeat calls get the same wrapper.
        val existing = outputs.get(id)
        if (existing != null) {
            return existing
        }

        val created = ParsingTrackOutput(
            output.track(id, type),
            extra as ParserFactory?
        )

        outputs.put(id, created)

        return created
    }

    private companion object {

        // Spaces of the b_2.a model are adapted with g_2.a; others are used as they are.
        fun adaptSpace(space: c_2): c_2 =
            if (b_2.a(space.b, b_2.a)) g_2.a(space) else space

        // For intent 3 with exactly one space of the b_2.a model, the per-channel ratio of source to destination values.
        fun channelScale(source: c_2, destination: c_2, intent: Int): FloatArray? {
            // Any intent other than 3 gives null, so transform then skips scaling.
            if (intent != 3) {
                return null
            }
            val sourceMatches = b_2.a(source.b, b_2.a)
            val destinationMatches = b_2.a(destination.b, b_2.a)
            // True when exactly one of the two spaces matches; the whitePoint (field d) of the
            // matching one is paired with g_2.e for the other, e.g. [2, 4, 1] over [1, 2, 1] gives
            // a scale of [2, 2, 1].
            if ((!sourceMatches || !destinationMatches) && (sourceMatches || destinationMatches)) {
                val whitePoint = ((if (!sourceMatches) destination else source) as j_2).d
                var destinationWhite = g_2.e
                val sourceWhite = if (sourceMatches) whitePoint.a() else destinationWhite
                if (destinationMatches) {
                    destinationWhite = whitePoint.a()
                }
                return floatArrayOf(
                    sourceWhite[0] / destinationWhite[0],
                    sourceWhite[1] / destinationWhite[1],
                    sourceWhite[2] / destinationWhite[2]
                )
            }
            return null
        }
    }
}

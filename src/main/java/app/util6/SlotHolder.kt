/*
 * Provides a general three-slot holder whose primary, secondary and tertiary fields are cast to
 * different types by each method, so a method works only on an instance set up by its matching
 * constructor or setup call. MultiStateHolder links these nodes through tertiary to build its
 * named entry list. Other roles include per-thread values kept in an AtomicReference with
 * secondary as the write lock, extractor selection by sniffing, image header queries over a list
 * of parsers, and a section reader whose init must run before consume.
 */
package app.util6

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Handler
import androidx.compose.runtime.internal.h_2
import androidx.compose.runtime.internal.n
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.l0_2
import androidx.lifecycle.q1_2
import androidx.media3.common.c0_2
import androidx.media3.common.o_2
import androidx.media3.common.p_2
import androidx.media3.exoplayer.source.UnrecognizedInputFormatException
import com.bumptech.glide.load.ImageHeaderParser
import com.bumptech.glide.load.data.i_2
import com.bumptech.glide.load.engine.bitmap_recycle.f_2
import com.bumptech.glide.load.resource.bitmap.y_2
import com.google.android.gms.measurement.internal.zznv
import com.google.common.base.u_2
import com.google.common.collect.ImmutableList
import com.google.common.collect.x4_2
import com.google.firebase.encoders.EncodingException
import com.moloco.sdk.internal.publisher.f0_2
import com.moloco.sdk.internal.publisher.l_2
import datasource.DataReader
import encoders.Encoder
import encoders.ObjectEncoder
import encoding.EncoderContext
import extractor.DefaultExtractorInput
import extractor.Extractor
import extractor.ExtractorOutput
import extractor.ExtractorsFactory
import extractor.TrackOutput
import functions.MappingFunction
import imageheader.HeaderParser
import kotlinx.coroutines.e0_2
import mediautil.Assertions
import mediautil.ParsableByteArray
import mediautil.TimestampAdjuster
import mediautil.Util
import reader.SectionPayloadReader
import source.MediaPeriodOutput
import tracks.TrackIdGenerator
import java.io.ByteArrayOutputStream
import java.io.EOFException
import java.io.FileInputStream
import java.io.IOException
import java.util.Collections
import java.util.concurrent.atomic.AtomicReference

open class SlotHolder : com.bumptech.glide.load.resource.bitmap.x_2,
    com.google.android.gms.measurement.internal.s_2,
    com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.e_2,
    SectionPayloadReader {

    /**
     * As a list node, the entry name; in other roles the format, publisher, encoder map, factory
     * or pool that the methods cast it to.
     */
    @JvmField
    var primary: Any? = null

    /**
     * As a list node, the entry value; in other roles the timestamp adjuster, chosen extractor,
     * lock object, handler or parser list.
     */
    @JvmField
    var secondary: Any? = null

    /**
     * As a list node, the link to the next node, null at the tail; in other roles the track
     * output, extractor input, rewinder or pending runnable.
     */
    @JvmField
    var tertiary: Any? = null

    constructor(primary: Any?, secondary: Any?, tertiary: Any?) {
        this.primary = primary
        this.secondary = secondary
        this.tertiary = tertiary
    }

    /**
     * Sets up per-thread storage: primary starts as AtomicReference(h_2.c), and secondary is a
     * fresh object used only as the lock in set.
     */
    constructor() {
        primary = AtomicReference(h_2.c)
        secondary = Any()
    }

    /**
     * Builds the initial format with l set from c0_2.i(mimeType); init sends it to the track, and
     * consume may replace it.
     */
    constructor(mimeType: String?) {
        val builder = o_2()
        builder.l = c0_2.i(mimeType)
        primary = p_2(builder)
    }

    /**
     * code is not stored; values is wrapped in an unmodifiable view, so later changes to it still
     * show through, and null becomes the empty list.
     */
    constructor(code: Int, name: String?, values: ArrayList<*>?, data: ByteArray?) {
        primary = name
        secondary = if (values == null) Collections.EMPTY_LIST else Collections.unmodifiableList(values)
        tertiary = data
    }

    /**
     * Leaves all three slots null, as an empty list node needs.
     */
    constructor(unused: Int)

    override fun a() {
        val publisher = primary as l_2

        e0_2.F(
            publisher.j, null, null,
            com.moloco.sdk.internal.publisher.d.d.a.a(
                publisher,
                secondary as f0_2,
                tertiary as com.moloco.sdk.internal.ortb.model.v_2,
                null
            ),
            3
        )
    }

    /**
     * Requires init to have run, since secondary must already hold the adjuster.
     */
    override fun consume(data: ParsableByteArray) {

        Assertions.checkNotNull(secondary as TimestampAdjuster?)

        Util.SDK_INT

        val adjuster = secondary as TimestampAdjuster

        // Read under the adjuster's lock: the last unadjusted timestamp plus the offset, or
        // getFirstSampleTimestampUs() when that timestamp is -9223372036854775807L.
        val sampleTimeUs: Long = synchronized(adjuster) {
            val lastTimestampUs = adjuster.lastUnadjustedTimestampUs
            if (lastTimestampUs != -9223372036854775807L) {
                lastTimestampUs + adjuster.timestampOffsetUs
            } else {
                adjuster.getFirstSampleTimestampUs()
            }
        }

        val offsetAdjuster = secondary as TimestampAdjuster

        val offsetUs: Long = synchronized(offsetAdjuster) { offsetAdjuster.timestampOffsetUs }

        // When either value is -9223372036854775807L, the data is dropped without writing.
        if (sampleTimeUs != -9223372036854775807L && offsetUs != -9223372036854775807L) {

            val format = primary as p_2

            // The format is rebuilt with q set to offsetUs and re-sent only when the offset
            // differs from format.r, so an unchanged offset sends no new format.
            if (offsetUs != format.r) {

                val builder = format.a()

                builder.q = offsetUs

                val updated = p_2(builder)

                primary = updated

                (tertiary as TrackOutput).format(updated)
            }

            // All remaining bytes become one sample at sampleTimeUs, with flags 1 and offset 0.
            val size = data.bytesLeft()

            (tertiary as TrackOutput).sampleData(data, size, 0)

            (tertiary as TrackOutput).sampleMetadata(sampleTimeUs, 1, size, 0, null)
        }
    }

    /**
     * Order matters: the id is generated and checked before trackId is read, and the stored format
     * is sent to the new type-5 track right away.
     */
    override fun init(timestampAdjuster: TimestampAdjuster, output: ExtractorOutput, idGenerator: TrackIdGenerator) {

        secondary = timestampAdjuster

        idGenerator.generateNewId()

        idGenerator.checkInitialized()

        val trackOutput = output.track(idGenerator.trackId, 5)
        tertiary = trackOutput

        trackOutput.format(primary as p_2?)
    }

    @Throws(IOException::class)
    fun encode(value: Any?, stream: ByteArrayOutputStream) {
        // The context is built from the three slots before the null check, but a null value writes
        // nothing.
        @Suppress("UNCHECKED_CAST") val objectEncoders = primary as HashMap<Any?, Any?>?
        val context = EncoderContext(stream, objectEncoders, secondary as HashMap<*, *>?, tertiary as ObjectEncoder?)
        if (value == null) {
            return
        }
        // The lookup is by the exact runtime class, so a subclass with no entry of its own throws
        // EncodingException; a null map with a non-null value throws from the !! instead.
        val encoder: Encoder = objectEncoders!![value.javaClass] as ObjectEncoder?
            ?: throw EncodingException("No encoder for " + value.javaClass.toString())
        encoder.encode(value, context)
    }

    /**
     * Same launch as a(), but the block carries timeoutError instead of tertiary.
     */
    override fun e(timeoutError: com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors.a_2) {
        val publisher = primary as l_2

        e0_2.F(
            publisher.j, null, null,
            com.moloco.sdk.internal.publisher.d.d.a.c(publisher, secondary as f0_2, timeoutError, null),
            3
        )
    }

    // Reads the value stored for the current thread id.
    fun get(): Any? {
        // An id equal to o_2.a uses the tertiary field directly; other ids are looked up in
        // primary's snapshot without taking the lock, giving null when absent.
        val threadId = h_2.c()
        return when {
            threadId == androidx.compose.runtime.internal.o_2.a -> {
                tertiary
            }

            else -> {
                val values = (primary as AtomicReference<*>).get() as n
                val index: Int = values.a(threadId)
                if (index >= 0) {
                    values.c[index]
                } else {
                    null
                }
            }
        }
    }

    /**
     * Calls tertiary's w with true, status, error and body, then primary and secondary; name and
     * headers are not passed on.
     */
    override fun g(
        name: String?, status: Int,
        error: Throwable?, body: ByteArray?, headers: Map<*, *>?
    ) {
        (tertiary as zznv).w(true, status, error, body, primary as String?, secondary as ArrayList<*>?)
    }

    /**
     * Gives -1 until initExtractor has stored an input.
     */
    fun getPosition(): Long {
        return tertiary?.let { (it as DefaultExtractorInput).position } ?: -1L
    }

    // Picks the first extractor whose sniff accepts the input; a single candidate is used without sniffing.
    @Throws(UnrecognizedInputFormatException::class)
    fun initExtractor(
        dataReader: DataReader, uri: Uri?, responseHeaders: Map<*, *>?,
        position: Long, length: Long, output: MediaPeriodOutput
    ) {
        val input = DefaultExtractorInput(dataReader, position, length)
        tertiary = input

        // Once an extractor is chosen it is kept for later inputs: the new input is stored and the
        // method returns without sniffing or calling init again.
        if (secondary != null) {
            return
        }

        val extractors =
            (primary as ExtractorsFactory).createExtractors(uri, responseHeaders)

        val sniffFailures =
            ImmutableList.builderWithExpectedSize<Any>(extractors.size)

        // Candidates are tried in factory order and the first that accepts wins; an empty list
        // also takes this path and throws below.
        if (extractors.size != 1) {

            for (extractor in extractors) {
                try {
                    if (extractor.sniff(input)) {
                        secondary = extractor
                        break
                    }

                    // Failure details are recorded only when sniff returns false, not when it ends
                    // in EOFException.
                    sniffFailures.z0(extractor.getSniffFailureDetails())
                } catch (e: EOFException) {
                    // Running out of input while sniffing means this extractor does not match.
                } finally {
                    // After each attempt the read position must still equal the start unless a
                    // match was found, and the peek position is reset so the next extractor sniffs
                    // from the start.
                    Assertions.checkState(secondary != null || input.position == position)
                    input.peekBufferPosition = 0
                }
            }

            if (secondary == null) {

                // The message lists each candidate mapped by MappingFunction(10), joined with ",
                // "; uri must be non-null here or !! throws.
                val joiner = u_2(", ", 0)

                val names = x4_2.r0(
                    ImmutableList.copyOf(extractors),
                    MappingFunction(10)
                ).iterator()

                val builder = StringBuilder()

                joiner.a(builder, names)

                val message = "None of the available extractors (" + builder.toString() + ") could read the stream."

                throw UnrecognizedInputFormatException(message, uri!!, sniffFailures.B0())
            }
        } else {

            secondary = extractors[0]
        }

        (secondary as Extractor).init(output)
    }

    // Runs the pending lifecycle runnable, if any, before posting the one for the new event.
    fun dispatch(event: Lifecycle.Event) {

        // The previous call's runnable is run on the calling thread before being replaced;
        // postAtFrontOfQueue puts the new one ahead of messages already queued on secondary's
        // handler.
        val pending = tertiary as q1_2?

        pending?.run()

        val runnable =
            q1_2(primary as l0_2, event)

        tertiary = runnable

        (secondary as Handler).postAtFrontOfQueue(runnable)
    }

    // Stores the value for the current thread id.
    fun set(value: Any?) {
        // Uses the same o_2.a split as get.
        val threadId = h_2.c()

        when {
            threadId == androidx.compose.runtime.internal.o_2.a -> {
                tertiary = value
            }

            else -> {

                // Writes are serialized on the lock in secondary; an existing entry is updated in
                // place, otherwise the result of values.b(threadId, value) replaces the snapshot
                // in primary.
                synchronized(secondary!!) {

                    @Suppress("UNCHECKED_CAST") val reference = primary as AtomicReference<n>

                    val values: n = reference.get()

                    val index: Int = values.a(threadId)
                    if (index >= 0) {
                        values.c[index] = value
                    } else {
                        reference.set(values.b(threadId, value))
                    }
                }
            }
        }
    }

    override fun o(
        options: BitmapFactory.Options?): Bitmap? {

        // Decodes from the fileDescriptor of what tertiary's e() returns; options are passed
        // through and may be null.
        return BitmapFactory.decodeFileDescriptor(
            (tertiary as i_2).e().fileDescriptor, null, options
        )
    }

    override fun q() {
    }

    @Throws(IOException::class)
    override fun s(): Int {

        // Each parser in turn gets its own stream over the same file descriptor, wrapped with the
        // pool from primary; d() is called on the stream and rewinder.e() again whether the parser
        // returns or throws.
        val parsers = secondary as List<*>

        val rewinder = tertiary as i_2

        val pool = primary as f_2?

        val size: Int = parsers.size

        for (i in 0 until size) {
            val parser = parsers[i] as HeaderParser
            var stream: y_2? = null

            val orientation = try {
                stream = y_2(FileInputStream(rewinder.e().fileDescriptor), pool)
                parser.getOrientation(stream, pool)
            } finally {
                stream?.d()
                rewinder.e()
            }

            // The first orientation other than -1 wins; an empty list, or no parser with an
            // answer, gives -1.
            if (orientation != -1) {
                return orientation
            }
        }

        return -1
    }

    @Throws(IOException::class)
    override fun v(): ImageHeaderParser.ImageType {
        val parsers = secondary as List<*>
        val rewinder = tertiary as i_2
        val pool = primary as f_2?

        val size: Int = parsers.size

        for (i in 0 until size) {
            val parser = parsers[i] as HeaderParser
            var stream: y_2? = null

            val type = try {
                stream = y_2(FileInputStream(rewinder.e().fileDescriptor), pool)
                parser.getType(stream)
            } finally {
                stream?.d()
                rewinder.e()
            }

            // As in s, the first type other than UNKNOWN wins, and an empty list gives UNKNOWN.
            if (type != ImageHeaderParser.ImageType.UNKNOWN) {
                return type
            }
        }

        return ImageHeaderParser.ImageType.UNKNOWN
    }

    /**
     * Same launch as a(), with internalError passed to the block.
     */
    override fun a(internalError: com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors.c_2) {

        val publisher = primary as l_2

        e0_2.F(
            publisher.j, null, null,
            com.moloco.sdk.internal.publisher.d.d.a.b(publisher, secondary as f0_2, internalError, null),
            3
        )
    }
}

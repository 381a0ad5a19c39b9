/*
 * Puts many unrelated callback roles into one class. The integer kind, fixed at construction,
 * decides what the untyped slots first and second hold, and it picks the branch in the methods
 * that switch on it. The constructors fill the two slots for one role. Each method then casts them
 * back to the types that role expects, so calling a method on an instance built for another role
 * fails at the cast. The roles include reactive observers that forward to a downstream observer, a
 * transport stream table reader, a window insets listener, a media renderer factory, a cache lock
 * releaser, an animation parser and view matrix helpers. release clears both slots.
 */
package app.dispatch

import android.content.ComponentName
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.view.ViewGroup
import androidx.compose.animation.core.f1_2
import androidx.compose.ui.graphics.g0_2
import androidx.core.view.WindowInsetsCompat
import androidx.media3.exoplayer.j1_2
import androidx.room.c0_2
import androidx.room.e0_2
import audio.AudioRenderer
import audio.AudioSinkBuilder
import audio.DefaultAudioSink
import audio.SilenceSkippingAudioProcessor
import cache.WriteLock
import camera.CameraMotionRenderer
import com.airbnb.lottie.network.FileExtension
import com.facebook.share.model.ShareContent
import com.google.android.datatransport.cct.CctBackendFactory
import com.google.android.datatransport.runtime.backends.TransportBackendDiscovery
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.moloco.sdk.internal.MolocoLogger
import common.Assertions
import datasource.DataSource
import datasource.DataSourceFactory
import datasource.DefaultDataSource
import errors.ExceptionUtils
import extractor.ExtractorOutput
import image.ImageDecoders
import image.ImageRenderer
import io.reactivex.exceptions.CompositeException
import io.reactivex.internal.disposables.DisposableHelper
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStream
import java.lang.reflect.InvocationTargetException
import java.util.ArrayDeque
import java.util.ArrayList
import java.util.Collections
import java.util.HashMap
import java.util.LinkedHashMap
import java.util.concurrent.atomic.AtomicReference
import java.util.zip.GZIPInputStream
import java.util.zip.ZipInputStream
import logging.Logger
import metadata.MetadataRenderer
import padding.RelativePadding
import parsing.ParsableBitArray
import processing.AudioFormat
import processing.AudioProcessor
import processing.SonicAudioProcessor
import reactive.CompletableObserver
import reactive.FlowableEmitter
import reactive.FlowableOnSubscribe
import reactive.MaybeObserver
import reactive.SingleObserver
import shared.DefaultAudioProcessorChain
import source.ValueSource
import text.TextRenderer
import timing.TimestampAdjuster
import ts.SectionPayloadReader
import ts.SectionReader
import ts.TrackIdGenerator
import ts.TsExtractor
import util.ExceptionCatchingInputStream
import util.ParsableByteArray
import util.Preconditions
import video.MediaCodecVideoRenderer

/**
 * Shared implementation behind several callbacks; [kind] selects the role an instance plays
 * and what [first] and [second] hold.
 */
class MultiDispatcher : androidx.compose.ui.layout.v0_2, androidx.compose.ui.platform.n0_2,
    FlowableOnSubscribe<Any?>, DataSourceFactory, com.bumptech.glide.load.resource.bitmap.p_2,
    androidx.core.view.OnApplyWindowInsetsListener, com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.e_2,
    com.facebook.internal.l_2, CompletableObserver, MaybeObserver<Any?>, SingleObserver<Any?>,
    SectionPayloadReader {

    /**
     * Role selector. Two constructors and the four reactive callbacks plus toString branch on it;
     * every other method assumes the instance was built for its role.
     */
    @JvmField val kind: Int
    /**
     * Main slot for the role, such as a downstream observer, context, listener, factory, lock map
     * or location array; its type depends on kind.
     */
    @JvmField var first: Any? = null
    /**
     * Helper slot for the role, such as a count cache, scratch matrix, extractor, lock pool, codec
     * selector or lazily built backend map.
     */
    @JvmField var second: Any? = null

    constructor(kind: Int, p1: Any?, p2: Any?) {
        this.kind = kind
        first = p1; second = p2
    }

    /**
     * Leaves both slots null.
     */
    constructor(kind: Int, flag: Boolean) {
        this.kind = kind
    }

    /**
     * The parameter order differs from the first constructor: p2 comes first here but is still
     * stored in second.
     */
    constructor(p2: Any?, kind: Int, p1: Any?, flag: Boolean) {
        this.kind = kind
        first = p1
        second = p2
    }

    /**
     * Kind 14 keeps the click-through URL in first and the tracking URL list in second.
     */
    constructor(clickThroughUrl: String, clickTrackingUrls: List<*>) {
        kind = 14
        first = clickThroughUrl
        second = clickTrackingUrls
    }

    constructor(counts: ArrayList<*>, timers: ArrayList<*>) {
        kind = 11
        first = counts
        second = timers
    }

    /**
     * Only exceptionFilters and metricsRecorder are kept; first gets the filters and second gets
     * the recorder.
     */
    constructor(
        exceptionFilters: List<*>,
        errorReporter: androidx.work.impl.model.l_2,
        metricsRecorder: com.moloco.sdk.acm.recorder.c_2,
    ) {
        kind = 12
        first = exceptionFilters
        second = metricsRecorder
    }

    constructor(valueSource: ValueSource) {
        kind = 19
        second = androidx.compose.foundation.lazy.b_2.v()
        first = valueSource
    }

    /**
     * Kind 1 serves c and d: first maps a slot id to its content type, and second is the per-type
     * count map that c clears and refills on each call.
     */
    constructor(factory: androidx.compose.foundation.lazy.layout.e_2) {
        kind = 1
        first = factory
        second = LinkedHashMap<Any?, Int>()
    }

    constructor(context: Context, kind: Int) {
        this.kind = kind
        when (kind) {
            // Kind 5 keeps the application context rather than the given one, and keeps f1_2(2) as
            // the upstream factory that createDataSource wraps.
            5 -> {
                val httpFactory = f1_2(2)
                first = context.applicationContext
                second = httpFactory
            }
            29 -> {
                second = null
                first = context
            }
            else -> {
                // Other kinds, including the one createRenderers relies on, pair the context with
                // j1_2(context, 1), which createRenderers reads back as the codec selector.
                first = context
                second = j1_2(context, 1)
            }
        }
    }

    constructor(extractor: TsExtractor) {
        kind = 26
        second = extractor
        // Four bytes is the size of one program entry, which consume reads into this scratch array
        // before pulling out bit fields.
        first = ParsableBitArray(ByteArray(4), 4, 1, 0.toByte())
    }

    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            21 -> {
                first = ArrayList<Any?>()
                second = io.ktor.client.plugins.cookies.b_2()
            }
            27 -> {
                // Kind 27 serves releaseLock: the map holds the live locks by key, and second
                // holds the pool that released locks go back to.
                first = HashMap<String, WriteLock>()
                second = io.reactivex.internal.operators.single.k_2(2)
            }
            else -> {
                // Default kind: getLocationInWindow in computeViewMatrix writes x and y into this
                // array, and second is the scratch matrix that translateMatrix and
                // computeViewMatrix overwrite, so one instance must not compute two matrices at
                // once.
                first = IntArray(2)
                second = g0_2.k()
            }
        }
    }

    override fun a() {
        // Forwards to the listener in first; if first is null the callback is dropped.
        val listener = first as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.e_2?
        listener?.a()
    }

    override fun a(internalError: com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors.c_2) {
        val listener = first as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.e_2?
        listener?.a(internalError)
    }

    /**
     * Rethrows any exception that the wrapped stream in second recorded while decoding, after
     * passing the already decoded bitmap to bitmapPool.d so it is not left behind.
     */
    @Throws(IOException::class)
    override fun b(bitmap: Bitmap?, bitmapPool: com.bumptech.glide.load.engine.bitmap_recycle.a_2) {
        val exception = (second as ExceptionCatchingInputStream).exception
        if (exception != null) {
            if (bitmap != null) {
                bitmapPool.d(bitmap)
            }
            throw exception
        }
    }

    // Keeps at most 7 slots of each content type for reuse.
    override fun c(slotIds: androidx.compose.ui.layout.u0_2) {
        // The counts are cleared at the start, so the limit of seven applies within one call and
        // not across calls.
        val counts = second as LinkedHashMap<Any?, Int>
        counts.clear()
        val iterator = slotIds.a.iterator()
        while (iterator.hasNext()) {
            val slotId = iterator.next()
            val contentType = (first as androidx.compose.foundation.lazy.layout.e_2).a(slotId)
            val count = counts[contentType] ?: 0
            // Example: if slotIds.a holds eight slots of type A, the first seven raise A's count
            // to 7 and the eighth is removed through the iterator, which avoids a concurrent
            // modification of the set.
            if (count == 7) {
                iterator.remove()
                continue
            }
            counts[contentType] = count + 1
        }
    }

    override fun createDataSource(): DataSource {
        // Builds a new DefaultDataSource on each call from the stored application context and a
        // new upstream source from the factory in second.
        return DefaultDataSource(first as Context, (second as f1_2).createDataSource())
    }

    override fun d(slotId: Any?, reusableSlotId: Any?): Boolean {
        val factory = first as androidx.compose.foundation.lazy.layout.e_2
        // A slot can stand in for another only when both map to equal content types; two null
        // types also match.
        return factory.a(slotId) == factory.a(reusableSlotId)
    }

    override fun e(timeoutError: com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors.a_2) {
        val listener = first as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.e_2?
        val banner = second as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.b_2
        val creativeType = banner.creativeType
        val mapping = com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.u_2.`$SwitchMap$com$moloco$sdk$xenoss$sdkdevkit$android$adrenderer$i_2`
        // A null creative type becomes -1, so it is logged with a stack trace instead of failing
        // the lookup. Any value outside -1 to 7 reaches the else branch and throws.
        when (if (creativeType == null) -1 else mapping[creativeType.ordinal]) {
            -1 -> {
                MolocoLogger.error(banner.q, "creativeType is null", Throwable())
                return
            }
            // Only the VAST, MRAID and static banner types reach the listener, each with its own
            // timeout error; the other types are only logged.
            1 -> listener?.e(com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors.a_2.VAST_BANNER_AD_LOAD_INTERNAL_TIMEOUT_ERROR)
            2 -> listener?.e(com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors.a_2.MRAID_BANNER_AD_LOAD_INTERNAL_TIMEOUT_ERROR)
            3 -> listener?.e(com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors.a_2.STATIC_BANNER_AD_LOAD_INTERNAL_TIMEOUT_ERROR)
            4, 5, 6 -> {
                MolocoLogger.error(banner.q,
                    "Template creative types should not be used with AggregatedBanner. Use TemplateBannerView instead.")
                return
            }
            7 -> {
                MolocoLogger.error(banner.q, "Unknown creative type for timeout error")
                return
            }
            else -> throw NoWhenBranchMatchedException()
        }
    }

    // The program association table reader needs no setup.
    override fun initialize(timestampAdjuster: TimestampAdjuster, extractorOutput: ExtractorOutput,
                            idGenerator: TrackIdGenerator) {}

    override fun g(view: View, matrix: FloatArray) {
        // Prepares matrix with g0_2.s, then lets computeViewMatrix fold in the scroll, position
        // and view matrix of every ancestor, outermost first.
        g0_2.s(matrix)
        computeViewMatrix(view, matrix)
    }

    override fun getParameters(): Bundle? {
        // getParameters and h both pass the result of first's a() and the share content in second;
        // they differ only in which helper builds the Bundle.
        return com.facebook.appevents.g_2.l((first as com.facebook.internal.a_2).a(), second as ShareContent<*, *>)
    }

    override fun h(): Bundle? {
        return com.bumptech.glide.c_2.n((first as com.facebook.internal.a_2).a(), second as ShareContent<*, *>)
    }

    override fun i() {
        val stream = first as com.bumptech.glide.load.resource.bitmap.y_2
        // Takes the stream's monitor so that reading a.size and writing c happen together, as seen
        // by other code that synchronizes on the same stream.
        synchronized(stream) {
            stream.c = stream.a.size
        }
    }

    // Reads the program association table and registers a section reader for every program's PID.
    override fun consume(sectionData: ParsableByteArray) {
        val extractor = second as TsExtractor
        val payloadReaders = extractor.payloadReaders
        val patScratch = first as ParsableBitArray
        // The first byte is the table id, which is 0 for a program association table, and the top
        // bit of the next byte is the section syntax indicator. Because of short-circuiting, the
        // second byte is read only when the id is 0.
        if (sectionData.readUnsignedByte() == 0 && (sectionData.readUnsignedByte() and 0x80) != 0) {
            // Skips the rest of the section header: the low byte of the section length, the
            // two-byte stream id, the version byte, and the section and last-section numbers.
            sectionData.skipBytes(6)
            // Each program entry is four bytes, so for example 12 bytes left gives three entries.
            val programCount = sectionData.bytesLeft() / 4
            for (i in 0 until programCount) {
                sectionData.readBytes(patScratch.data, 0, 4)
                patScratch.setPosition(0)
                // An entry holds a 16-bit program number, 3 reserved bits and a 13-bit PID.
                // Program 0 points to network information, so its PID is skipped.
                val programNumber = patScratch.readBits(16)
                patScratch.skipBits(3)
                if (programNumber == 0) {
                    patScratch.skipBits(13)
                } else {
                    val pid = patScratch.readBits(13)
                    // Only a PID without a reader gets one and raises remainingPmts, so a repeated
                    // table neither replaces readers nor counts the same PID twice.
                    if (payloadReaders.get(pid) == null) {
                        payloadReaders.put(pid, SectionReader(androidx.room.z_2(extractor, pid)))
                        extractor.remainingPmts++
                    }
                }
            }
            // Unless extractor.mode is 2, the entry for PID 0, which carries this table, is
            // dropped, so later copies of the table are not parsed.
            if (extractor.mode != 2) {
                payloadReaders.remove(0)
            }
        }
    }

    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val callback = first as com.android.billingclient.api.r_2
        // The initial padding is the base for every pass, so running the listener many times does
        // not add the insets again and again.
        val initialPadding = second as RelativePadding
        val start = initialPadding.start
        val end = initialPadding.end
        val bottom = initialPadding.bottom
        val impl = insets.a
        val systemBars = impl.f(7)
        val gestureInsets = impl.f(32)
        val behavior = callback.b as BottomSheetBehavior<*>
        val insetTop = systemBars.top
        val rightInset = systemBars.right
        val leftInset = systemBars.left
        // behavior.w always takes the current top system bar inset, whatever the flags below say.
        behavior.w = insetTop
        val isRtl = com.google.android.material.internal.k_2.c(view)
        var paddingBottom = view.paddingBottom
        var paddingLeft = view.paddingLeft
        var paddingRight = view.paddingRight
        val paddingBottomSystemWindowInsets = behavior.o
        if (paddingBottomSystemWindowInsets) {
            behavior.v = insets.systemWindowInsetBottom
            paddingBottom = behavior.v + bottom
        }
        if (behavior.p) {
            // In right-to-left layouts the relative start and end swap sides. Example: start 16,
            // end 8 and left inset 24 give left padding 40, or 32 when RTL.
            paddingLeft = (if (isRtl) end else start) + leftInset
        }
        if (behavior.q) {
            paddingRight = (if (isRtl) start else end) + rightInset
        }
        val layoutParams = view.layoutParams as ViewGroup.MarginLayoutParams
        var marginChanged = false
        // A margin is written only when it differs, and the layout params are reassigned once at
        // the end only if one changed, which saves a layout request when nothing moved.
        if (behavior.s && layoutParams.leftMargin != leftInset) {
            layoutParams.leftMargin = leftInset
            marginChanged = true
        }
        if (behavior.t && layoutParams.rightMargin != rightInset) {
            layoutParams.rightMargin = rightInset
            marginChanged = true
        }
        if (behavior.u && layoutParams.topMargin != systemBars.top) {
            layoutParams.topMargin = systemBars.top
            marginChanged = true
        }
        if (marginChanged) {
            view.layoutParams = layoutParams
        }
        // Top padding is left as the view already has it; only the bottom, left and right edges
        // take insets.
        view.setPadding(paddingLeft, view.paddingTop, paddingRight, paddingBottom)
        val useGestureInsets = callback.a
        if (useGestureInsets) {
            behavior.m = gestureInsets.bottom
        }
        // behavior.T() runs only when the bottom system inset or the gesture inset was applied.
        // Both paths return the insets without consuming them.
        if (!paddingBottomSystemWindowInsets && !useGestureInsets) {
            return insets
        }
        behavior.T()
        return insets
    }

    // Registers the table observer and emits once right away.
    override fun subscribe(emitter: FlowableEmitter<Any?>) {
        // The observer watches the table names in first. It is registered and tied to the
        // emitter's disposal only while the emitter is live, and NOTHING is then emitted once so
        // subscribers query right away without waiting for a change.
        val observer = c0_2(first as Array<String>, emitter, 1)
        if (!emitter.isCancelled()) {
            (second as androidx.room.RoomDatabase).invalidationTracker.addObserver(observer)
            emitter.setDisposable(io.reactivex.disposables.c_2.a(e0_2(this, observer)))
        }
        if (!emitter.isCancelled()) {
            emitter.onNext(androidx.room.RxRoom.NOTHING)
        }
    }

    fun release() {
        // After this call any role method that casts first or second to a non-null type fails.
        first = null; second = null
    }

    fun createRenderers(
        handler: Handler,
        videoListener: androidx.media3.exoplayer.b0,
        audioListener: androidx.media3.exoplayer.b0,
        textOutput: androidx.media3.exoplayer.b0,
        metadataOutput: androidx.media3.exoplayer.b0,
    ): Array<androidx.media3.exoplayer.e_2> {
        // Needs first to be a Context and second a j1_2, as the Context constructor sets up for
        // kinds other than 5 and 29. Renderers come back in a fixed order: video, audio, text,
        // metadata, camera motion, image.
        val renderers = ArrayList<androidx.media3.exoplayer.e_2>()
        val context = first as Context
        val codecSelector = second as j1_2
        renderers.add(MediaCodecVideoRenderer(context, codecSelector, handler, videoListener))
        val sinkBuilder = AudioSinkBuilder(context)
        // The builder is new, and marking it built here keeps it from being used to build a second
        // sink.
        Assertions.checkState(!sinkBuilder.built)
        sinkBuilder.built = true
        // With no user processors the chain array has length 2: silence skipping at index 0 and
        // sonic at index 1. Each user processor would shift both of them by one.
        if (sinkBuilder.audioProcessorChain == null) {
            val userProcessors = arrayOfNulls<AudioProcessor>(0)
            val silenceSkipping = SilenceSkippingAudioProcessor()
            val sonic = SonicAudioProcessor()
            // Sets sonic to unity speed and pitch, with no formats, empty buffers and a -1 pending
            // output rate, which is its state before any input format is configured.
            sonic.speed = 1.0f
            sonic.pitch = 1.0f
            val notSet = AudioFormat.NOT_SET
            sonic.pendingInputFormat = notSet
            sonic.pendingOutputFormat = notSet
            sonic.inputFormat = notSet
            sonic.outputFormat = notSet
            val emptyBuffer = AudioProcessor.EMPTY_BUFFER
            sonic.buffer = emptyBuffer
            sonic.shortBuffer = emptyBuffer.asShortBuffer()
            sonic.outputBuffer = emptyBuffer
            sonic.pendingOutputSampleRate = -1
            val chain = DefaultAudioProcessorChain(0)
            val processors = arrayOfNulls<AudioProcessor>(userProcessors.size + 2)
            chain.audioProcessors = processors
            System.arraycopy(userProcessors, 0, processors, 0, userProcessors.size)
            chain.silenceSkippingAudioProcessor = silenceSkipping
            chain.sonicAudioProcessor = sonic
            processors[userProcessors.size] = silenceSkipping
            processors[userProcessors.size + 1] = sonic
            sinkBuilder.audioProcessorChain = chain
        }
        if (sinkBuilder.offloadSupportProvider == null) {
            sinkBuilder.offloadSupportProvider = androidx.work.impl.model.c_2(context, 20)
        }
        val audioSink = DefaultAudioSink(sinkBuilder)
        val rendererContext = first as Context
        renderers.add(AudioRenderer(rendererContext, codecSelector, handler, audioListener, audioSink))
        val looper = handler.looper
        // Text and metadata output run on the handler's looper, so their callbacks arrive on that
        // thread.
        renderers.add(TextRenderer(textOutput, looper))
        val metadataLooper = handler.looper
        renderers.add(MetadataRenderer(metadataOutput, metadataLooper))
        renderers.add(CameraMotionRenderer())
        val decoderFactory = ImageDecoders.DEFAULT_FACTORY
        renderers.add(ImageRenderer(decoderFactory))
        return renderers.toTypedArray()
    }

    fun dispatchToHandler(counters: androidx.media3.exoplayer.f_2) {
        synchronized(counters) {}
        // Posts the work to the handler in first; if no handler is stored, nothing is dispatched.
        val handler = first as Handler?
        handler?.post(com.google.firebase.messaging.k_2(22, this, counters))
    }

    override fun onComplete() {
        when (kind) {
            // Kind 22 turns completion into a single value. The supplier's result goes to
            // onSuccess, while a missing supplier or a null result becomes a NullPointerException
            // error. A supplier that throws reports the error after ExceptionUtils.throwIfFatal
            // has seen it.
            22 -> {
                val observer = first as SingleObserver<Any?>
                val source = second as io.reactivex.internal.operators.completable.g_2
                val supplier = source.b
                val value: Any? = if (supplier != null) {
                    try {
                        supplier.call()
                    } catch (e: Throwable) {
                        ExceptionUtils.throwIfFatal(e)
                        observer.onError(e)
                        return
                    }
                } else {
                    null
                }
                if (value == null) {
                    observer.onError(NullPointerException("The value supplied is null"))
                } else {
                    observer.onSuccess(value)
                }
            }
            else -> (first as MaybeObserver<Any?>).onComplete()
        }
    }

    override fun onError(e: Throwable) {
        when (kind) {
            22 -> (first as SingleObserver<Any?>).onError(e)
            23 -> (first as MaybeObserver<Any?>).onError(e)
            24 -> (first as SingleObserver<Any?>).onError(e)
            else -> {
                // Other kinds resume after an error with a value: the function b applied to the
                // error, or the constant c when there is no function.
                val observer = first as SingleObserver<Any?>
                val source = second as io.reactivex.internal.operators.single.h_2
                val valueSupplier = source.b
                val value: Any? = if (valueSupplier != null) {
                    try {
                        valueSupplier.apply(e)
                    } catch (inner: Throwable) {
                        ExceptionUtils.throwIfFatal(inner)
                        // When the fallback function itself throws, both the original and the new
                        // error reach the observer inside one CompositeException.
                        observer.onError(CompositeException(e, inner))
                        return
                    }
                } else {
                    source.c
                }
                if (value == null) {
                    val npe: Throwable = NullPointerException("Value supplied was null")
                    // A null fallback value is reported as a NullPointerException whose cause is
                    // the original error.
                    npe.initCause(e)
                    observer.onError(npe)
                } else {
                    observer.onSuccess(value)
                }
            }
        }
    }

    override fun onSubscribe(d: io.reactivex.disposables.Disposable) {
        when (kind) {
            22 -> (first as SingleObserver<Any?>).onSubscribe(d)
            // Kind 23 does not forward the subscription; it stores it once in the reference in
            // second, where DisposableHelper.setOnce governs a second assignment.
            23 -> DisposableHelper.setOnce(second as AtomicReference<io.reactivex.disposables.Disposable>, d)
            24 -> (first as SingleObserver<Any?>).onSubscribe(d)
            else -> (first as SingleObserver<Any?>).onSubscribe(d)
        }
    }

    override fun onSuccess(value: Any?) {
        when (kind) {
            23 -> (first as MaybeObserver<Any?>).onSuccess(value)
            24 -> {
                val observer = first as SingleObserver<Any?>
                // Kind 24 runs the consumer c on each value before passing it on. If the consumer
                // throws, the observer gets the error instead of the value.
                try {
                    (second as io.reactivex.internal.operators.single.d_2).c.accept(value)
                } catch (e: Throwable) {
                    ExceptionUtils.throwIfFatal(e)
                    observer.onError(e)
                    return
                }
                observer.onSuccess(value)
            }
            else -> (first as SingleObserver<Any?>).onSuccess(value)
        }
    }

    @Throws(IOException::class)
    fun parseAnimation(context: Context, key: String, inputStream: InputStream, contentType: String?,
                       cacheKey: String?): com.airbnb.lottie.y_2 {
        val cacheStore = first as SourceWrapper
        var type = contentType
        // A missing content type is treated as JSON, which is also what any type matching neither
        // the zip nor the gzip checks gets.
        if (type == null) {
            type = "application/json"
        }
        val result: com.airbnb.lottie.y_2
        val extension: FileExtension
        // The key's extension is checked on the part before any query string. Example: key
        // a/b.lottie?v=1 becomes a/b.lottie, so it parses as zip even with a JSON content type.
        if (type.contains("application/zip") || type.contains("application/x-zip") ||
            type.contains("application/x-zip-compressed") ||
            key.split("?")[0].endsWith(".lottie")) {
            Logger.debug()
            extension = FileExtension.ZIP
            if (cacheKey != null) {
                // With a cacheKey the stream is first written to a cache file and parsed from that
                // file; without one it is parsed straight from the stream and no cache name is
                // passed on.
                val cacheFile = cacheStore.writeCacheFile(key, inputStream, extension)
                result = com.airbnb.lottie.l_2.g(context, ZipInputStream(FileInputStream(cacheFile)), key)
            } else {
                result = com.airbnb.lottie.l_2.g(context, ZipInputStream(inputStream), null)
            }
        } else if (type.contains("application/gzip") || type.contains("application/x-gzip") ||
                key.split("?")[0].endsWith(".tgs")) {
            Logger.debug()
            extension = FileExtension.GZIP
            if (cacheKey != null) {
                val cacheFile = cacheStore.writeCacheFile(key, inputStream, FileExtension.GZIP)
                result = com.airbnb.lottie.l_2.d(GZIPInputStream(FileInputStream(cacheFile)), key)
            } else {
                result = com.airbnb.lottie.l_2.d(GZIPInputStream(inputStream), null)
            }
        } else {
            Logger.debug()
            extension = FileExtension.JSON
            if (cacheKey != null) {
                val cacheFile = cacheStore.writeCacheFile(key, inputStream, extension)
                result = com.airbnb.lottie.l_2.d(FileInputStream(cacheFile.absolutePath), key)
            } else {
                result = com.airbnb.lottie.l_2.d(inputStream, null)
            }
        }

        // The cache file is renamed only after a parse whose result a is non-null. The name is
        // rebuilt with buildCacheFileName and has .temp removed from the whole path.
        if (cacheKey != null && result.a != null) {
            val cacheName = SourceWrapper.buildCacheFileName(key, extension, true)
            val orig = File(cacheStore.getCacheDirectory(), cacheName)
            val dest = File(orig.absolutePath.replace(".temp", ""))
            val renamed = orig.renameTo(dest)
            dest.toString()
            Logger.debug()
            // A failed rename is only logged, and the parsed result is still returned.
            if (!renamed) {
                Logger.warning("Unable to rename cache file ${orig.absolutePath} to ${dest.absolutePath}.")
            }
        }

        return result
    }

    fun getBackendFactory(backendName: String): CctBackendFactory? {
        // The backend map is built on the first call and kept in second, so the service metadata
        // is read only once per instance.
        var backends = second as Map<String, String>?
        if (backends == null) {
            val context = first as Context
            val metadata: Bundle? = try {
                val pm = context.packageManager
                if (pm == null) {
                    null
                } else {
                    val info = pm.getServiceInfo(ComponentName(context, TransportBackendDiscovery::class.java), 128)
                    if (info != null) info.metaData else null
                }
            } catch (e: PackageManager.NameNotFoundException) {
                null
            }

            val result: MutableMap<String, String> = if (metadata == null) {
                // With no metadata an empty map is cached, so later calls return null without
                // asking the package manager again.
                Collections.EMPTY_MAP as MutableMap<String, String>
            } else {
                val map = HashMap<String, String>()
                for (key in metadata.keySet()) {
                    val rawValue = metadata.get(key)
                    // Only string values under keys starting with backend: count. The 8-character
                    // prefix is cut off to get the class name, and each comma-separated name maps
                    // to it. Example: backend:pkg.Factory with the value "a, b" maps both a and b
                    // to pkg.Factory.
                    if (rawValue is String && key.startsWith("backend:")) {
                        val names = rawValue.split(",")
                        for (entry in names) {
                            val trimmed = entry.trim()
                            if (trimmed.isNotEmpty()) {
                                map[trimmed] = key.substring(8)
                            }
                        }
                    }
                }
                map
            }
            second = result
            backends = result
        }

        // An unknown backend name gives null, as does any failure to load or build the class
        // below.
        val backendClassName = backends!![backendName] ?: return null

        try {
            val factoryClass = Class.forName(backendClassName)
                .asSubclass(CctBackendFactory::class.java)
            // The factory class needs a no-argument constructor, found through
            // getDeclaredConstructor.
            return factoryClass.getDeclaredConstructor().newInstance()
        } catch (e: ClassNotFoundException) {
            StringBuilder().apply { append("Class "); append(backendClassName); append(" is not found.") }
            return null
        } catch (e: IllegalAccessException) {
            StringBuilder().apply { append("Could not instantiate "); append(backendClassName); append(".") }
            return null
        } catch (e: InstantiationException) {
            StringBuilder().apply { append("Could not instantiate "); append(backendClassName); append(".") }
            return null
        } catch (e: NoSuchMethodException) {
            "Could not instantiate $backendClassName"
            return null
        } catch (e: InvocationTargetException) {
            "Could not instantiate $backendClassName"
            return null
        }
    }

    fun translateMatrix(result: FloatArray, dx: Float, dy: Float) {
        // Builds the translation in the scratch matrix from second with g0_2.s and g0_2.A, then
        // folds it into result with b0.a; the scratch contents are overwritten on each call.
        val tmpMat = second as FloatArray
        g0_2.s(tmpMat)
        g0_2.A(tmpMat, dx, dy)
        androidx.compose.ui.platform.b0.a(result, tmpMat)
    }

    fun releaseLock(safeKey: String) {
        val writeLock: WriteLock
        // The map and the interest counts change only under this instance's monitor. The lock
        // itself is unlocked only after the monitor is released.
        synchronized(this) {
            val locks = first as HashMap<String, WriteLock>
            val found = locks[safeKey]
            Preconditions.checkNotNull(found, "Argument must not be null")
            writeLock = found as WriteLock
            val held = writeLock.interestedThreads
            // Releasing a key whose count is already below 1 throws instead of letting the count
            // go negative.
            if (held < 1) {
                throw IllegalStateException("Cannot release a lock that is not held, safeKey: " + safeKey +
                        ", interestedThreads: " + writeLock.interestedThreads)
            }
            // Example: a count of 2 drops to 1 and the lock stays mapped; a count of 1 drops to 0
            // and the lock is removed and offered to the pool.
            writeLock.interestedThreads = held - 1
            if (writeLock.interestedThreads == 0) {
                val removed = locks.remove(safeKey) as WriteLock
                if (removed != writeLock) {
                    throw IllegalStateException("Removed the wrong lock, expected to remove: " + writeLock +
                            ", but actually removed: " + removed + ", safeKey: " + safeKey)
                }
                val pool = second as io.reactivex.internal.operators.single.k_2
                val queue = pool.a as ArrayDeque<WriteLock>
                synchronized(queue) {
                    // The pool keeps at most 10 spare locks, and extra ones are left for garbage
                    // collection. The queue has its own monitor, separate from this instance's.
                    if (queue.size < 10) {
                        queue.offer(removed)
                    }
                }
            }
        }
        writeLock.lock.unlock()
    }

    // Accumulates the transform from the view's local coordinates to window coordinates.
    fun computeViewMatrix(view: View, acc: FloatArray) {
        // Recursion reaches the outermost view first, so translations are added from the window
        // inward. The top view uses its window location, and each descendant adds its negated
        // scroll and then its left and top offsets.
        val parent = view.parent
        if (parent is View) {
            computeViewMatrix(parent, acc)
            translateMatrix(acc, -view.scrollX.toFloat(), -view.scrollY.toFloat())
            translateMatrix(acc, view.left.toFloat(), view.top.toFloat())
        } else {
            val location = first as IntArray
            view.getLocationInWindow(location)
            translateMatrix(acc, -view.scrollX.toFloat(), -view.scrollY.toFloat())
            translateMatrix(acc, location[0].toFloat(), location[1].toFloat())
        }

        val matrix = view.matrix
        // A non-identity view matrix, such as one with rotation or scale, is folded in after the
        // view's translations, and only then is it converted into the scratch array.
        if (!matrix.isIdentity) {
            val tmpMatrix = second as FloatArray
            g0_2.t(tmpMatrix, matrix)
            androidx.compose.ui.platform.b0.a(acc, tmpMatrix)
        }
    }

    override fun toString(): String {
        return when (kind) {
            // Kind 28 prints its group list and page token; every other kind uses the default
            // object string.
            28 -> com.mbridge.msdk.advanced.signal.c_2.m(
                StringBuilder("GetFriendsResponse{groups=").append(first as ArrayList<*>?)
                    .append(", nextPageRequestToken='"),
                second as String?, "'}")
            else -> super.toString()
        }
    }
}

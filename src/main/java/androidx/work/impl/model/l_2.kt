/*
 * Gathers many unrelated callback and helper roles into one class. The integer kind, fixed by the
 * constructor, picks the role, and two untyped slots, primary and secondary, hold that role's
 * collaborators. Each constructor sets kind and fills the slots. Most methods then cast the slots
 * to the types their role expects, so calling a method on an instance built for a different role
 * fails on the cast. Only onSubscribe, onError, onSuccess and toString branch on kind themselves.
 * The roles cover WorkManager scheduling, a WebView visibility bridge, ExoPlayer renderer and
 * caption setup, Glide bitmap encoding, subtitle cue lookup, billing SKU results, Crashlytics
 * report sending and RxJava observer forwarding.
 */
package androidx.work.impl.model

import android.content.Context
import android.content.IntentFilter
import android.graphics.drawable.BitmapDrawable
import android.os.Handler
import android.provider.Settings
import android.view.MotionEvent
import android.widget.EditText

import androidx.compose.runtime.e2_2
import androidx.compose.runtime.s0_2
import androidx.work.BackoffPolicy
import androidx.work.NetworkType
import androidx.work.impl.WorkDatabase_Impl

import audio.AudioCaps
import audio.AudioCodecRenderer
import audio.Encodings
import audio.PcmAudioSink
import audio.Processor
import audio.SampleFormat
import audio.SilenceProcessor
import audio.SinkOptions
import audio.SpeedProcessor

import billing.OfferInfo
import billing.ProductInfo

import bytes.ByteStringOptions

import codec.CodecSelector

import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsResponseListener
import com.bumptech.glide.load.EncodeStrategy
import com.google.android.exoplayer2.a0_2
import com.google.android.gms.measurement.internal.zznb
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import com.moloco.sdk.acm.eventprocessing.DBRequestWorker
import com.moloco.sdk.internal.MolocoLogger
import com.briveto.app.ui.bookdetail.BookDetailCallback

import data.DataBuilder

import encoding.EncodeOptions
import encoding.FileEncoder

import errors.FatalErrors

import executor.TaskRunner

import extractor.ExtractorSink
import extractor.TrackSink

import files.FileStore
import files.ReportPersistence

import functions.Mapper

import group.deny.platform_google.payment.PaymentClient

import io.reactivex.exceptions.CompositeException
import io.reactivex.internal.disposables.DisposableHelper

import java.io.ByteArrayOutputStream
import java.io.DataOutputStream
import java.io.File
import java.io.IOException
import java.util.Collections
import java.util.IdentityHashMap
import java.util.concurrent.atomic.AtomicReference

import kotlin.coroutines.Continuation

import motion.MotionRenderer

import okio.ByteString

import rx.CompletionObserver
import rx.MaybeResultObserver
import rx.SingleResultObserver

import slots.ItemListSource

import subtitle.CueTimeline
import subtitle.TextRenderer

import support.AudioSinkBuilder
import support.ProcessorChain
import support.SendReportsContinuation

import text.EditTextWatcher
import text.WatcherEditableFactory

import tracks.TrackIds

import util.Checks
import util.PlatformUtil

import video.VideoCodecRenderer
import io.reactivex.internal.functions.ObjectHelper

class l_2 : ItemListSource, FileEncoder, SuccessContinuation<Any?, Any?>, BookDetailCallback, CueTimeline,
    com.google.firebase.remoteconfig.c_2, SkuDetailsResponseListener, CompletionObserver, SingleResultObserver {

    // Selects which of the merged roles this instance plays.
    @JvmField
    val kind: Int
    /**
     * Its meaning depends on kind. For example, it is a Context for kind 12, a List of caption
     * formats for kind 27, and an AtomicReference of Disposable for kinds 23 and 24. It is null
     * when the constructor does not set it.
     */
    @JvmField
    var primary: Any? = null
    /**
     * Holds the second collaborator for the current kind. For example, it is a DataOutputStream
     * for kind 17, a TaskRunner for kind 5, the sorted event-time list for cue lookups, and the
     * downstream observer for kinds 23 and 24.
     */
    @JvmField
    var secondary: Any? = null


    /**
     * Kind 12: enqueueDataWorker reads the metrics config from primary and uses the Context in
     * secondary to reach the work scheduler.
     */
    constructor(metricsConfig: com.moloco.sdk.acm.k_2, context: Context) {
        this.kind = 12
        this.secondary = context
        this.primary = metricsConfig
    }

    /**
     * Kind 17: the DataOutputStream wraps the same ByteArrayOutputStream, so bytes written through
     * secondary build up in primary. The buffer starts at 512 bytes and grows as needed.
     */
    constructor() {
        this.kind = 17
        val output = ByteArrayOutputStream(512)
        this.primary = output // byte output
        this.secondary = DataOutputStream(output) // stream output
    }

    /**
     * Kind 0: keeps the database in primary and wraps it in a b_2 built with the value 3.
     */
    constructor(workDatabase: WorkDatabase_Impl) {
        this.kind = 0
        this.primary = workDatabase
        this.secondary = b_2(workDatabase, 3)
    }

    /**
     * Kind 2: pairs a pointer list with the MotionEvent it belongs to.
     */
    constructor(pointers: ArrayList<*>, motionEvent: MotionEvent) {
        this.kind = 2
        this.primary = pointers
        this.secondary = motionEvent
    }

    /**
     * Sets any kind directly. of() uses it with kind 7, and the kinds read by onSubscribe,
     * onError, onSuccess and toString (23, 24, 25, 29) are only reachable through constructors
     * that take an explicit kind.
     */
    constructor(i: Int, first: Any?, second: Any?) {
        this.kind = i
        this.primary = first
        this.secondary = second
    }

    /**
     * Same as the three-value constructor, but the secondary value comes first in the argument
     * list.
     */
    constructor(second: Any?, i: Int, first: Any?, marker: Boolean) {
        this.kind = i
        this.secondary = second
        this.primary = first
    }

    /**
     * Both slots stay null, so only methods that never cast the slots to a non-null type work on
     * such an instance.
     */
    constructor(i: Int) {
        this.kind = i
    }

    /**
     * Kind 5: stopWorkInBackground posts its stop task to the TaskRunner in secondary and passes
     * along the processor in primary.
     */
    constructor(processor: androidx.work.impl.f_2, workTaskExecutor: TaskRunner) {
        this.kind = 5
        this.primary = processor
        this.secondary = workTaskExecutor
    }

    /**
     * Kind 4: the set is backed by an IdentityHashMap, so members are matched by reference rather
     * than equals(). Two equal but distinct objects are both kept.
     */
    constructor(database: androidx.room.RoomDatabase) {
        this.kind = 4
        this.primary = database
        this.secondary = Collections.newSetFromMap(
            IdentityHashMap<Any, Boolean>()
        )
    }

    /**
     * Kind 27: secondary starts as an all-null array with one slot per caption format.
     * createCaptionTracks fills every slot, so reading it before that call yields nulls.
     */
    constructor(captionFormats: List<*>) {
        this.kind = 27
        this.primary = captionFormats
        this.secondary = arrayOfNulls<TrackSink>(captionFormats.size)
    }

    /**
     * Kind 9: a fresh CodecSelector is paired with the Context. createAudioRenderers hands the
     * same selector to both the video and audio renderers.
     */
    constructor(activityContext: Context) {
        this.kind = 9
        this.primary = activityContext
        this.secondary = CodecSelector()
    }

    /**
     * Kind 10: only secondary is set; primary stays null.
     */
    constructor(castTransferCallback: zznb) {
        this.kind = 10
        this.secondary = castTransferCallback
    }

    /**
     * Kind 13: stores the time provider service and the HTTP client side by side.
     */
    constructor(
        timeProviderService: com.moloco.sdk.internal.services.g_2,
        httpClient: com.moloco.sdk.xenoss.sdkdevkit.android.persistenttransport.a_2
    ) {
        this.kind = 13
        this.primary = timeProviderService
        this.secondary = httpClient
    }

    /**
     * Kind 15: notifyViewVisible uses primary as the WebView and secondary as the metrics
     * recorder.
     */
    constructor(webView: com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.b_2, metricsRecorder: com.moloco.sdk.acm.recorder.b_2) {
        this.kind = 15
        this.primary = webView
        this.secondary = metricsRecorder
    }

    /**
     * Kind 14: keeps a URL together with its list of click-tracker URLs.
     */
    constructor(url: String, clickTrackerUrls: List<*>) {
        this.kind = 14
        this.primary = url
        this.secondary = clickTrackerUrls
    }

    /**
     * Kind 28: attaches a watcher to the EditText and swaps in a shared editable factory, so text
     * the EditText creates goes through that factory.
     */
    constructor(editText: EditText) {
        this.kind = 28
        this.primary = editText
        val watcher = EditTextWatcher(editText)
        this.secondary = watcher
        editText.addTextChangedListener(watcher)
        // Double-checked locking. The outer test skips the lock once the factory exists, and the
        // inner test stops two racing threads from each creating one.
        if (WatcherEditableFactory.instance == null) {
            synchronized(WatcherEditableFactory.LOCK) {
                if (WatcherEditableFactory.instance == null) {
                    val factory = WatcherEditableFactory()
                    try {
                        // Passing false for initialize loads the class without running its static
                        // initializers.
                        WatcherEditableFactory.watcherClass = Class.forName(
                            "android.text.DynamicLayout\$ChangeWatcher",
                            false,
                            WatcherEditableFactory::class.java.classLoader
                        )
                    } catch (t: Throwable) {
                        // The watcher class stays unset when it can't be loaded.
                    }
                    // The factory is published even if the class lookup failed, so a failed lookup
                    // is never retried.
                    WatcherEditableFactory.instance = factory
                }
            }
        }
        // Every EditText set up this way shares the single factory instance.
        editText.setEditableFactory(WatcherEditableFactory.instance)
    }

    companion object {
        /**
         * Builds an instance holding the given names and their JSON-quoted, escaped byte forms.
         */
        @JvmStatic
        fun of(vararg names: String): l_2 {
            // Every name goes through one shared okio buffer, and each pass drains what it wrote.
            // For a name in which no character has a replacement, the stored bytes are the name's
            // UTF-8 form followed by one double quote.
            try {
                val encoded = arrayOfNulls<ByteString>(names.size)
                val buffer = okio.f_2()
                for (i in names.indices) {
                    val name = names[i]
                    // Table indexed by character code for characters below 0x80. A null entry
                    // means the character is copied unchanged, which the continue below handles.
                    val replacements = com.airbnb.lottie.parser.moshi.a_2.e
                    // 34 is the code of the double quote that opens the JSON string.
                    buffer.W(34)
                    val length = name.length
                    var last = 0
                    for (index in 0 until length) {
                        val ch = name[index]
                        val replacement: String
                        // Only characters below 0x80 with a table entry, plus U+2028 and U+2029,
                        // are rewritten. Every other character falls through to the unchanged run.
                        if (ch < '\u0080') {
                            replacement = replacements[ch.code] ?: continue
                        } else if (ch == '\u2028') {
                            replacement = "\\u2028"
                        } else if (ch == '\u2029') {
                            replacement = "\\u2029"
                        } else {
                            continue
                        }
                        // Before the escape sequence is written, the unchanged run from last up to
                        // this index is copied, so output order matches input order.
                        if (last < index) {
                            buffer.m0(last, index, name)
                        }
                        buffer.p0(replacement)
                        // The next unchanged run starts just after the character that was
                        // replaced.
                        last = index + 1
                    }
                    // Copies any unchanged tail after the last replaced character.
                    if (last < length) {
                        buffer.m0(last, length, name)
                    }
                    buffer.W(34)
                    // Drops the leading quote again.
                    buffer.readByte()
                    // Reads buffer.b bytes, which takes the escaped name together with its closing
                    // quote.
                    encoded[i] = buffer.readByteString(buffer.b)
                }
                // Kind 7: primary gets a copy of the names, so later changes to the caller's array
                // are not seen. secondary gets the encoded options built from the byte strings.
                return l_2(7, names.clone(), ByteStringOptions.of(encoded))
            } catch (e: IOException) {
                // Writing to an in-memory buffer is not expected to throw, so an IOException is
                // turned into an AssertionError and callers need not handle it.
                throw AssertionError(e)
            }
        }
    }

    /**
     * The key passed in is not forwarded to primary, whose items are always requested with null.
     * The key is used only for the lookup in the table.
     */
    override fun items(key: Int?): List<*> {
        val list = (primary as ItemListSource).items(null)
        val table = secondary as e2_2
        val index = table.v
        // A negative v in the table means there is nothing to add, so the base list comes back
        // unchanged.
        if (index < 0) {
            return list
        }
        // The extra collection is appended after the base items, and the result is a new list.
        val collection = com.facebook.appevents.i_2.g(table, key, index, table.D(index, table.b)) as Collection<*>
        return list + collection
    }

    /**
     * Returns TRANSFORMED whatever the options are.
     */
    override fun getEncodeStrategy(options: EncodeOptions): EncodeStrategy {
        return EncodeStrategy.TRANSFORMED
    }

    /**
     * Requires kind 12. It builds a one-off WorkManager request for DBRequestWorker that carries
     * the metrics endpoint and app details, and enqueues it through the Context in secondary.
     */
    fun enqueueDataWorker() {
        // The constraints require a connected network, set every boolean flag to false, and pass
        // -1 for both long values.
        val constraints = androidx.work.d_2(
            androidx.work.impl.utils.k_2(null),
            NetworkType.CONNECTED,
            false,
            false,
            false,
            false,
            -1L,
            -1L,
            emptySet()
        )
        val metricsConfig = primary as com.moloco.sdk.acm.k_2
        val params = metricsConfig.d as Map<*, *>
        // A key missing from params gives a null value in the input map.
        val paramsMap = mapOf(
            "url" to metricsConfig.b,
            "AppKey" to params["AppKey"],
            "AppBundle" to params["AppBundle"],
            "AppVersion" to params["AppVersion"],
            "OS" to params["OS"],
            "osv" to params["osv"],
            "SdkVersion" to params["SdkVersion"],
            "Mediator" to params["Mediator"]
        )
        var inputData: androidx.work.Data? = null
        try {
            val entries = ArrayList<Pair<String, Any?>>(paramsMap.size)
            for ((key, value) in paramsMap) {
                entries.add(Pair(key, value))
            }
            val pairs = entries.toTypedArray().copyOf()
            val dataBuilder = DataBuilder(7)
            for (pair in pairs) {
                dataBuilder.put(pair.first, pair.second)
            }
            inputData = dataBuilder.build()
        } catch (e: Exception) {
            // The worker is not scheduled when its input can't be built.
        }
        // If building the input threw, no request is created or enqueued.
        if (inputData == null) {
            return
        }
        // The constraints and input are written into the builder's q_2 spec before the request is
        // built. Changing them after c() would not affect the built request.
        val requestBuilder = s0_2(DBRequestWorker::class.java)
        (requestBuilder.c as q_2).j = constraints
        (requestBuilder.c as q_2).e = inputData
        requestBuilder.n(BackoffPolicy.EXPONENTIAL)
        val dataWorkerRequest = requestBuilder.c()
        // Enqueues through the instance that s_2.c returns for this Context.
        androidx.work.impl.s_2.c(secondary as Context).b(dataWorkerRequest)
    }

    /**
     * Sends the viewable state to the WebView via the JavaScript bridge and records
     * a metric for the call.
     *
     * @param viewable Whether the ad is currently visible.
     */
    fun notifyViewVisible(viewable: Boolean) {
        MolocoLogger.info(
            "TemplateBridgeImpl",
            "viewVisible: $viewable called, invoking setIsViewable in WebView"
        )

        // The metric records both the viewable flag and whether the WebView is attached. It is
        // recorded before the JavaScript call, so it is kept even if that call does nothing.
        val metricsRecorder = secondary as com.moloco.sdk.acm.recorder.b_2
        val mraidMetric = com.moloco.sdk.acm.d_2(
            com.moloco.sdk.internal.client_metrics_data.b_2.TemplateBridgeViewVisibleInvoked.c()
        )
        mraidMetric.a("viewable", viewable.toString())
        val webView = primary as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.b_2
        mraidMetric.a("attached", webView.isAttachedToWindow.toString())
        (metricsRecorder as com.moloco.sdk.acm.recorder.c_2).a(mraidMetric)

        // The callback receives this instance and the same viewable flag once the script has been
        // evaluated.
        webView.evaluateJavascript(
            "setIsViewable($viewable)",
            com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.bridge.a_2(this, viewable)
        )
    }

    /**
     * Requires kind 9. It returns five renderers in a fixed order: video, audio, text, metadata,
     * then motion.
     */
    fun createAudioRenderers(
        handler: Handler,
        videoRendererEventListener: com.google.android.exoplayer2.p_2,
        audioRendererEventListener: com.google.android.exoplayer2.p_2,
        textRendererOutput: com.google.android.exoplayer2.p_2,
        metadata: com.google.android.exoplayer2.p_2
    ): Array<com.google.android.exoplayer2.a_2> {
        val out = ArrayList<com.google.android.exoplayer2.a_2>()

        val context = primary as Context
        val codecSelector = secondary as CodecSelector

        out.add(
            VideoCodecRenderer(
                context,
                codecSelector,
                handler,
                videoRendererEventListener
            )
        )

        val audioSinkBuilder = AudioSinkBuilder()
        // DEFAULT is kept when none of the branches below applies.
        var configuration: AudioCaps = AudioCaps.DEFAULT
        audioSinkBuilder.capabilities = configuration
        audioSinkBuilder.sinkOptions = SinkOptions.DEFAULT

        // Registering with no receiver only reads the current HDMI audio plug intent. It may be
        // null, and the third branch checks for that.
        val broadcast = PlatformUtil.registerReceiver(
            context,
            /* receiver= */ null,
            IntentFilter("android.media.action.HDMI_AUDIO_PLUG")
        )
        // Only the first matching branch applies. First, two named manufacturers on API 17 or
        // higher with the global external-surround setting equal to 1 get EXTERNAL_SURROUND.
        if (PlatformUtil.sdkInt >= 17 &&
            ("Amazon" == PlatformUtil.manufacturer || "Xiaomi" == PlatformUtil.manufacturer) &&
            Settings.Global.getInt(context.getContentResolver(), "external_surround_sound_enabled", 0) == 1
        ) {
            configuration = AudioCaps.EXTERNAL_SURROUND
        } else if (PlatformUtil.sdkInt >= 29 &&
            (PlatformUtil.isTv(context) ||
                    (PlatformUtil.sdkInt >= 23 && context.getPackageManager().hasSystemFeature("android.hardware.type.automotive"))
                    )
        ) {
            // Second, a TV or automotive device on API 29 or higher gets the default encodings
            // with 8 channels.
            configuration = AudioCaps(Encodings.defaultEncodings(), 8)
        } else if (broadcast != null &&
            broadcast.getIntExtra("android.media.extra.AUDIO_PLUG_STATE", 0) != 0
        ) {
            // Third, a plugged HDMI sink (state not 0) supplies its encodings, and its channel
            // count defaults to 8 when the extra is missing.
            configuration = AudioCaps(
                broadcast.getIntArrayExtra("android.media.extra.ENCODINGS"),
                broadcast.getIntExtra("android.media.extra.MAX_CHANNEL_COUNT", 8)
            )
        }

        audioSinkBuilder.capabilities = configuration

        // A default chain is built only when the builder has none. It holds no extra processors,
        // followed by the silence processor and then the speed processor.
        if (audioSinkBuilder.processorChain == null) {
            val defaultAudioProcessors = arrayOfNulls<Processor>(0)
            val silence = SilenceProcessor()
            val sonic = SpeedProcessor()
            // Speed and pitch of 1.0 leave the audio unchanged. The NOT_SET formats, empty buffers
            // and -1 pending rate mark the processor as not yet configured.
            sonic.speed = 1.0f
            sonic.pitch = 1.0f
            sonic.pendingInputFormat = SampleFormat.NOT_SET
            sonic.pendingOutputFormat = SampleFormat.NOT_SET
            sonic.inputFormat = SampleFormat.NOT_SET
            sonic.outputFormat = SampleFormat.NOT_SET
            sonic.buffer = Processor.EMPTY_BUFFER
            sonic.shortBuffer = Processor.EMPTY_BUFFER.asShortBuffer()
            sonic.outputBuffer = Processor.EMPTY_BUFFER
            sonic.pendingOutputSampleRate = -1
            val defaultAudioProcessorChain = ProcessorChain(0)
            // With zero default processors, the array has two slots: silence at index 0 and speed
            // at index 1.
            val processors = arrayOfNulls<Processor>(defaultAudioProcessors.size + 2)
            defaultAudioProcessorChain.processors = processors
            System.arraycopy(defaultAudioProcessors, 0, processors, 0, defaultAudioProcessors.size)
            defaultAudioProcessorChain.silenceProcessor = silence
            defaultAudioProcessorChain.speedProcessor = sonic
            processors[defaultAudioProcessors.size] = silence
            processors[defaultAudioProcessors.size + 1] = sonic
            audioSinkBuilder.processorChain = defaultAudioProcessorChain
        }
        val audioSink = PcmAudioSink(audioSinkBuilder)
        out.add(
            AudioCodecRenderer(
                primary as Context,
                codecSelector,
                handler,
                audioRendererEventListener,
                audioSink
            )
        )
        out.add(TextRenderer(textRendererOutput, handler.looper))
        out.add(com.google.android.exoplayer2.metadata.a_2(metadata, handler.looper))
        out.add(MotionRenderer())
        return out.toTypedArray<com.google.android.exoplayer2.a_2>()
    }

    /**
     * Requires kind 27. It makes one text track for each caption format and stores each output at
     * the matching index in secondary.
     */
    fun createCaptionTracks(extractorOutput: ExtractorSink, trackOutputProvider: TrackIds) {
        @Suppress("UNCHECKED_CAST")
        val out = secondary as Array<TrackSink?>
        @Suppress("UNCHECKED_CAST")
        val format = primary as List<a0_2>
        for (i in out.indices) {
            // nextId must run before trackId is read, so that every caption track gets a new id.
            trackOutputProvider.nextId()
            trackOutputProvider.checkInitialized()
            // 3 is the text track type.
            val output = extractorOutput.track(
                trackOutputProvider.trackId,
                3
            )
            val bufferFormat = format[i]
            val sampleMimeType = bufferFormat.l
            // Only CEA-608 and CEA-708 are accepted. Any other MIME type fails the check, and that
            // ends the loop with earlier slots already filled.
            val isSupportedMimeType = ("application/cea-608" == sampleMimeType
                    ) || ("application/cea-708" == sampleMimeType
                    )
            Checks.checkArgument("Invalid closed caption mime type provided: $sampleMimeType", isSupportedMimeType)

            // When the format has no id of its own, the id falls back to the provider's current
            // formatId.
            var id: String? = bufferFormat.a
            if (id == null) {
                trackOutputProvider.checkInitialized()
                id = trackOutputProvider.formatId
            }
            // Copies the format's id, MIME type and selected fields into a new format for the
            // output track.
            val builder = com.google.android.exoplayer2.z_2()
            builder.a = id
            builder.k = sampleMimeType
            builder.d = bufferFormat.d
            builder.c = bufferFormat.c
            builder.C = bufferFormat.D
            builder.m = bufferFormat.n
            output.format(a0_2(builder))
            out[i] = output
        }
    }

    /**
     * The drawable's bitmap is wrapped together with primary into a d_2 resource, and the actual
     * writing to the file is done by the b_2 encoder in secondary.
     */
    override fun encodeBitmap(
        data: Any,
        file: File,
        options: EncodeOptions
    ): Boolean {
        val resource = data as com.bumptech.glide.load.engine.Resource<*>
        val bitmap = (resource.get() as BitmapDrawable).bitmap
        val bitmapResource = com.bumptech.glide.load.resource.bitmap.d_2(
            bitmap,
            primary as com.bumptech.glide.load.engine.bitmap_recycle.a_2
        )
        return (secondary as com.bumptech.glide.load.resource.bitmap.b_2)
            .g(
                bitmapResource,
                file,
                options
            )
    }

    /**
     * secondary holds the event times and primary holds the cue lists at the same indices. When
     * the search returns -1 the result is an empty list.
     */
    override fun getCues(timeUs: Long): List<*> {
        val eventTimeIndex =
            PlatformUtil.binarySearchFloor(secondary as ArrayList<*>, timeUs, false)
        return if (eventTimeIndex == -1)
            Collections.emptyList<Any>()
        else
            (primary as ArrayList<*>)[eventTimeIndex] as List<*>
    }

    override fun getEventTime(i: Int): Long {
        @Suppress("UNCHECKED_CAST")
        val eventTimes: ArrayList<Long> = secondary as ArrayList<Long>
        // The index must lie between 0 and size minus 1.
        Checks.checkCondition(i >= 0)
        Checks.checkCondition(i < eventTimes.size)
        return eventTimes[i]
    }

    override fun getEventTimeCount(): Int {
        val eventTimes = secondary as ArrayList<*>
        return eventTimes.size
    }

    /**
     * Finds the first event time strictly after timeUs. With times [10, 20, 20, 30]: 15 gives 1,
     * 20 skips both 20s and gives 3, and 35 gives -1.
     */
    override fun getNextEventTimeIndex(timeUs: Long): Int {
        @Suppress("UNCHECKED_CAST")
        val eventTimes: ArrayList<Long> = secondary as ArrayList<Long>
        val index: Int = Collections.binarySearch(eventTimes, timeUs)
        // A miss returns minus the insertion point minus one, so this recovers the insertion
        // point. That is the index of the first larger time.
        val indexOfNext = if (index < 0) {
            -index - 1
        } else {
            var next = index + 1
            // binarySearch may land on any of several equal times, so the loop steps past all of
            // them.
            while (next < eventTimes.size && eventTimes.get(next) == timeUs) {
                next += 1
            }
            next
        }
        return if (indexOfNext < eventTimes.size) indexOfNext else -1
    }

    /**
     * Requires kind 5. It runs the stop task on the TaskRunner rather than on the caller's thread,
     * passing false and the launch state along with the id.
     */
    fun stopWorkInBackground(id: androidx.work.impl.l_2, launchState: Int) {
        (secondary as TaskRunner).execute(
            androidx.work.impl.utils.n(
                primary as androidx.work.impl.f_2,
                id,
                false,
                launchState
            )
        )
    }

    /**
     * Forwards to secondary for every kind, so secondary must be a CompletionObserver whenever
     * this is called.
     */
    override fun onComplete() {
        (secondary as CompletionObserver).onComplete()
    }

    /**
     * Kinds 23 and 24 store the Disposable into the AtomicReference held in primary. Every other
     * kind passes it on to the observer held in primary.
     */
    override fun onSubscribe(d: io.reactivex.disposables.Disposable) {
        @Suppress("UNCHECKED_CAST")
        when (kind) {
            23 -> DisposableHelper.replace(primary as AtomicReference<io.reactivex.disposables.Disposable>, d)
            24 -> DisposableHelper.replace(primary as AtomicReference<io.reactivex.disposables.Disposable>, d)
            25 -> (primary as SingleResultObserver).onSubscribe(d)
            else -> (primary as SingleResultObserver).onSubscribe(d)
        }
    }

    /**
     * Requires primary to be a suspended Continuation and secondary a PaymentClient. The
     * continuation is resumed exactly once, with a success result in both branches.
     */
    override fun onSkuDetailsResponse(
        result: BillingResult,
        productDetails: List<SkuDetails>?
    ) {
        @Suppress("UNCHECKED_CAST")
        val continuation = primary as Continuation<List<ProductInfo>>
        // A null details list is treated as empty.
        val skuDetailsList: List<SkuDetails> = productDetails ?: emptyList()
        if (result.responseCode == BillingResponseCode.OK) {
            val detailsList = skuDetailsList.map {
                // An empty introductory price means there is no offer, so the offers list stays
                // empty. Otherwise it holds one OfferInfo with an empty first field.
                val hasIntroductoryPrice = it.introductoryPrice.isNotEmpty()
                ProductInfo(
                    it.sku,
                    it.priceCurrencyCode,
                    it.price,
                    it.priceAmountMicros,
                    hasIntroductoryPrice,
                    false,
                    if (hasIntroductoryPrice) listOf(
                        OfferInfo(
                            "",
                            it.introductoryPrice,
                            it.introductoryPriceAmountMicros
                        )
                    ) else emptyList()
                )
            }
            // The continuation is resumed first. Each SkuDetails is then cached in the client by
            // its SKU, and a repeated SKU replaces the earlier entry.
            continuation.resumeWith(Result.success(detailsList))
            skuDetailsList.forEach {
                (secondary as PaymentClient).skuDetails.put(it.sku, it)
            }
        } else {
            // A failed billing response resumes with an empty list rather than an exception, so
            // callers cannot tell a failure from having no products.
            continuation.resumeWith(Result.success(emptyList()))
        }
    }

    /**
     * Receives whether reports should be sent. If not, it deletes all pending report files and
     * returns a task already completed with null. If so, it chains the sending step onto the task
     * in primary.
     */
    override fun then(input: Any?): Task<Any?> {
        val shouldSendReports = input as Boolean
        val controller = secondary as com.google.firebase.crashlytics.internal.common.j_2
        // Deletes the files matched by the j_2.r filter, then the regular, priority and native
        // report directories, and then completes controller.q.
        if (!shouldSendReports) {
            for (file in FileStore.asList(
                (controller.g.c as File).listFiles(com.google.firebase.crashlytics.internal.common.j_2.r)
            )) {
                file.delete()
            }
            val fileStore = (controller.m.b as ReportPersistence).fileStore
            ReportPersistence.deleteFiles(FileStore.asList((fileStore.reportsDir as File).listFiles()))
            ReportPersistence.deleteFiles(FileStore.asList((fileStore.priorityReportsDir as File).listFiles()))
            ReportPersistence.deleteFiles(FileStore.asList((fileStore.nativeReportsDir as File).listFiles()))
            controller.q.trySetResult(null)
            return Tasks.forResult<Any?>(null)
        }
        val arbiter = controller.b
        if (!shouldSendReports) {
            throw IllegalStateException("An invalid data collection token was used.")
        }
        @Suppress("UNCHECKED_CAST")
        (arbiter.dataCollectionTask as TaskCompletionSource<Any?>).trySetResult(null)
        @Suppress("UNCHECKED_CAST")
        return (primary as Task<Any?>).onSuccessTask(controller.e.a, SendReportsContinuation(this))
    }

    /**
     * Kinds 23 and 24 send the error to the observer in secondary, and every other kind sends it
     * to the observer in primary.
     */
    override fun onError(e: Throwable) {
        when (kind) {
            23 -> (secondary as CompletionObserver).onError(e)
            24 -> (secondary as MaybeResultObserver).onError(e)
            25 -> {
                // Kind 25 first gives the error to the c consumer in secondary. If that consumer
                // throws a non-fatal error, downstream receives a CompositeException holding both
                // errors, while fatal ones are rethrown.
                val ex = try {
                    (secondary as io.reactivex.internal.operators.single.d_2<*>).c.accept(e)
                    e
                } catch (exc: Throwable) {
                    FatalErrors.throwIfFatal(exc)
                    CompositeException(e, exc)
                }
                (primary as SingleResultObserver).onError(ex)
            }
            else -> (primary as SingleResultObserver).onError(e)
        }
    }

    /**
     * Kind 24 sends the value to secondary and kind 25 to primary. Every other kind maps the value
     * through the Mapper in secondary before passing it on.
     */
    override fun onSuccess(value: Any) {
        when (kind) {
            24 -> (secondary as MaybeResultObserver).onSuccess(value)
            25 -> (primary as SingleResultObserver).onSuccess(value)
            else -> {
                // If the mapper throws or returns null, the error goes to onError, and for these
                // kinds that forwards to primary. For example, a null result reaches primary as an
                // error, and onSuccess is never called.
                val v = try {
                    @Suppress("UNCHECKED_CAST")
                    val mapped = (secondary as Mapper<Any?, Any?>).apply(value)
                    ObjectHelper.requireNonNull(mapped, "The mapper function returned a null value.")
                    mapped
                } catch (ex: Throwable) {
                    FatalErrors.throwIfFatal(ex)
                    onError(ex)
                    return
                }
                (primary as SingleResultObserver).onSuccess(v)
            }
        }
    }

    /**
     * Only kind 29 gets a custom text: the friends list and the next-page token in quotes. Other
     * kinds use the default Object form.
     */
    override fun toString(): String =
        when (kind) {
            29 -> "GetFriendsResponse{friends=${primary as ArrayList<*>}, nextPageRequestToken='${secondary as String}'}"
            else -> super.toString()
        }
}

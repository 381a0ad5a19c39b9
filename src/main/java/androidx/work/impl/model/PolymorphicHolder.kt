/*
 * Packs many unrelated roles into one object: an integer kind picks the role, and two untyped
 * slots, primary and secondary, hold that role's state. Each constructor fixes kind and fills the
 * slots. Most methods cast the slots to the types they expect without checking kind, so a method
 * works only on an instance built by the matching constructor. For example, the billing log calls
 * build a message from primary and send it through the transport in secondary, while the codec
 * factory takes its two threads from two suppliers. Some methods also rewrite a slot later, so
 * slot contents can change after construction.
 */
package androidx.work.impl.model

import android.content.Context
import android.graphics.Rect
import android.media.MediaCodec
import android.os.Bundle
import android.os.HandlerThread
import android.os.RemoteException
import android.os.Trace
import android.text.Spannable
import android.text.SpannableString
import android.view.View
import androidx.collection.i0_2
import androidx.compose.runtime.y0_2
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.ViewCompat
import androidx.media3.common.c0_2
import androidx.room.RoomSQLiteQuery
import androidx.room.RoomDatabase
import androidx.viewpager.widget.ViewPager
import androidx.work.impl.WorkDatabase_Impl
import com.facebook.share.model.ShareContent
import com.google.android.gms.internal.measurement.zzdp
import com.google.android.gms.internal.play_billing.zze
import com.google.android.gms.internal.play_billing.zzfv
import com.google.android.gms.internal.play_billing.zzjz
import com.google.android.gms.internal.play_billing.zzkd
import com.google.android.gms.internal.play_billing.zzks
import com.google.android.gms.internal.play_billing.zzku
import com.google.android.gms.internal.play_billing.zzli
import com.google.android.gms.internal.play_billing.zzlk
import com.google.android.gms.internal.play_billing.zzlq
import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService
import com.google.android.gms.measurement.internal.zzhy
import com.google.android.gms.measurement.internal.zzjm
import com.linecorp.linesdk.SendMessageResponse
import com.moloco.sdk.internal.MolocoLogger
import com.moloco.sdk.internal.publisher.g0_2
import com.moloco.sdk.publisher.AdFormatType
import com.moloco.sdk.publisher.BannerAdShowListener
import com.moloco.sdk.publisher.MolocoAd
import io.reactivex.internal.disposables.DisposableHelper
import ja.d0_2
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.lang.ref.Reference
import java.lang.ref.ReferenceQueue
import java.util.Collections
import java.util.HashMap
import java.util.Objects
import java.util.concurrent.CountDownLatch
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicReference
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.j2_2
import kotlinx.coroutines.flow.q2_2
import kotlinx.coroutines.flow.v2_2
import kotlinx.coroutines.flow.w2_2
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

// Shared holder; [kind] selects which of the behaviours below the two slots serve.
class PolymorphicHolder : androidx.core.view.OnApplyWindowInsetsListener, com.android.billingclient.api.p_2, zzjm, nd.c_2, g0_2,
    com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.e_2,
    com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.g_2, Callback,
    com.facebook.internal.l_2, i3.i_2, np.y_2, j2.m, m9.b_2 {

    /**
     * Set once by a constructor and never changed; only a() and toString() branch on it, while
     * every other method assumes it is right.
     */
    @JvmField
    val kind: Int

    /**
     * Its meaning depends on kind; b() fills it lazily, logEventWithCode replaces it, and
     * release() clears it.
     */
    @JvmField
    var primary: Any? = null

    /**
     * Its meaning depends on kind; getCachedMap() fills it lazily as a cache, and release() clears
     * it.
     */
    @JvmField
    var secondary: Any? = null

    /**
     * Leaves both slots null; the Char is never read and only gives this constructor a signature
     * distinct from the other two-argument ones.
     */
    constructor(kind: Int, overloadTag: Char) {
        this.kind = kind
    }

    /**
     * Stores both slots exactly as given with no checks, for example a receiver id and a status
     * that toString() formats for kind 28.
     */
    constructor(kind: Int, primary: Any?, secondary: Any?) {
        this.kind = kind
        this.primary = primary
        this.secondary = secondary
    }

    // kind 8
    constructor(context: Context?, loggingContext: zzku?) {
        // Billing logger role: primary holds the logging context merged into every message, and
        // secondary holds the transport that sends it.
        kind = 8
        // The transport is created before the try so the logger still has one even when the setup
        // below throws.
        val transport = com.android.billingclient.api.r_2()
        try {
            k9.r_2.b(context)
            // The lambda turns each queued event into its serialized form through zzh() before it
            // is sent.
            transport.b = k9.r_2.a().c(i9.a_2.e)
                .a("PLAY_BILLING_LIBRARY", h9.c_2("proto")) { event -> (event as zzfv).zzh() }
        } catch (t: Throwable) {
            // Any Throwable during setup only sets the transport's a flag, so construction itself
            // never fails here.
            transport.a = true
        }
        secondary = transport
        primary = loggingContext
    }

    // kind 10
    constructor(service: AppMeasurementDynamiteService?, interceptor: zzdp?) {
        // c() calls the interceptor in primary and falls back to the service in secondary only to
        // log a RemoteException.
        kind = 10
        secondary = service
        primary = interceptor
    }

    // kind 14
    constructor(
        listener: BannerAdShowListener?,
        appLifecycleTrackerService: com.moloco.sdk.internal.services.p_2,
        customUserEventBuilderService: com.moloco.sdk.internal.services.events.a_2,
        provideSdkEvents: com.moloco.sdk.internal.publisher.v_2,
        provideBUrlData: com.moloco.sdk.internal.publisher.v_2,
        adType: AdFormatType,
        metricsRecorder: com.moloco.sdk.acm.recorder.b_2,
        eventsProvider: com.moloco.sdk.internal.publisher.v_2?
    ) {
        // a(), o(), onAdClicked() and onAdHidden() all forward to the object built here, so
        // primary must be non-null for this kind.
        kind = 14
        primary = com.google.android.play.core.appupdate.c_2.b(
            listener, appLifecycleTrackerService, customUserEventBuilderService,
            provideSdkEvents, provideBUrlData, adType, metricsRecorder, eventsProvider, 608
        )
        secondary = listener
    }

    // kind 16
    constructor(currentPlaylistItem: w2_2, scope: kotlinx.coroutines.internal.d_2) {
        // primary is the state flow that l() reads on every call to choose which flow to return.
        kind = 16
        primary = currentPlaylistItem
        val collector = com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.d.a(null)
        // Starts collecting the playlist flow in the given scope as soon as the object is built,
        // before any method is called.
        kotlinx.coroutines.flow.l_2.z(
            com.google.firebase.sessions.x_2(currentPlaylistItem, collector, 3), scope, q2_2.a, null
        )
        // Fallback flow returned by l() whenever the current playlist value is null.
        secondary = kotlinx.coroutines.flow.l_2.c(
            com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.e_2.a
        )
    }

    // kind 23
    constructor(name: String, parameters: ArrayList<*>) {
        // Used only by toString(), which prints the name followed by the parameters.
        kind = 23
        primary = name
        secondary = parameters
    }

    // kind 0
    constructor(database: WorkDatabase_Impl) {
        // getDependentWorkSpecIds() runs its query on the database held in primary.
        kind = 0
        primary = database
        secondary = b_2(database, 0)
    }

    /**
     * For kind 20 secondary keeps its default null, so both kind 20 and the else branch end with
     * secondary null.
     */
    constructor(context: Context?, kind: Int) {
        this.kind = kind
        when (kind) {
            13 -> {
                primary = context
                // The lazy value captures this instance, so it must not be read before
                // construction finishes.
                secondary = lazy(a6.a_2(this, 7))
            }
            20 -> primary = context
            else -> {
                primary = context
                secondary = null
            }
        }
    }

    // kind 26
    constructor(closedCaptionFormats: List<*>) {
        // The array starts all null; createTracks() fills it and readSeiSample() reads it, so
        // createTracks() must run first.
        kind = 26
        primary = closedCaptionFormats
        secondary = arrayOfNulls<z9.t_2>(closedCaptionFormats.size)
    }

    // kind 1
    constructor(owner: a1.f_2?) {
        // primary stays null, so toString() for kind 1 prints "[ ] null" until something assigns
        // primary.
        kind = 1
        secondary = owner
    }

    // kind 22
    constructor(trackType: Int) {
        // Both suppliers are built from the same track type; f() takes the adapter's thread from
        // primary and, on the older path, the enqueuer's thread from secondary.
        kind = 22
        val callbackThreadSupplier = i3.b_2(trackType, 0)
        val queueingThreadSupplier = i3.b_2(trackType, 1)
        primary = callbackThreadSupplier
        secondary = queueingThreadSupplier
    }

    // kind 5
    constructor(viewPager: ViewPager) {
        // The Rect is reused by every onApplyWindowInsets() call as scratch space for the minimum
        // insets.
        kind = 5
        secondary = viewPager
        primary = Rect()
    }

    /**
     * The Byte is never read; kind alone picks the initial slot contents, and unknown kinds get
     * two empty c0_2 maps.
     */
    constructor(overloadTag: Byte, kind: Int) {
        this.kind = kind
        when (kind) {
            3 -> {
                primary = androidx.compose.runtime.collection.e_2(arrayOfNulls<Reference<*>>(16))
                secondary = ReferenceQueue<Any>()
            }
            // Only primary is set here; secondary keeps its default null.
            6 -> primary = HashMap<Any, Any>()
            12 -> {
                primary = AtomicInteger()
                secondary = AtomicInteger()
            }
            18 -> {
                primary = HashMap<Any, Any>()
                // getCachedMap() treats a null secondary as "no snapshot yet", so it must start
                // null.
                secondary = null
            }
            27 -> {
                // hash() reads this object with b and writes it with e under its own lock, using
                // it as a key-to-string cache.
                primary = a8.m(1000L)
                // Pool that hash() borrows digest containers from and returns them to.
                secondary = b8.d_2.a(10, k7.f_2(0))
            }
            else -> {
                primary = androidx.collection.c0_2()
                secondary = androidx.collection.c0_2()
            }
        }
    }

    /**
     * For kind 14 primary must be non-null; for any other kind a null primary makes this a no-op.
     */
    override fun a() {
        when (kind) {
            14 -> (primary as com.moloco.sdk.internal.publisher.a_2).a()
            else -> {
                val listener = primary as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.e_2?
                listener?.a()
            }
        }
    }

    /**
     * Forwards the error only when primary holds a listener; a null primary means nothing happens.
     */
    override fun a(internalError: com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors.c_2) {
        val listener = primary as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.e_2?
        listener?.a(internalError)
    }

    /**
     * Always returns true; the first call wraps the text, and later calls add spans to that same
     * wrapper.
     */
    override fun b(charSequence: CharSequence, start: Int, end: Int, metadata: j2.u_2): Boolean {
        // Bit value 4 in metadata.c skips adding a span: c = 5 gives 5 and 4 = 4, so it returns
        // early, while c = 3 gives 0 and continues.
        if ((metadata.c and 4) > 0) {
            return true
        }
        // Reuses the input when it is already Spannable and otherwise copies it into a new
        // SpannableString, so spans never touch a non-spannable original.
        if (primary as j2.x_2? == null) {
            primary = j2.x_2(if (charSequence is Spannable) charSequence else SpannableString(charSequence))
        }
        // Requires the span factory to be present.
        (secondary as ue.d_2).javaClass
        val span = j2.v_2(metadata)
        (primary as j2.x_2).setSpan(span, start, end, 33)
        return true
    }

    /**
     * Only RemoteException is caught; any other exception from the interceptor reaches the caller.
     */
    override fun c(origin: String?, name: String?, params: Bundle?, timestamp: Long) {
        try {
            (primary as zzdp).zza(origin, name, params, timestamp)
        } catch (e: RemoteException) {
            val measurement = (secondary as AppMeasurementDynamiteService).a
            // If the service has no measurement object, the exception is dropped without being
            // logged.
            if (measurement != null) {
                val logger = measurement.i
                zzhy.d(logger)
                logger.j.b("Event interceptor threw exception", e)
            }
        }
    }

    /**
     * Returns the wrapper that b() built, or null if b() never got as far as adding a span.
     */
    override fun d(): Any? {
        return primary as j2.x_2?
    }

    /**
     * Picks the error to report from the creative type in secondary rather than from the argument;
     * a null listener makes the forwarding branches no-ops.
     */
    override fun e(timeoutError: com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors.a_2) {
        val listener = primary as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.e_2?
        val creativeType = (secondary as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.y_2).g
        // The ordinal is mapped through the switch table: 1 to 3 forward a type-specific timeout
        // error, 4 to 7 only log, null logs, and any other value throws.
        val branch = if (creativeType == null) -1
        else com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.x_2.`$SwitchMap$com$moloco$sdk$xenoss$sdkdevkit$android$adrenderer$i_2`[creativeType.ordinal]
        when (branch) {
            -1 -> MolocoLogger.error("AggregatedFullscreenAd", "creativeType is null")
            1 -> listener?.e(com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors.a_2.VAST_FULLSCREEN_AD_LOAD_INTERNAL_TIMEOUT_ERROR)
            2 -> listener?.e(com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors.a_2.MRAID_FULLSCREEN_AD_LOAD_INTERNAL_TIMEOUT_ERROR)
            3 -> listener?.e(com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors.a_2.STATIC_FULLSCREEN_AD_LOAD_INTERNAL_TIMEOUT_ERROR)
            4, 5, 6 -> MolocoLogger.error(
                "AggregatedFullscreenAd",
                "Template creative types should not be used with AggregatedFullscreenAd. Use TemplateFullscreenAd instead."
            )
            7 -> MolocoLogger.error(
                "AggregatedFullscreenAd",
                "Failed to resolve creative type for the ad. Please check the ad markup and ensure it follows the expected format."
            )
            else -> throw NoWhenBranchMatchedException()
        }
    }

    /**
     * After this, methods that cast a slot to a non-null type throw, and those that cast to a
     * nullable type do nothing.
     */
    fun release() {
        primary = null
        secondary = null
    }

    /**
     * Builds a new instance on every call, from the context stored inside primary and a fresh
     * value from the supplier in secondary.
     */
    override fun get(): Any {
        val context = (primary as ll.p_2).b as Context
        val provided = (secondary as io.reactivex.internal.operators.single.k_2).get()
        return l9.d_2(context, provided as com.google.common.reflect.w_2)
    }

    /**
     * Builds its bundle from the same primary and secondary pair as h(), but through a different
     * helper.
     */
    override fun getParameters(): Bundle? {
        return com.facebook.appevents.g_2.l(
            (primary as com.facebook.internal.a_2).a(), secondary as ShareContent<*, *>?
        )
    }

    override fun h(): Bundle? {
        return com.bumptech.glide.c_2.n(
            (primary as com.facebook.internal.a_2).a(), secondary as ShareContent<*, *>?
        )
    }

    /**
     * Does nothing unless a() reports at least 9; the three header values must all match before
     * the sample is handed on with the track outputs.
     */
    fun readSeiSample(presentationTimeUs: Long, seiBuffer: a8.b_2) {
        if (seiBuffer.a() >= 9) {
            val userDataStartCode = seiBuffer.d()
            val userDataIdentifier = seiBuffer.d()
            val userDataTypeCode = seiBuffer.q()
            if (userDataStartCode == 434 && userDataIdentifier == 1195456820 && userDataTypeCode == 3) {
                androidx.databinding.g_2.m(presentationTimeUs, seiBuffer, secondary as Array<z9.t_2?>)
            }
        }
    }

    /**
     * Tries the newer enqueuer only from API 34: API 33 takes the first branch with flags 0; API
     * 34 takes the second branch with flags 4 only when c0_2.h accepts the format's m; API 35 and
     * up always take the second branch.
     */
    @Throws(IOException::class)
    override fun f(configuration: i3.h_2): i3.c_2 {
        val codecName = configuration.a.a_5
        var adapter: i3.c_2? = null
        var codec: MediaCodec? = null
        try {
            Trace.beginSection("createCodec:$codecName")
            codec = MediaCodec.createByCodecName(codecName)
            val format = configuration.c
            val sdkInt = y2.s_2.a_5
            val bufferEnqueuer: i3.k_2
            val flags: Int
            if (sdkInt < 34 || sdkInt < 35 && !c0_2.h(format.m)) {
                // On the older path, buffers are queued on the thread from the secondary supplier.
                bufferEnqueuer = i3.e_2(codec, (secondary as i3.b_2).get() as HandlerThread)
                flags = 0
            } else {
                bufferEnqueuer = ef.c_2(codec, 26)
                flags = 4
            }
            // The callback thread always comes from the primary supplier.
            adapter = i3.c_2(codec, (primary as i3.b_2).get() as HandlerThread, bufferEnqueuer)
            Trace.endSection()
            i3.c_2.o(adapter, configuration.b, configuration.d, configuration.e, flags)
            return adapter
        } catch (e: Exception) {
            // Once the adapter exists it owns the codec, so it is released instead of the codec;
            // either way the exception is rethrown.
            if (adapter == null) {
                codec?.release()
            } else {
                adapter.release()
            }
            throw e
        }
    }

    /**
     * Lets the view handle the insets first, then sends the same insets to every child and keeps
     * the smallest value per side.
     */
    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val viewPager = secondary as ViewPager
        val toApply = ViewCompat.onApplyWindowInsets(view, insets)
        // When toApply.a.n() is true, the insets are returned unchanged and no child is visited.
        if (toApply.a.n()) {
            return toApply
        }
        val padding = primary as Rect
        padding.left = toApply.systemWindowInsetLeft
        padding.top = toApply.systemWindowInsetTop
        padding.right = toApply.systemWindowInsetRight
        padding.bottom = toApply.systemWindowInsetBottom
        val count = viewPager.childCount
        // Each child gets the full parent insets, not what earlier children left. Example: a top
        // inset of 50 and children reporting 50 and 0 give a top of 0.
        for (i in 0 until count) {
            val childInsets = ViewCompat.dispatchApplyWindowInsets(viewPager.getChildAt(i), toApply)
            padding.left = kotlin.math.min(childInsets.systemWindowInsetLeft, padding.left)
            padding.top = kotlin.math.min(childInsets.systemWindowInsetTop, padding.top)
            padding.right = kotlin.math.min(childInsets.systemWindowInsetRight, padding.right)
            padding.bottom = kotlin.math.min(childInsets.systemWindowInsetBottom, padding.bottom)
        }
        // The result carries the per-side minimums in place of the original system window insets.
        return toApply.f(padding.left, padding.top, padding.right, padding.bottom)
    }

    /**
     * Picks the flow that matches the subtype of the current playlist value. A null value returns
     * the fallback in secondary, and an unknown non-null subtype throws.
     */
    override fun l(): v2_2 {
        val value = (primary as w2_2).value as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.w_2?
        if (value is com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.s_2) {
            return value.a.h.d as j2_2
        }
        if (value is com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.t_2) {
            return value.a.d.d as j2_2
        }
        if (value is com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.u_2) {
            return value.a.y.f
        }
        if (value is com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.v_2) {
            return value.a.l()
        }
        if (value != null) {
            throw NoWhenBranchMatchedException()
        }
        return secondary as w2_2
    }

    /**
     * Fills every slot of the array from the constructor, each with a track of type 3 copied from
     * the matching format in primary, so the list and array must line up by index.
     */
    fun createTracks(extractorOutput: z9.m, idGenerator: d0_2) {
        val outputs = secondary as Array<z9.t_2?>
        for (i in outputs.indices) {
            // The generator is advanced before every track, so each track gets its own id e and
            // format id f.
            idGenerator.a()
            idGenerator.b()
            val output = extractorOutput.track_2(idGenerator.e, 3)
            val channelFormat = (primary as List<*>)[i] as com.google.android.exoplayer2.a0_2
            val mimeType = channelFormat.l
            // Only the two caption mime types pass this check; the result goes to mb.a_2.d along
            // with the message.
            val isCaption = "application/cea-608" == mimeType || "application/cea-708" == mimeType
            mb.a_2.d("Invalid closed caption mime type provided: $mimeType", isCaption)
            val builder = com.google.android.exoplayer2.z_2()
            idGenerator.b()
            builder.a = idGenerator.f
            builder.k = mimeType
            builder.d = channelFormat.d
            builder.c = channelFormat.c
            builder.C = channelFormat.D
            builder.m = channelFormat.n
            output.b(com.google.android.exoplayer2.a0_2(builder))
            outputs[i] = output
        }
    }

    /**
     * Returns an empty list when no row matches; the cursor and the statement are released even if
     * reading fails.
     */
    fun getDependentWorkSpecIds(workSpecId: String): ArrayList<String> {
        val cursor = RoomSQLiteQuery.acquire("SELECT work_spec_id FROM dependency WHERE prerequisite_id=?", 1)
        // Binds the id to the single placeholder, which is index 1.
        cursor.U(1, workSpecId)
        val db: RoomDatabase = primary as WorkDatabase_Impl
        // Called before the query runs, on the database in primary.
        db.assertNotSuspendingTransaction()
        val c = o8.g_2.J(db, cursor, false)
        try {
            val result = ArrayList<String>(c.count)
            while (c.moveToNext()) {
                result.add(c.getString(0))
            }
            return result
        } finally {
            c.close()
            cursor.release()
        }
    }

    /**
     * Checks the cache under its lock first; on a miss it digests the key with a pooled container,
     * hex-encodes the digest, and stores the string.
     */
    fun hash(key: i7.d_2): String {
        var safeKey: String?
        synchronized(primary as a8.m) {
            safeKey = (primary as a8.m).b(key) as String?
        }
        if (safeKey == null) {
            val container = (secondary as com.google.common.reflect.w_2).b() as k7.g_2
            try {
                key.b(container.a)
                val digest = container.a.digest()
                val hexChars = a8.q_2.b
                // The hex buffer a8.q_2.b is one shared array, so filling it and copying it into a
                // String are done under its lock.
                synchronized(hexChars) {
                    for (i in digest.indices) {
                        val value = digest[i]
                        val index = i * 2
                        val digits = a8.q_2.a
                        // Two hex digits per byte: byte 0xAB (-85) masks to 171, which gives
                        // digits[10] then digits[11], at positions i*2 and i*2+1.
                        hexChars[index] = digits[(value.toInt() and 0xff) ushr 4]
                        hexChars[index + 1] = digits[value.toInt() and 0xf]
                    }
                    safeKey = String(hexChars)
                }
            } finally {
                (secondary as com.google.common.reflect.w_2).a(container)
            }
        }
        // Concurrent misses on the same key may each compute the digest; each store just writes
        // the resulting string under the key again.
        synchronized(primary as a8.m) {
            (primary as a8.m).e(key, safeKey)
            return safeKey!!
        }
    }

    override fun o(molocoAd: MolocoAd, message: String?) {
        (primary as com.moloco.sdk.internal.publisher.a_2).o(molocoAd, message)
    }

    override fun onAdClicked(molocoAd: MolocoAd) {
        (primary as com.moloco.sdk.internal.publisher.a_2).onAdClicked(molocoAd)
    }

    override fun onAdHidden(molocoAd: MolocoAd) {
        (primary as com.moloco.sdk.internal.publisher.a_2).onAdHidden(molocoAd)
    }

    /**
     * Errors go to the observer in secondary, while onSubscribe() works on primary.
     */
    override fun onError(e: Throwable) {
        (secondary as np.y_2).onError(e)
    }

    /**
     * Marks the shared result flag false and counts down the latch so that a thread waiting on it
     * wakes up.
     */
    override fun onFailure(call: Call, e: IOException) {
        val listener = primary as ll.b_2
        Objects.toString(e)
        (listener.e as Ref.BooleanRef).element = false
        (listener.d as CountDownLatch).countDown()
    }

    /**
     * Writes the response body to the path in secondary and reports success through g(), or
     * failure the same way onFailure() does.
     */
    override fun onResponse(call: Call, response: Response) {
        val directoryPath = wk.b_2.a()
        val directory = File(directoryPath)
        if (!directory.exists()) {
            directory.mkdirs()
        }
        // The path comes from secondary and does not depend on the directory created above.
        val file = File(secondary as String)
        val body = response.g
        if (body != null) {
            val listener = primary as ll.b_2
            val stream = body.byteStream()
            body.contentLength()
            // The copy runs only when both the stream and the m8.l_2.k check on the target file
            // pass. Otherwise the stream is closed and the failure is reported like onFailure.
            if (stream != null && m8.l_2.k(file)) {
                // Copies in 2048-byte chunks until read() returns -1.
                val buffer = ByteArray(2048)
                var output: FileOutputStream? = null
                try {
                    output = FileOutputStream(file)
                    while (true) {
                        val read = stream.read(buffer)
                        if (read == -1) {
                            break
                        }
                        output.write(buffer, 0, read)
                    }
                    output.flush()
                    // Success is reported only after the whole body is written and flushed.
                    listener.g()
                } catch (e: Exception) {
                    Objects.toString(e)
                    (listener.e as Ref.BooleanRef).element = false
                    (listener.d as CountDownLatch).countDown()
                } finally {
                    // Close errors are swallowed so they cannot replace an outcome that was
                    // already reported.
                    try {
                        stream.close()
                        output?.close()
                    } catch (e: IOException) {
                    }
                }
            } else {
                Objects.toString(file)
                try {
                    stream?.close()
                } catch (e: IOException) {
                }
                (listener.e as Ref.BooleanRef).element = false
                (listener.d as CountDownLatch).countDown()
            }
        }
    }

    /**
     * DisposableHelper.replace swaps in the new disposable without disposing the one it replaces.
     */
    override fun onSubscribe(disposable: io.reactivex.disposables.Disposable) {
        @Suppress("UNCHECKED_CAST")
        DisposableHelper.replace(primary as AtomicReference<io.reactivex.disposables.Disposable>, disposable)
    }

    /**
     * Results go to the observer in secondary.
     */
    override fun onSuccess(value: Any?) {
        (secondary as np.y_2).onSuccess(value)
    }

    /**
     * The first call copies primary into an unmodifiable snapshot kept in secondary; later calls
     * return that same snapshot, so changes made to primary afterwards are not seen.
     */
    @Synchronized
    fun getCachedMap(): Map<*, *> {
        var sorted = secondary
        if (sorted == null) {
            @Suppress("UNCHECKED_CAST")
            sorted = Collections.unmodifiableMap(HashMap<Any, Any>(primary as HashMap<Any, Any>))
            secondary = sorted
        }
        return sorted as Map<*, *>
    }

    /**
     * Removes the key from secondary before checking, so the entry is gone even when this throws.
     * A missing key or an empty list passes; a non-empty list throws NullPointerException if its
     * first item is null and ClassCastException otherwise.
     */
    fun checkMultiValue(key: y0_2) {
        val removed = (secondary as androidx.collection.c0_2).e(key)
        if (removed != null) {
            if (removed !is androidx.collection.z_2) {
                throw ClassCastException()
            }
            val list = removed as i0_2
            val content = list.a_5
            if (list.b > 0) {
                if (content[0] == null) {
                    throw NullPointerException(
                        "null cannot be cast to non-null type V of androidx.compose.runtime.collection.MultiValueMap"
                    )
                }
                throw ClassCastException()
            }
        }
    }

    /**
     * A null event is ignored, and any Throwable from building or sending is logged instead of
     * thrown.
     */
    fun logEvent(event: zzjz?) {
        if (event == null) {
            return
        }
        try {
            val builder: zzli = zzlk.zzc()
            builder.zzo(primary as zzku)
            builder.zza(event)
            (secondary as com.android.billingclient.api.r_2).v(builder.zzf() as zzlk)
        } catch (t: Throwable) {
            zze.zzm("BillingLogger", "Unable to log.", t)
        }
    }

    /**
     * Stores a copy of the context with the code as the new primary, so the code stays on every
     * later message, even when event is null.
     */
    fun logEventWithCode(event: zzjz?, code: Int) {
        try {
            val builder = (primary as zzku).zzn() as zzks
            builder.zza(code)
            primary = builder.zzf() as zzku
            logEvent(event)
        } catch (t: Throwable) {
            zze.zzm("BillingLogger", "Unable to log.", t)
        }
    }

    fun logSubscriptionEvent(event: zzkd?) {
        if (event == null) {
            return
        }
        try {
            val builder: zzli = zzlk.zzc()
            builder.zzo(primary as zzku)
            builder.zzm(event)
            (secondary as com.android.billingclient.api.r_2).v(builder.zzf() as zzlk)
        } catch (t: Throwable) {
            zze.zzm("BillingLogger", "Unable to log.", t)
        }
    }

    /**
     * Unlike logEvent(), this passes a null event on to zzp without checking it.
     */
    fun logBillingEvent(event: zzlq?) {
        try {
            val transport = secondary as com.android.billingclient.api.r_2
            val builder: zzli = zzlk.zzc()
            builder.zzo(primary as zzku)
            builder.zzp(event)
            transport.v(builder.zzf() as zzlk)
        } catch (t: Throwable) {
            zze.zzm("BillingLogger", "Unable to log.", t)
        }
    }

    /**
     * Kind 1 prints nine entries of h followed by primary itself. Kind 23 with name "f" and
     * parameters [a, b] gives "f ; a;b", and with no parameters gives "f ".
     */
    override fun toString(): String {
        return when (kind) {
            1 -> {
                val values = primary as a1.g_2?
                var text = "[ "
                if (values != null) {
                    for (i in 0 until 9) {
                        text = text + (primary as a1.g_2).h[i] + " "
                    }
                }
                text + "] " + (primary as a1.g_2?)
            }
            23 -> (primary as String?) + ' ' + (secondary as ArrayList<*>).let {
                if (it.isEmpty()) "" else "; ${it.joinToString(";")}"
            }
            28 -> "SendMessageResponse{receiverId='" + (primary as String?) + "', status='" +
                (secondary as SendMessageResponse.Status?) + "'}"
            else -> super.toString()
        }
    }

    /**
     * Builds a new instance on every call, from the context inside primary and the value from
     * secondary's zza().
     */
    override fun zza(): Any {
        val context = ((primary as ll.n).a as com.google.android.play.core.appupdate.f_2).a
        val provided = (secondary as nd.c_2).zza()
        return com.google.android.play.core.appupdate.k_2(
            context, provided as com.google.android.play.core.appupdate.l_2
        )
    }
}

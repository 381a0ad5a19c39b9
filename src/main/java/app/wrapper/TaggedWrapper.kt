package app.wrapper

import android.content.ClipData
import android.content.Context
import android.media.MediaCodec
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.RemoteException
import android.view.ContentInfo
import android.view.View
import android.view.ViewGroup

/* waits (library copies out of the build)
import androidx.compose.animation.core.l_2
import androidx.compose.animation.core.v_2
import androidx.compose.runtime.collection.e_2
import androidx.compose.ui.graphics.i0_2
import androidx.compose.ui.layout.f0_2
import androidx.compose.ui.node.LayoutNode
import androidx.compose.ui.node.n
import androidx.compose.ui.platform.d0_2
*/
import androidx.coordinatorlayout.widget.CoordinatorLayout
/* waits (library copies out of the build)
import androidx.core.view.b2_2
*/
import androidx.core.view.WindowInsetsCompat
/* waits (library copies out of the build)
import androidx.core.view.f_2
*/
import androidx.core.view.ViewCompat
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import io.reactivex.subjects.PublishSubject
import androidx.profileinstaller.ProfileInstallReceiver

import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener
import com.android.installreferrer.api.ReferrerDetails
/* waits (library copies out of the build)
import com.bumptech.glide.load.resource.bitmap.DefaultImageHeaderParser.Reader.EndOfFileException
import com.bumptech.glide.load.resource.bitmap.m
import com.facebook.appevents.j_2
*/
import com.facebook.FacebookSdk
import com.google.android.gms.common.ConnectionResult
/* waits (library copies out of the build)
import com.google.android.gms.common.api.internal.h0_2
*/
import com.google.android.gms.common.api.internal.zabz
/* waits (library copies out of the build)
import com.google.android.gms.measurement.internal.s_2
import com.google.android.gms.measurement.internal.zznv
*/
import com.google.android.gms.tasks.Task
/* waits (library copies out of the build)
import com.google.firebase.crashlytics.internal.common.h_2
*/
import com.briveto.app.ui.rewards.RewardsMarker
/* waits (library copies out of the build)
import action.ActionConsumer
import adcache.AdCache
import admodel.LoadedAd
import ads.AdLoadListener
import ads.AdPlacement
import audio.AudioRenderer
import audio.DispatchTask
import common.AudioEventDispatcher
*/
import app.dispatch.SourceWrapper
/* waits (library copies out of the build)
import contentinfo.ContentInfoHolder
import continuation.TaggedContinuation
import fensatix.FensaTix
import crypto.BufferCryptoInfo
import di.ProviderWrapper
import insets.InsetsTarget
*/
import io.reactivex.disposables.Disposable
/* waits (library copies out of the build)
import layout.ChildLayoutParams
import logging.Bugs
import mediacodec.DetailBookIntroBinding
import rx.BookRepositoryHolder
import rx.CompletionListener
import app.support.ObservableHelpers
import app.view.AdLoaderView
import workdata.DataChecks
*/

import java.io.IOException
import java.io.InputStream
import java.util.HashMap
import java.util.HashSet
import java.util.LinkedHashMap
import java.util.Objects
import java.util.concurrent.atomic.AtomicReference
import java.util.concurrent.locks.Lock

import kotlin.Pair
/* waits (library copies out of the build)
import kotlin.text.StringsKt
*/

import org.json.JSONException
import org.json.JSONObject

/**
 * A delegating wrapper that holds a single object and forwards calls to it.
 *
 * @property target The containing object.
 * @property kind Tells which role this instance plays.
 */
class TaggedWrapper(@JvmField val target: Any?, @JvmField val kind: Int) :
/* waits on the library copies the other kinds call (compose, Play services, Crashlytics, media codec, audio, install referrer, ads: out of the build)
    l_2,
    androidx.core.view.c_2,
    androidx.profileinstaller.c_2,
    m,
    InstallReferrerStateListener,
    zabz,
    s_2,
    com.linecorp.almerio.internal.nwclient.core.b_2,
*/
    RewardsMarker
/* waits on the library copies the other kinds call (compose, Play services, Crashlytics, media codec, audio, install referrer, ads: out of the build)
    OnApplyWindowInsetsListener,
    DetailBookIntroBinding,
    AdLoadListener,
    BookRepositoryHolder
*/
{
    // The kind picks the target's type, and later casts depend on it. Kinds not listed here get a
    // HashSet. Kind 3 starts from a 16-slot array of nulls.
    constructor(kind: Int) : this(
        when (kind) {
/* waits on the library copies the other kinds call (compose, Play services, Crashlytics, media codec, audio, install referrer, ads: out of the build)
            3 -> e_2(arrayOfNulls<n>(16))
*/
            5 -> AtomicReference<Any?>(null)
            7 -> LinkedHashMap<Any?, Any?>()
/* waits on the library copies the other kinds call (compose, Play services, Crashlytics, media codec, audio, install referrer, ads: out of the build)
            8 -> PublishSubject.create<Any>()
*/
            10 -> HashMap<Any?, Any?>()
/* waits on the library copies the other kinds call (compose, Play services, Crashlytics, media codec, audio, install referrer, ads: out of the build)
            18 -> ActionConsumer(18)
*/
            21 -> Bundle()
            3, 8, 18 -> throw UnsupportedOperationException("TaggedWrapper kind $kind waits on library copies out of the build")
            else -> HashSet<Any?>()
        },
        kind
    )

/* waits on the library copies the other kinds call (compose, Play services, Crashlytics, media codec, audio, install referrer, ads: out of the build)
    constructor(c: ClipData, i: Int) : this(i0_2.o(c, i),
        4) { }

    constructor(b: InstallReferrerClient?,
                v: ObservableHelpers?) : this(b,
        12) { }

    // Provider chain built from the context
    constructor(c: Context) : this(
        d0_2(c, 1).let { contextHolder ->
            val integrityProvider = ProviderWrapper.wrap(com.google.android.play.core.integrity.j_2.b)
            // The binder and the manager provider are built from the same context holder. Each
            // layer is wrapped before it is passed to the next.
            val integrityBinder = com.google.android.play.core.integrity.b_2(contextHolder)
            val managerProvider = ProviderWrapper.wrap(
                androidx.work.impl.model.e_2(contextHolder, integrityProvider, integrityBinder)
            )
            ProviderWrapper.wrap(SourceWrapper(managerProvider))
        },
        15
    )

    constructor(client: AdLoaderView) : this(client,
        22){ }
*/

    // All three sources give kind 25, so the highlight methods below accept a wrapper built from
    // any of them.
    constructor(activity: FragmentActivity) : this(group.deny.highlight.HighlightGuide(activity), 25)

    constructor(fragment: Fragment) : this(group.deny.highlight.HighlightGuide(fragment), 25)

    constructor(viewGroup: ViewGroup) : this(group.deny.highlight.HighlightGuide(viewGroup), 25)

    fun addDeferredBlock(block: () -> Any?) {
        (target as group.deny.highlight.HighlightGuide).run {
            // Once the guide is released, the block is not called at all and nothing is queued.
            if (released) return
            highlightParams.add(listOf(block()))
        }
    }
/* waits on the library copies the other kinds call (compose, Play services, Crashlytics, media codec, audio, install referrer, ads: out of the build)

    // The offset passed to MediaCodec is always 0.
    override fun queueSecureInputBuffer2(index: Int,
                                         shc: BufferCryptoInfo,
                                         pos: Long,
                                         flags: Int){
        (target as MediaCodec).queueSecureInputBuffer(index,
            0,
            shc.cryptoInfo,
            pos,
            flags)
    }

    // The offset is always 0. MediaCodec takes the time before the flags, the reverse of this
    // method's parameter order.
    override fun queueInputBuffer2(index: Int,
                                   size: Int,
                                   flag: Int,
                                   time: Long) {
        (target as MediaCodec).queueInputBuffer(index, 0, size, time, flag)
    }

    override fun e(i: Int,
                  f: Any?) {
        if (i == 6 || i == 7 || i == 8)
            f as Throwable?
        (target as ProfileInstallReceiver).setResultCode(i)
    }

    override fun k(v: View,
                   insets: WindowInsetsCompat): WindowInsetsCompat
    {
        // Kind 24 wraps a CoordinatorLayout. Every other kind is treated as an InsetsTarget.
        return if (kind == 24){
            val systemWindowInsets: b2_2 = insets.a
            (target as CoordinatorLayout).run {
                // Equal insets skip the update and the relayout.
                if (!Objects.equals(m, insets))
                {
                    m = insets
                    n = insets.systemWindowInsetTop > 0
                    // The layout skips drawing only when n is false and there is no background.
                    setWillNotDraw(!n && background == null)

                    if (!systemWindowInsets.n())
                        for (i in 0 until childCount)
                        {
                            val child = getChildAt(i)
                            ViewCompat.a
                            if (child.fitsSystemWindows && (child.layoutParams as ChildLayoutParams).behavior != null && systemWindowInsets.n()) break
                        }
                    requestLayout()
                }
            }
            // Both branches return the insets unchanged.
            insets
        } else {
            (target as InsetsTarget).run {
                firstInset = insets.systemWindowInsetBottom
                secondInset = insets.systemWindowInsetLeft
                thirdInset = insets.systemWindowInsetRight
                applyInsets()
            }
            insets
        }
    }

    @Throws(IOException::class)
    override fun skip(n: Long): Long {
        val stream = target as InputStream

        // A negative count skips nothing and returns 0 without touching the stream.
        if (n < 0) {
            return 0
        }

        var count = n
        while (count > 0) {
            // A skip of 0 or less does not mean end of stream, so one byte is read instead; only
            // -1 from that read ends the loop early.
            var amount = stream.skip(count)
            // if skip is not able to skip anything, fall back to reading with the standard read
            // method. If we can't read any bytes, we've hit EOF.
            if (amount <= 0) {
                if (stream.read() == -1) {
                    break
                } else {
                    amount = 1
                }
            }
            count -= amount
        }

        // This is the number of bytes actually passed over. For example, n = 10 on a stream with 4
        // bytes left leaves count at 6 and returns 4.
        return n - count
    }
*/

    fun activate() = (target as group.deny.highlight.HighlightGuide).dismiss()

/* waits on the library copies the other kinds call (compose, Play services, Crashlytics, media codec, audio, install referrer, ads: out of the build)
    override fun get(i: Int): v_2 = target as v_2

    @Throws(IOException::class)
    override fun getUInt16(): Int = (getUInt8().toInt() shl 8) or getUInt8().toInt()

    // A value of -1 from read marks the end and throws; any other result is a byte in 0..255.
    @Throws(IOException::class)
    override fun getUInt8(): Short = (target as InputStream).read().let { if (it == -1) throw EndOfFileException() else it.toShort() }

    fun touch() {
        target as androidx.compose.runtime.v_2
    }

    override fun g(component: String?,
                   status: Int,
                   expInterval: Throwable?,
                   handleSize: ByteArray?,
                   bumperPidd: Map<*, *>?)
    {
        (target as zznv).run {
            J(component, status, expInterval, handleSize, bumperPidd)
        }
    }

    fun getSection(): Int
        = android.support.v4.media.session.b_2.P().d(1, "section")

    override fun reset() {
        return
    }

    override fun flush() {
        return
    }

    override fun onSuccess(result: Any?) {
        (target as CompletionListener).onComplete()
    }

    override fun onSubscribe(d: Disposable) {
        (target as CompletionListener).onSubscribe(d)
    }

    override fun onError(e: Throwable) {
        (target as CompletionListener).onError(e)
    }

*/
    fun release() {
        (target as group.deny.highlight.HighlightGuide).show()
    }

    fun setDismissCallback(callback: () -> Any?) {
        (target as group.deny.highlight.HighlightGuide).dismissCallback = callback
    }

    fun enableBackPressIntercept() {
        (target as group.deny.highlight.HighlightGuide).maskContainer.setInterceptBackPressed(true)
    }

    fun disableHighlight() {
        (target as group.deny.highlight.HighlightGuide).maskContainer.setEnableHighlight(false)
    }

/* waits on the library copies the other kinds call (compose, Play services, Crashlytics, media codec, audio, install referrer, ads: out of the build)
    override fun onInstallReferrerSetupFinished(responseCode: Int) {
        val client = target as InstallReferrerClient

        // Returns at once while FensaTix marks this object as crashing. Any Throwable below is
        // passed to FensaTix instead of escaping.
        if (FensaTix.isObjectCrashing(this)) return
        try {
            when (responseCode) {
                InstallReferrerClient.InstallReferrerResponse.OK -> {
                    val response: ReferrerDetails
                    // If the query throws RemoteException, the method returns before
                    // is_referrer_updated is written and before endConnection runs.
                    try {
                        response = client.installReferrer
                    } catch (e: RemoteException) {
                        return
                    }

                    val referrerUrl = response.installReferrer
                    // The referrer is stored only when it is non-null and StringsKt.H matches "fb"
                    // or "facebook".
                    if (referrerUrl != null &&
                        (StringsKt.H(referrerUrl, "fb", false) || StringsKt.H(referrerUrl, "facebook", false))) {
                        j_2.c

                        FacebookSdk.getApplicationContext().getSharedPreferences(
                            "com.facebook.sdk.appEventPreferences",
                            Context.MODE_PRIVATE
                        ).edit().putString("install_referrer", referrerUrl).apply()
                    }
                    // Mark the referrer as fetched
                    FacebookSdk.getApplicationContext().getSharedPreferences(
                        "com.facebook.sdk.appEventPreferences",
                        Context.MODE_PRIVATE
                    ).edit().putBoolean("is_referrer_updated", true).apply()
                }
                // Marks is_referrer_updated just as OK does. Any other response code leaves it
                // untouched.
                InstallReferrerClient.InstallReferrerResponse.FEATURE_NOT_SUPPORTED -> FacebookSdk.getApplicationContext().getSharedPreferences(
                    "com.facebook.sdk.appEventPreferences",
                    Context.MODE_PRIVATE
                ).edit().putBoolean("is_referrer_updated", true).apply()
            }
            // A failure while ending the connection is ignored.
            try {
                client.endConnection()
            } catch (e: Exception) {
            }
        } catch (e: Throwable) {
            FensaTix.handleThrowable(this, e)
        }
    }

    override fun onInstallReferrerServiceDisconnected() {}

    @Throws(IOException::class)
    override fun read(bytes: ByteArray,
                      n: Int): Int {
        // Keeps reading until n bytes are filled or the stream ends. A short final chunk is
        // returned as a partial count.
        var count = 0
        while (count < n) {
            val bytesRead = (target as InputStream).read(bytes, count, n - count)
            if (bytesRead == -1) break
            count += bytesRead
        }
        // Throws only when nothing at all was read. A request for 0 bytes returns 0 without
        // throwing.
        if (count == 0 && n > 0) {
            throw EndOfFileException()
        }
        return count
    }

    @Throws(IOException::class)
    override fun n(byteArray: InputStream): Any
        = try {
        // A JSONException is rethrown as IOException, so callers only handle the one checked type.
        JSONObject((target as ActionConsumer).n(byteArray))
    }
    catch (e: JSONException) {
        throw IOException(e)
    }

    override fun shutdown() {}

    override fun start() {}

    override fun build(): f_2
        = f_2(ContentInfoHolder((target as ContentInfo.Builder).build()))

    override fun c(linkUri: Uri?)
    {
        i0_2.w(target as ContentInfo.Builder, linkUri)
    }

    override fun j(flags: Int)
    {
        i0_2.v(target as ContentInfo.Builder, flags)
    }

    override fun setExtras(extras: Bundle?)
    {
        i0_2.x(target as ContentInfo.Builder, extras)
    }

    fun toWorkData(): androidx.work.Data
    {
        @Suppress("UNCHECKED_CAST")
        val data = androidx.work.Data(target as LinkedHashMap<String, Any?>)
        // The map is wrapped before the check, so the check sees the finished data.
        DataChecks.check(data)
        return data
    }

    override fun setParameters2(params: Bundle)
    {
        (target as MediaCodec).setParameters(params)
    }

    fun onAudioSinkError(audioSinkError: Exception)
    {
        // The error is always logged. It is only dispatched, as event 4, when the dispatcher has a
        // handler.
        Bugs.error("Audio sink error", audioSinkError)

        val dispatcher: AudioEventDispatcher = (target as AudioRenderer).eventDispatcher
        val handler = dispatcher.handler as Handler?
        if (handler != null)
        {
            handler.post(DispatchTask(dispatcher, audioSinkError, 4))
        }
    }

    fun onUncaughtException(settings: com.google.firebase.crashlytics.internal.settings.b_2?,
                            thread: Thread,
                            throwable: Throwable?)
    {
        val controller = target as com.google.firebase.crashlytics.internal.common.j_2
        // The worker.b lock makes each new task continue after the previous one. This keeps crash
        // tasks in submission order.
        synchronized(controller) {
            Objects.toString(throwable)
            thread.name
            val currentTimeMillis = System.currentTimeMillis()
            val worker: com.google.firebase.crashlytics.internal.concurrency.c_2 = controller.e.a
            val callable = h_2(controller, currentTimeMillis, throwable, thread, settings)
            val task: Task<*> = synchronized(worker.b) {
                val next = worker.c.continueWithTask(worker.a, TaggedContinuation(callable, 26))
                worker.c = next
                next
            }
            try {
                // Any exception from this call is swallowed, so a failure here does not escape the
                // handler.
                com.google.firebase.crashlytics.internal.common.v_2.a(task)
            } catch (e: Exception) {
            }
        }
    }

    override fun d(bundle: Bundle?)
    {
        (target as com.google.android.gms.common.api.internal.a_2).run {
            // The finally block releases the lock even if a_2.m throws.
            m.lock()
            try {
                k = ConnectionResult.f
                com.google.android.gms.common.api.internal.a_2.m(this)
            } finally {
                m.unlock()
            }
        }
    }

    override fun l(i: Int,
                   z: Boolean)
    {
        (target as com.google.android.gms.common.api.internal.a_2).run {
            val lock: Lock = m
            lock.lock()
            try {
                // The flag l alternates between calls. One call sets it and reports the
                // suspension; the next clears it, forwards to b and resets k and j.
                if (l)
                {
                    l = false
                    b.l(i, z)
                    k = null
                    j = null
                } else {
                    l = true
                    d.onConnectionSuspended(i)
                }
            } finally {
                lock.unlock()
            }
        }
    }

*/
    fun putValue(key: String,
                 value: Any?
    )
    {
        @Suppress("UNCHECKED_CAST")
        (target as LinkedHashMap<String, Any?>).run {
            put(

                key,

                if (value == null) null else when (val valueType = value::class) {
                    Boolean::class, Byte::class, Int::class, Long::class, Float::class, Double::class,
                    String::class, Array<Boolean>::class, Array<Byte>::class, Array<Int>::class,
                    Array<Long>::class, Array<Float>::class, Array<Double>::class,
                    Array<String>::class -> value
                    BooleanArray::class -> {
                        (value as BooleanArray).toTypedArray()
                    }
                    ByteArray::class -> {
                        (value as ByteArray).toTypedArray()
                    }
                    IntArray::class -> {
                        (value as IntArray).toTypedArray()
                    }
                    LongArray::class -> {
                        (value as LongArray).toTypedArray()
                    }
                    FloatArray::class -> {
                        (value as FloatArray).toTypedArray()
                    }
                    DoubleArray::class -> {
                        (value as DoubleArray).toTypedArray()
                    }
                    else -> throw IllegalArgumentException(
                        "Key $key has invalid type $valueType"
                    )
                }

            )
        }
    }

    fun putAll(values: HashMap<*, *>)
    {
        // A non-String key throws ClassCastException midway, and entries already put stay in the
        // map.
        values.forEach {
            (k, v) ->
            putValue(k as String, v)
        }
    }

/* waits on the library copies the other kinds call (compose, Play services, Crashlytics, media codec, audio, install referrer, ads: out of the build)
    override fun m(i: ConnectionResult)
    {
        (target as com.google.android.gms.common.api.internal.a_2).run {
            m.lock()
            try {
                // The result is stored before a_2.m runs, and both happen under the same lock.
                k = i
                com.google.android.gms.common.api.internal.a_2.m(this)
            } finally {
                m.unlock()
            }
        }
    }

*/
    companion object {
/* waits on the library copies the other kinds call (compose, Play services, Crashlytics, media codec, audio, install referrer, ads: out of the build)
        /**
         * Walks the tree depth-first. Pending callbacks run only for nodes that pass the check,
         * but O is cleared on every node.
         */
        @JvmStatic
        fun layoutTree(root: n) {
            // Run the pending placement callbacks of an idle, placed node
            if (root.i == LayoutNode.LayoutState.Idle &&
                !root.R &&
                !root.Q &&
                root.u) {
                val pending = root.N
                if (pending != null) {
                    val size = pending.c
                    val content = pending.a
                    for (index in 0 until size) {
                        // Each pending entry is a Pair whose second element is called with the
                        // first.
                        val pair = content[index] as Pair<*, *>
                        (pair.second as f0_2).R(pair.first as androidx.compose.ui.layout.n)
                    }
                }
            }
            root.O = false
            val children = root.q()
            val size = children.c
            val content = children.a
            for (index in 0 until size) {
                layoutTree(content[index] as n)
            }
        }

*/
        /**
         * Volatile so that a write from one thread is seen by readers on other threads.
         */
        @Volatile
        @JvmField
        var instance: TaggedWrapper? = null
    }

/* waits on the library copies the other kinds call (compose, Play services, Crashlytics, media codec, audio, install referrer, ads: out of the build)
    override fun onAdLoaded() {
        // A later ad for the same placement id replaces the earlier entry.
        val holder = target as h0_2
        (holder.d as AdCache).loadedAds.put((holder.c as AdPlacement).id, holder.b as LoadedAd)
    }
*/
}

package app.util6

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Typeface
import android.graphics.drawable.BitmapDrawable
import android.os.Build
import android.os.Bundle
import android.os.RemoteException
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.appcompat.widget.o3_2
import androidx.compose.runtime.s0_2
import androidx.fragment.app.u0_2
import androidx.media3.common.c0_2
import androidx.work.impl.WorkDatabase
import coil.decode.DataSource
import coil.memory.MemoryCache
import coil.size.Scale
import com.facebook.f0_2
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.rewarded.RewardItem
import com.google.android.gms.common.api.internal.h0_2
import com.google.android.gms.measurement.internal.zzgk
import com.google.android.gms.measurement.internal.zzhy
import com.google.android.gms.tasks.OnCanceledListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.tencent.mmkv.MMKV
import com.elritix.data.comment.network.model.ChapterCommentDataModel
import com.elritix.data.comment.network.model.ChapterCommentDataModelJsonAdapter
import app.util3.AppUtils
import app.view.AdLoaderView
import app.image.KeyMapper
import app.ads.scar.AdEventCallback
import app.ads.scar.ScarRewardedAdBridge
import app.ads.load.AdConfig2
import app.ads.load.AdLoadListener
import app.ads.rewarded.RewardedAdWrapper
import app.ads.store.AdCallbackStore
import app.analytics.EventLogger
import app.analytics.OriginEventLogger
import app.cache.BitmapCacheValue
import app.cache.BitmapMemoryCache
import app.cache.TwoLevelBitmapCache
import app.cache.WeakBitmapEntry
import app.customtabs.EngagementSignalsStub
import app.display.DisplaySource
import app.events.AnalyticsEventReceiver
import app.executor.TaskExecutor
import app.font.FontCallback
import app.gift.reward.CallbackAdapter
import app.inject.InstanceProvider
import app.lifecycle.LifecycleHook
import app.pool.InstanceFactory
import app.skin.ViewApplier
import app.support.SizedContainer
import app.update.AppUpdateComponent
import java.util.ArrayList
import java.util.LinkedHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.CountDownLatch
import org.json.JSONException
import org.json.JSONObject
import kotlin.math.abs

/**
 * One class serves many roles. Each method casts target to the type it expects, and tag records
 * which constructor or role built the instance.
 */
class AdManagerRegistry : androidx.browser.customtabs.x_2, DisplaySource, zzgk, LifecycleHook, InstanceFactory,
    FontCallback, AdLoadListener, OnSuccessListener<Any?>, OnFailureListener, OnCanceledListener,
    OnUserEarnedRewardListener, AnalyticsEventReceiver, InstanceProvider, AppUpdateComponent {

    val tag: Int
    val target: Any

    constructor(target: Any, tag: Int) {
        this.tag = tag
        this.target = target
    }

    constructor(client: AdLoaderView) {
        this.target = client
        this.tag = 25
    }

    constructor(loggerImpl: com.facebook.appevents.j_2) {
        this.target = loggerImpl
        this.tag = 10
    }

    constructor(target: coil.i_2, configManager: androidx.work.impl.model.e_2) {
        this.target = target
        this.tag = 23
    }

    constructor(workDatabase: WorkDatabase) {
        this.target = workDatabase
        this.tag = 6
    }

    /**
     * The tag also selects the backing container. Unlisted tags get a compose b_2.
     */
    constructor(params: Int) {
        this.tag = params
        when (params) {
            4 -> {
                this.target = androidx.media3.common.m(0)
            }
            7 -> {
                this.target = LinkedHashMap<Any, Any>()
            }
            24 -> {
                this.target = ArrayList<Any>()
            }
            27 -> {
                this.target = CopyOnWriteArrayList<Any>()
            }
            21 -> {
                this.target = SizedContainer(18)
            }
            15 -> {
                this.target = u0_2.f("create(...)")
            }
            19 -> {
                this.target = CountDownLatch(1)
            }
            else -> {
                this.target = androidx.compose.ui.graphics.b_2()
            }
        }
    }

    constructor(params: View) {
        // On SDK 30 and above the view goes into f0_2 with b set to the view. Earlier versions get
        // an ObjectHolder, which zza unwraps.
        this.target = if (Build.VERSION.SDK_INT >= 30) {
            val controller = androidx.core.view.f0_2(params)
            controller.b = params
            controller
        } else {
            ObjectHolder(params)
        }
        this.tag = 3
    }

    override fun requestDisplay(params: CallbackAdapter) {
        val display = (target as WindowManager).defaultDisplay
        params.updateRefreshRate(display)
    }

    override fun noOp() {
    }

    fun registerApplier(name: String, applier: ViewApplier) {
        val map = target as LinkedHashMap<Any, Any>
        map[name] = applier
    }

    override fun create(): Any {
        val resManager = target as o3_2
        return com.bumptech.glide.load.engine.r_2(
            (resManager.a as TaskExecutor),
            (resManager.b as TaskExecutor),
            (resManager.c as TaskExecutor),
            (resManager.d as TaskExecutor),
            (resManager.e as com.bumptech.glide.load.engine.n),
            (resManager.f as com.bumptech.glide.load.engine.n),
            (resManager.g as com.google.common.reflect.w_2)
        )
    }

    override fun applyFont(typeface: Typeface) {
        if ((target as com.google.android.material.internal.b_2).m(typeface)) {
            (target as com.google.android.material.internal.b_2).i(false)
        }
    }

    fun updateAudio(params: Int, open: Boolean) {
        val flags = target as androidx.media3.common.m
        if (open) {
            flags.a(params)
        }
    }

    fun applyToViews(context: Context, rootView: View) {
        val targetMap = target as LinkedHashMap<Any, Any>
        // A non-group root is styled directly.
        if (rootView !is ViewGroup) {
            (targetMap.get(rootView.javaClass.simpleName) as ViewApplier?)?.apply(
                context,
                rootView
            )
            return
        }

        // Only leaf views get an applier, and ViewGroups are recursed into rather than styled.
        // Appliers are looked up by simple class name, so a subclass does not match its parent's
        // applier.
        for (i in 0 until rootView.childCount) {
            val child = rootView.getChildAt(i)
            if (child is ViewGroup) {
                applyToViews(context, child)
            } else {
                (targetMap[child.javaClass.simpleName] as ViewApplier?)?.apply(
                    context,
                    child
                )
            }
        }
    }

    fun openSnapshot(): coil.disk.g_2? {
        val editor = target as s0_2
        val diskLruCache = editor.d as coil.disk.e_2
        // Both steps run under the cache's monitor, so they form one unit for any other code that
        // locks the same cache.
        synchronized(diskLruCache) {
            editor.f(true)
            val snapshot =
                diskLruCache.c((editor.b as coil.disk.b_2).a) ?: return null
            return coil.disk.g_2(
                snapshot
            )
        }
    }

    override fun get(): Any {
        return target
    }

    fun readFromMemory(
        request: coil.request.h_2,
        cacheKey: MemoryCache.Key,
        size: coil.size.e_2,
        scale: Scale
    ): BitmapCacheValue? {
        // Check if the request can read from the memory cache.
        if (!request.n.readEnabled) return null
        val target = target as coil.i_2

        val memoryCache = target.e.value as BitmapMemoryCache?
        var found: BitmapCacheValue? = null
        if (memoryCache != null) {
            val cache = memoryCache as TwoLevelBitmapCache
            found = cache.strongCache.get(cacheKey)
            if (found == null) {
                // Fall back to the weakly referenced bitmaps stored under this key.
                val weakCache = cache.weakCache
                synchronized(weakCache) {
                    // Entries are weak references. Cleared ones are skipped, and the first entry
                    // whose bitmap is still alive wins.
                    val entries = (weakCache.c as LinkedHashMap<Any?, Any?>)[cacheKey] as ArrayList<*>?
                    if (entries != null) {
                        for (i in 0 until entries.size) {
                            val entry = entries[i] as WeakBitmapEntry
                            val bitmap = entry.bitmapRef.get() as Bitmap?
                            val candidate = if (bitmap != null) BitmapCacheValue(bitmap, entry.extras) else null
                            if (candidate != null) {
                                found = candidate
                                break
                            }
                        }
                        // The counter b goes up on every lookup that finds an entry list. Once it
                        // has reached 10, each such lookup also calls g().
                        if (weakCache.b++ >= 10) {
                            weakCache.g()
                        }
                    }
                }
            }
        }
        val value = found ?: return null

        val bitmap = value.bitmap
        val config = bitmap.config ?: Bitmap.Config.ARGB_8888

        fun checkRequestType(): Boolean {
            // Ignore hardware bitmaps if the request does not allow
            // them.
            if (Build.VERSION.SDK_INT >= 26 && config == Bitmap.Config.HARDWARE && !request.k) {
                return false
            }

            val isSampled = value.extras["coil#is_sampled"] as? Boolean ?: false
            // Ignore cached images that are sampled if the request only allows
            // full-sized images.
            if (size == coil.size.e_2.c) return !isSampled
            // Check if the image's original dimensions satisfy the request's size.
            val transformationSize = cacheKey.b["coil#transformation_size"] as String?
            return if (transformationSize != null) {
                transformationSize == size.toString()
            } else {
                val width = bitmap.width
                val height = bitmap.height

                // A dimension that is not an a_2 counts as unbounded, so it takes
                // Integer.MAX_VALUE.
                val dstWidth = size.a.let { it as? coil.size.a_2 }?.b ?: Integer.MAX_VALUE
                val dstHeight = size.b.let { it as? coil.size.a_2 }?.b ?: Integer.MAX_VALUE
                val multiplier = AppUtils.computeScaleFactor(width, height, dstWidth, dstHeight, scale)
                val allowInexactSize = coil.util.e_2.a(request)
                if (allowInexactSize) {
                    // The multiplier is capped at 1.0, so the image is never scaled up for this
                    // check. For example, with a multiplier of 0.5 a 200-wide bitmap becomes 100
                    // and matches a 100-wide target.
                    val f = if (multiplier > 1) 1.0 else multiplier
                    if (abs(dstWidth - width * f) <= 1 || abs(dstHeight - height * f) <= 1) {
                        return true
                    }
                } else {
                    // An exact match allows a difference of one pixel. For example, a 101x99
                    // bitmap satisfies a 100x100 target. An unbounded side always matches.
                    if (dstWidth == Integer.MIN_VALUE
                        || dstWidth == Integer.MAX_VALUE
                        || abs(dstWidth - width) <= 1
                    ) {
                        if (dstHeight == Integer.MIN_VALUE
                            || dstHeight == Integer.MAX_VALUE
                            || abs(dstHeight - height) <= 1
                        ) return true
                    }
                }
                // Otherwise the entry is rejected if it would need rescaling while inexact sizes
                // are not allowed, or if a sampled image would need upscaling.
                !(multiplier != 1.0 && !allowInexactSize || multiplier > 1.0 && isSampled)
            }
        }

        return if (checkRequestType()) {
            value
        } else {
            null
        }
    }

    fun logEvent(
        bundle: Bundle,
        str: String
    ) {
        // Events are dropped unless f0_2.c() returns true.
        if (f0_2.c()) {
            (target as com.facebook.appevents.j_2).f(bundle, str)
        }
    }

    fun computeCacheKey(
        request: coil.request.h_2,
        data: Any,
        options: coil.request.k_2,
        fetchResult: coil.d_2
    ): MemoryCache.Key? {

        fun keyResult(): String? {
            // Mappers are tried in registry order. The first one whose type accepts data and that
            // returns a non-null key decides the key.
            for ((mapper, type) in (target as coil.i_2).f.c) {
                mapper as KeyMapper<Any>
                if ((type as Class<*>).isAssignableFrom(data.javaClass)) {
                    val result = mapper.key(data, options)
                    if (result != null) {
                        return result
                    }
                }
            }
            return null
        }
        val key = keyResult()
        // With no key, the result cannot be memory-cached.
        if (key == null) return null

        val extras = request.x.a
        val extraParameters: Map<String, String> = if (extras.isEmpty()) {
            emptyMap()
        } else {
            val map = LinkedHashMap<String, String>()
            val iterator = extras.entries.iterator()
            if (iterator.hasNext()) {
                iterator.next()
                // Any entry here fails the cast.
                throw ClassCastException()
            }
            map
        }

        // With no transformations and no extras the key has no parameters, so requests with the
        // same data key share one entry.
        if (request.f.isEmpty() && extraParameters.isEmpty()) {
            return MemoryCache.Key(key, emptyMap())
        }

        val parameters = extraParameters.toMutableMap()
        if (request.f.isNotEmpty()) {
            if (request.f.size > 0) {
                // Any transformation here fails the cast.
                throw ClassCastException()
            }
            // readFromMemory compares this stored size against later requests.
            parameters["coil#transformation_size"] = options.c.toString()
        }

        return MemoryCache.Key(key, parameters)
    }

    fun saveComments(
        id: Int,
        target: Int,
        data: ChapterCommentDataModel,
        j: Long,
        token: Int
    ) {
        // The target parameter shadows the property, so the loader is reached through this.target.
        val client = this.target as AdLoaderView
        // Comment data is stored per book, under the chapter number. The timestamp is stored
        // separately under a key that also carries the token.
        MMKV.o("book:${id}:chapter:CommentData").k(
            target.toString(),
            ChapterCommentDataModelJsonAdapter(
                client.moshi.value
            ).d(data)
        )
        android.support.v4.media.session.b_2.P().j(
            j,
            "book:$id:chapter:$target:comments_time_v2:$token"
        )
    }

    fun getFormatSupport(request: androidx.media3.common.p_2): Int {
        fun computeSupport(): Int {
            val mimeType = request.m
            // MIME types that are missing or rejected by c0_2.f get all-zero values.
            if (mimeType == null || !c0_2.f(mimeType)) {
                return androidx.media3.exoplayer.e_2.c(
                    0,
                    0,
                    0,
                    0
                )
            }

            val oSVersion = ui.support.PlatformInfo.sdkInt
            when (request.m) {
                "image/avif" -> {
                    // AVIF needs SDK 34 and HEIF/HEIC need SDK 26 to get the first value 4. Below
                    // that, and for unlisted image types, the first value is 1.
                    return if (oSVersion >= 34) {
                        androidx.media3.exoplayer.e_2.c(
                            4,
                            0,
                            0,
                            0
                        )
                    } else {
                        androidx.media3.exoplayer.e_2.c(
                            1,
                            0,
                            0,
                            0
                        )
                    }
                }

                "image/heif", "image/heic" -> {
                    return if (oSVersion >= 26) {
                        androidx.media3.exoplayer.e_2.c(
                            4,
                            0,
                            0,
                            0
                        )
                    } else {
                        androidx.media3.exoplayer.e_2.c(
                            1,
                            0,
                            0,
                            0
                        )
                    }
                }

                "image/png", "image/jpeg", "image/webp", "image/bmp" -> {
                    return androidx.media3.exoplayer.e_2.c(
                        4,
                        0,
                        0,
                        0
                    )
                }

                else -> return androidx.media3.exoplayer.e_2.c(
                    1,
                    0,
                    0,
                    0
                )
            }
        }

        return computeSupport()
    }

    fun isAnalyticsReady(): Boolean {
        // Returns true only when b is empty and the logger's r0(3) check passes.
        if (TextUtils.isEmpty((target as zzhy).b)) {
            val logger = (target as zzhy).i
            zzhy.d(logger)
            if (logger.r0(3)) {
                return true
            }
        }
        return false
    }

    override fun onAdLoaded() {
        val adapter = target as h0_2
        val map = ((adapter.d as AdCallbackStore).callbacks)
        // A later load with the same config key replaces the stored callback.
        map[(adapter.c as AdConfig2).key] = adapter.b as AdEventCallback
    }

    /**
     * Success, failure and cancel all count down the latch, whose count is 1 for tag 19. The first
     * outcome releases waiters, and later calls have no effect.
     */
    override fun onCanceled() {
        (target as CountDownLatch).countDown()
    }

    override fun onFailure(params: Exception) {
        (target as CountDownLatch).countDown()
    }

    override fun onGreatestScrollPercentageIncreased(i: Int, bundle: Bundle) {
        // A RemoteException from the engagement stub is dropped and not passed to the caller.
        try {
            (target as EngagementSignalsStub).onGreatestScrollPercentageIncreased(i, bundle)
        } catch (unused: RemoteException) {
        }

    }

    override fun onSessionEnded(open: Boolean, bundle: Bundle) {
        try {
            (target as EngagementSignalsStub).onSessionEnded(open, bundle)
        } catch (unused: RemoteException) {
        }
    }

    override fun onSuccess(params: Any?) {
        (target as CountDownLatch).countDown()
    }

    override fun onUserEarnedReward(params: RewardItem) {
        // Tag 20 means target is a ScarRewardedAdBridge. Any other tag assumes a
        // RewardedAdWrapper.
        when(tag){
            20->{
                (target as ScarRewardedAdBridge).adHandler.onUserEarnedReward()
            }
            else->{
                (target as RewardedAdWrapper<*>).adHandler.onUserEarnedReward()
            }
        }
    }

    override fun onVerticalScrollEvent(open: Boolean, bundle: Bundle) {
        try {
            (target as EngagementSignalsStub).onVerticalScrollEvent(open, bundle)
        } catch (unused: RemoteException) {
        }
    }

    override fun onAnalyticsEvent(bundle: Bundle) {
        ((target as EventLogger) as OriginEventLogger).logEvent(bundle, "clx", "_ae")
    }

    override fun zza(): Any {
        return (target as ObjectHolder).value.let { (it as com.google.android.play.core.appupdate.f_2).a }
            .let { com.google.android.play.core.appupdate.l_2(it) }
    }

    companion object {

        @JvmStatic
        fun optString(str: String, json: JSONObject): String {
            // A missing key gives an empty string instead of an exception.
            try {
                return json.getString(str)
            } catch (e: JSONException) {
                return ""
            }
        }

        /**
         * A missing disk key gives null, and a missing sampled flag gives false. The last flag is
         * true only for a d_2 chain with g set.
         */
        @JvmStatic
        fun buildResult(
            chain: coil.intercept.c_2,
            request: coil.request.h_2,
            cacheKey: MemoryCache.Key,
            cacheValue: BitmapCacheValue
        ) = coil.request.n(
            BitmapDrawable(request.a_5.getResources(), cacheValue.bitmap),
            request,
            DataSource.MEMORY_CACHE,
            cacheKey,
            cacheValue.extras["coil#disk_cache_key"] as? String,
            cacheValue.extras["coil#is_sampled"] as? Boolean ?: false,
            chain is coil.intercept.d_2 && chain.g,
        )
    }

}

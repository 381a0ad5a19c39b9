/*
 * Defers one of many callbacks or static helper calls behind a single Runnable, with caseId
 * choosing the branch that run takes. The three constructors fill the same four fields in
 * different parameter orders, and nothing changes them afterwards. When run executes, the chosen
 * branch casts target, argument and label to the types it expects and makes one call. A field
 * whose type does not match its caseId throws ClassCastException only then, not when the object is
 * built.
 */
package com.unity3d.ads

import android.content.Context
import android.view.ViewGroup
import android.webkit.ValueCallback
import android.widget.ImageView
import com.facebook.appevents.g_2
import com.facebook.appevents.i_2
import com.google.android.gms.common.util.BiConsumer
import com.inmobi.ads.InMobiAdRequestStatus
import com.inmobi.media.Bo
import com.inmobi.media.G3
import com.inmobi.media.Ha
import com.inmobi.media.Sj
import com.inmobi.media.Uo
import com.inmobi.media.Vj
import com.inmobi.media.cl_2
import com.inmobi.media.core.config.models.AdConfig
import com.inmobi.media.h1_2
import com.inmobi.media.m1_2
import com.inmobi.media.nl_2
import com.inmobi.media.va
import com.inmobi.media.xi_2
import com.inmobi.unifiedId.InMobiUnifiedIdInterface
import com.briveto.app.ui.web.ExternalWebFragment
import com.unity3d.services.ads.operation.load.LoadOperationState
import com.unity3d.services.core.properties.SdkProperties
import com.unity3d.services.core.webview.WebView
import com.vungle.ads.internal.AnalyticsClient
import com.vungle.ads.internal.downloader.h_2
import com.vungle.ads.internal.load.j_2
import com.vungle.ads.internal.model.i3_2
import com.vungle.ads.internal.network.o_2
import com.vungle.ads.internal.protos.Sdk
import com.vungle.ads.internal.util.s_2
import remoteconfig.DefaultFactory
import emoji.DetailBookIntroBinding
import emoji.AdManagerRegistry
import callbacks.AdCallbackWrapper
import player.EventDispatchState
import playerevents.PlayerEventListener
import playerevents.PlayerEventData
import org.json.JSONObject
import retrofit2.j0_2
import retrofit2.l_2
import media.WindowEventState
import media.MediaSourceEventListener
import media.MediaLoadData
import webbridge.PaymentWebHandler
import billing.PaymentBridge
import java.io.IOException
import java.util.concurrent.ThreadPoolExecutor
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function1
import kotlin.Pair

// Runs one of several deferred callbacks; caseId selects which one and how the other fields are read.
class d_2 : Runnable {
    /**
     * Cases 0 to 23 have their own branches; 24 and any other value, including negatives, fall to
     * the final else branch.
     */
    @JvmField val caseId: Int
    /**
     * These fields hold no types of their own, so the caseId passed at construction must agree
     * with what is stored here and in argument and label.
     */
    @JvmField val target: Any?
    @JvmField val argument: Any?
    @JvmField val label: Any?

    constructor(caseId: Int, target: Any?, argument: Any?, label: String?) {
        // This constructor takes label as a String, while the target-first constructor accepts any
        // label.
        this.caseId = caseId
        this.target = target
        this.argument = argument
        this.label = label
    }

    /**
     * Each numbered branch ends in return, so a run makes exactly one dispatch.
     */
    override fun run() {
        when (caseId) {
            0 -> {
                UnityAds.c(target as IUnityAdsLoadListener, label as String, argument as Throwable)
                return
            }
            1 -> {
                LoadOperationState.b(target as LoadOperationState, argument as UnityAds.UnityAdsLoadError, label as String)
                return
            }
            2 -> {
                SdkProperties.a(target as IUnityAdsInitializationListener, argument as UnityAds.UnityAdsInitializationError, label as String)
                return
            }
            3 -> {
                // The ValueCallback is cast with a star projection, so its value type is not
                // checked here.
                WebView.b(target as WebView, label as String, argument as ValueCallback<*>)
                return
            }
            4 -> {
                com.mbridge.msdk.config.dynamic.binddata.wrapper.a_2.c(
                    target as com.mbridge.msdk.config.dynamic.binddata.wrapper.d_2, label as String, argument
                )
                return
            }
            5 -> {
                val bi = target as BiConsumer<String, DefaultFactory>
                bi.accept(label as String, argument as DefaultFactory)
                return
            }
            6 -> {
                val t = target as androidx.compose.ui.text.font.a_2
                val mCallback = label as i_2
                val service = argument as ThreadPoolExecutor
                try {
                    // A null from g_2.m becomes a RuntimeException that the catch below reports
                    // through the callback.
                    val provider2 = g_2.m(t.a)
                        ?: throw RuntimeException("EmojiCompat font provider not available on this device.")
                    val adPool = provider2.metadataLoader as AdManagerRegistry
                    // The executor is assigned while holding the registry's lock, so other code
                    // that synchronizes on adPool.lock sees it set before load starts.
                    synchronized (adPool.lock) {
                        adPool.executor = service
                    }
                    // The binding carries both the callback and the executor, so the loader can
                    // report back and schedule its work on the same pool.
                    provider2.metadataLoader.load(DetailBookIntroBinding(mCallback, service))
                } catch (t2: Throwable) {
                    // Any Throwable from the lookup, the cast or load goes to D, and the pool is
                    // then shut down: already queued tasks still run, but it accepts no new ones.
                    mCallback.D(t2)
                    service.shutdown()
                }
                return
            }
            7 -> {
                val pair = target as EventDispatchState
                val type = label as PlayerEventListener
                val callable = argument as PlayerEventData
                type.onEvent(pair.windowIndex, pair.periodId, callable)
                return
            }
            8 -> {
                val wrapper = target as AdCallbackWrapper
                val callback = label as retrofit2.g_2
                val response = argument as j0_2
                val call = wrapper.call as l_2
                // Cancellation is checked when this runs, not when the response arrived. A call
                // cancelled in between gets f with an IOException("Canceled") instead of l with
                // the response.
                if (call.b.isCanceled) {
                    callback.f(call, IOException("Canceled"))
                } else {
                    callback.l(call, response)
                }
                return
            }
            9 -> {
                val wrapper = target as AdCallbackWrapper
                val callback = label as retrofit2.g_2
                val t = argument as Throwable
                // The failure path skips the cancel check and passes the original throwable to f
                // unchanged.
                callback.f(wrapper.call as l_2, t)
                return
            }
            10 -> {
                val webHandler = target as PaymentWebHandler
                val result = argument as JSONObject
                val id = label as String
                // The !! throws NullPointerException if the handler has no bridge, before any
                // field of the JSON is read.
                val tc = webHandler.bridge!!
                result.toString()
                // The value of skuId becomes the key of the header entry written below.
                val skuId = PaymentBridge.readString("skuId", result)
                PaymentBridge.readString("channelCode", result)
                PaymentBridge.readString("paymentType", result)
                PaymentBridge.readString("type", result)
                PaymentBridge.readString("price", result)
                PaymentBridge.readString("currency", result)
                PaymentBridge.readString("eventId", result)
                PaymentBridge.readString("eventType", result)
                PaymentBridge.readString("book_id", result)
                PaymentBridge.readString("countryCode", result)
                // An empty id writes nothing. For example, skuId "s1" with id "abc" stores "s1" ->
                // "abc" in requestHeaders and replaces any earlier value for "s1".
                if (id.isNotEmpty()) {
                    // The bridge's target must be an ExternalWebFragment, or this cast throws.
                    val externalWebFragment = tc.target as ExternalWebFragment
                    externalWebFragment.requestHeaders[skuId] = id
                }
                return
            }
            11 -> {
                AnalyticsClient.b(target as Sdk.SDKError.Reason, label as String, argument as s_2)
                return
            }
            12 -> {
                h_2.a(
                    target as com.vungle.ads.internal.downloader.k_2,
                    label as h_2,
                    argument as com.vungle.ads.internal.downloader.d_2
                )
                return
            }
            13 -> {
                val state = target as WindowEventState
                val listener = label as MediaSourceEventListener
                val loadData = argument as MediaLoadData
                listener.onEvent(state.windowIndex, state.periodId, loadData)
                return
            }
            14 -> {
                Bo.a(target as AdConfig.WebAssetCacheConfig, label as Bo, argument as Context)
                return
            }
            15 -> {
                G3.a(target as G3, label as ViewGroup, argument as Uo)
                return
            }
            16 -> {
                // Ha.a takes its arguments as target, argument, label, which is not the order of
                // the fields' names.
                Ha.a(target as xi_2, argument as Ha, label as String)
                return
            }
            17 -> {
                Sj.a(target as Vj, label as ImageView, argument as Pair<*, *>)
                return
            }
            18 -> {
                cl_2.a(target as m1_2, label as cl_2, argument as InMobiAdRequestStatus)
                return
            }
            19 -> {
                // Like the case above, m1_2.a receives argument before label.
                m1_2.a(target as m1_2, argument as xi_2, label as String)
                return
            }
            20 -> {
                val m12 = target as m1_2
                val function0 = label as Function0<*>
                val function1 = argument as Function1<*, *>
                m1_2.a(m12, function0, function1)
                return
            }
            21 -> {
                nl_2.b(target as InMobiUnifiedIdInterface, label as JSONObject, argument as Error)
                return
            }
            22 -> {
                va.a(target as va, label as xi_2, argument as Context)
                return
            }
            23 -> {
                va.a(target as va, label as h1_2, argument as Context)
                return
            }
            else -> {
                // The fallback casts like the other cases, so an unexpected caseId with different
                // objects stored throws ClassCastException here.
                com.vungle.ads.internal.load.i_2.a(target as j_2, label as i3_2, argument as o_2)
            }
        }
    }

    /**
     * caseId comes second here, after target. Unlike the first constructor, label may be of any
     * type.
     */
    constructor(target: Any?, caseId: Int, label: Any?, argument: Any?) {
        this.caseId = caseId
        this.target = target
        this.label = label
        this.argument = argument
    }

    /**
     * This constructor fixes caseId at 10, so run takes the payment branch.
     */
    constructor(target: PaymentWebHandler?, argument: JSONObject?, flag: Boolean, label: String?) {
        this.caseId = 10
        this.target = target
        this.argument = argument
        this.label = label
    }
}

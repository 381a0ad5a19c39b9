/*
 * A single Runnable that carries one of 26 fixed actions, picked by the integer tag a, together
 * with four untyped argument slots b to e. run casts the slots to the types the chosen action
 * expects and hands them to a static helper. The code that creates the object must therefore pair
 * each tag with objects of the right types in the right slots, or run throws ClassCastException.
 * Most branches only forward their arguments, while tags 0, 18, 19 and 20 carry their own logic.
 * Any tag outside 0 to 24 falls to the else branch.
 */
package androidx.work.impl

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.view.ViewGroup
import android.widget.ImageView

import com.applovin.adview.AppLovinAdView
import com.applovin.adview.AppLovinAdViewDisplayErrorCode
import com.applovin.adview.AppLovinAdViewEventListener
import com.applovin.adview.AppLovinFullscreenAdViewObserver
import com.applovin.impl.f2
import com.applovin.impl.g1_2
import com.applovin.impl.g2_2
import com.applovin.impl.m0_2
import com.applovin.impl.mediation.ads.MaxFullscreenAdImpl
import com.applovin.impl.p2_2
import com.applovin.impl.s1_2
import com.applovin.impl.s9_2
import com.applovin.impl.sdk.EventServiceImpl
import com.applovin.impl.sdk.nativeAd.AppLovinNativeAdImpl
import com.applovin.impl.sdk.utils.ImageViewUtils
import com.applovin.impl.v2_2
import com.applovin.sdk.AppLovinAd
import com.appsflyer.internal.AFc1bSDK
import com.appsflyer.internal.AFj1rSDK
import com.facebook.appevents.ml.ModelManager
import com.google.android.ump.FormError
import com.inmobi.media.Ha
import com.inmobi.sdk.InMobiSdk
import com.inmobi.sdk.SdkInitializationListener
import com.ironsource.Ca
import com.ironsource.L2
import com.ironsource.adapters.ironsource.nativeAd.IronSourceNativeAdAdapter
import com.ironsource.f3_2
import com.ironsource.mediationsdk.ads.nativead.AdapterNativeAdData
import com.ironsource.mediationsdk.ads.nativead.LevelPlayNativeAd
import com.ironsource.mediationsdk.ads.nativead.interfaces.NativeAdSmashListener
import com.ironsource.mediationsdk.adunit.adapter.internal.nativead.AdapterNativeAdViewBinder
import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo
import com.vungle.ads.internal.w2_2

import java.io.File
import java.util.Locale
import java.util.concurrent.atomic.AtomicMarkableReference
import java.util.logging.Logger

import org.json.JSONObject

/**
 * The constructor only stores references and checks nothing, so a wrong type in any slot shows up
 * only when run executes the matching branch.
 */
class j_2(
    obj0: Any?,
    obj1: Any?,
    obj2: Any?,
    obj3: Any?,
    type: Int,
) : Runnable {

    /**
     * Selects the branch in run; values 0 to 24 each have their own case, and every other value,
     * including negatives, reaches else.
     */
    @JvmField
    val a: Int = type

    /**
     * Slots b to e mean different things for each tag; for tag 0, for example, b is the scheduler
     * list and e the WorkDatabase.
     */
    @JvmField
    val b: Any? = obj0

    @JvmField
    val c: Any? = obj1

    @JvmField
    val d: Any? = obj2

    @JvmField
    val e: Any? = obj3

    /**
     * Reorders its arguments into the slots, with rolloutsState to b, userMetadata to c, sessionId
     * to d and keys to e, and fixes the tag at 18 so they match the casts in that branch.
     */
    constructor(
        userMetadata: je.c_2?,
        sessionId: String?,
        keys: Map<*, *>?,
        rolloutsState: List<*>?,
    ) : this(rolloutsState, userMetadata, sessionId, keys, 18)

    override fun run() {
        when (a) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val schedulers = b as List<h_2>
                val workSpec = c as androidx.work.impl.model.j_2
                val configuration = d as androidx.work.a_2
                val workDatabase = e as WorkDatabase
                // Each scheduler receives workSpec.a_5 before k_2.b runs once with the same list;
                // an empty list goes straight to k_2.b.
                for (scheduler in schedulers) scheduler.a(workSpec.a_5)
                k_2.b(configuration, workDatabase, schedulers)
            }

            1 -> {
                val this0 = b as IronSourceNativeAdAdapter
                val data = c as JSONObject
                val listener = d as NativeAdSmashListener
                val text = e as String
                IronSourceNativeAdAdapter.a(this0, data, listener, text)
            }

            2 -> {
                val this0 = b as LevelPlayNativeAd
                val nativeAd = c as AdapterNativeAdData
                val nativeAdView = d as AdapterNativeAdViewBinder
                val adInfo = e as AdInfo
                LevelPlayNativeAd.b(this0, nativeAd, nativeAdView, adInfo)
            }

            3 -> {
                val this0 = b as g1_2
                val nativeAdImpl = c as AppLovinNativeAdImpl
                val context = d as Activity
                val uri = e as Uri
                g1_2.c(this0, nativeAdImpl, context, uri)
            }

            4 -> {
                val this0 = b as g1_2
                val adView = c as com.applovin.impl.adview.a_2
                val context = d as Activity
                val uri = e as Uri
                g1_2.d(this0, adView, context, uri)
            }

            5 -> {
                val this0 = b as g2_2
                val url = c as String
                val callback = d as f2
                val data = e as JSONObject
                g2_2.a(this0, url, callback, data)
            }

            6 -> {
                val this0 = b as com.applovin.impl.j_2
                val listener = c as com.applovin.impl.j_2.b_2
                val message = d as String
                val stack = e as String
                com.applovin.impl.j_2.a(this0, listener, message, stack)
            }

            7 -> {
                val this0 = b as MaxFullscreenAdImpl
                val activity = c as Activity
                val context = d as Context
                val ad = e as com.applovin.impl.i_2
                MaxFullscreenAdImpl.r(this0, activity, context, ad)
            }

            8 -> {
                // The slots are cast inline and passed in their own order, b, c, d, e.
                MaxFullscreenAdImpl.m(b as MaxFullscreenAdImpl, c as String, d as String, e as Activity)
            }

            9 -> {
                val this0 = b as p2_2
                val viewGroup = c as ViewGroup
                val context = d as Activity
                val target = e as AppLovinFullscreenAdViewObserver
                // The helper's argument order differs from the slot order: context from d and
                // target from e come before viewGroup from c.
                p2_2.d(this0, context, target, viewGroup)
            }

            10 -> {
                val this0 = b as com.applovin.impl.privacy.cmp.a_2
                val formError = c as FormError
                val source = d as m0_2
                val completionHandler = e as com.applovin.impl.privacy.cmp.a_2.a_3
                // The helper also takes its arguments in a different order from the slots: source,
                // completionHandler, this0, then formError.
                com.applovin.impl.privacy.cmp.a_2.f(source, completionHandler, this0, formError)
            }

            11 -> {
                val this0 = b as s1_2
                val first = c as String
                val second = d as String
                val error = e as Throwable
                s1_2.e(this0, first, second, error)
            }

            12 -> {
                val this0 = b as EventServiceImpl
                val name = c as String
                @Suppress("UNCHECKED_CAST")
                val params = d as Map<String, Any?>?
                @Suppress("UNCHECKED_CAST")
                val otherParams = e as Map<String, Any?>?
                EventServiceImpl.b(this0, name, params, otherParams)
            }

            13 -> {
                val this0 = b as com.applovin.impl.sdk.d_2
                val file = c as File
                val request = d as com.applovin.impl.sdk.d_2.c_2
                val callback = e as com.applovin.impl.sdk.d_2.a_2
                com.applovin.impl.sdk.d_2.b(this0, file, request, callback)
            }

            14 -> {
                val key = b as String
                val manager = c as com.applovin.impl.sdk.l_2
                val imageView = d as ImageView
                val uri = e as Uri
                ImageViewUtils.b(key, manager, imageView, uri)
            }

            15 -> {
                val listener = b as AppLovinAdViewEventListener
                val ad = c as AppLovinAd
                val adView = d as AppLovinAdView
                val error = e as AppLovinAdViewDisplayErrorCode
                v2_2.y(listener, ad, adView, error)
            }

            16 -> {
                val this0 = b as AFj1rSDK
                val context = c as Context
                val runnable = d as Runnable
                val component = e as AFc1bSDK
                AFj1rSDK.b(this0, context, runnable, component)
            }

            17 -> {
                val this0 = b as Ca
                val request = c as L2
                val config = d as f3_2
                val value = e as Long
                Ca.b(this0, request, config, value)
            }

            18 -> {
                val userMetadata = c as je.c_2
                val sessionId = d as String
                @Suppress("UNCHECKED_CAST")
                val keys = e as Map<String, String>
                @Suppress("UNCHECKED_CAST")
                val rolloutsState = b as List<Nothing>
                // The store comes from userMetadata.b and the current user id from the
                // AtomicMarkableReference in userMetadata.g.
                val store = userMetadata.b as fe.g_2
                val userId = userMetadata.g as AtomicMarkableReference<*>
                // Each part is written only when it has content. With a set user id, an empty keys
                // map and an empty rollouts list, for example, only store.i runs.
                if (userId.reference as String? != null) {
                    store.i(sessionId, userId.reference as String?)
                }
                if (!keys.isEmpty()) {
                    // All keys go to the store for this session in a single call, with false as
                    // the third argument.
                    store.g(sessionId, keys, false)
                }
                // The elements of the list are never read here; the list goes to store.h only when
                // it is non-empty.
                if (!rolloutsState.isEmpty()) {
                    store.h(sessionId, rolloutsState)
                }
            }

            19 -> {
                val scheduler = b as p9.a_2
                val transportContext = c as k9.j_2
                // The backend name is read before the try, so this read is not covered by the
                // catch below.
                val backendName = transportContext.a
                val callback = d as h9.f_2
                val event = e as k9.i_2
                val logger: Logger = p9.a_2.f
                try {
                    // Looks up the backend registered under the transport context's name through
                    // scheduler.c.
                    val backend: l9.e_2? = scheduler.c.a(backendName)
                    // An unknown backend is logged and reported to the callback as an
                    // IllegalArgumentException carrying the same message, and nothing is
                    // scheduled.
                    if (backend == null) {
                        val s = "Transport backend '$backendName' is not registered"
                        logger.warning(s)
                        callback.c(IllegalArgumentException(s))
                    } else {
                        // The event is passed through the backend before it is stored; if the
                        // backend is not an i9.b_2, the cast fails and the catch reports it.
                        val decoratedEvent = (backend as i9.b_2).a(event)
                        val store = scheduler.e
                        // The write is wrapped in an s9_2 with tag 12 and handed to the store's k
                        // method; success is reported to the callback as null once k returns.
                        val task = s9_2(scheduler, 12, transportContext, decoratedEvent)
                        (store as r9.j_2).k(task)
                        callback.c(null)
                    }
                } catch (ex: Exception) {
                    // Any exception from the lookup, the event step or the store is logged and
                    // passed to the callback; a null message appears as "null" in the log line.
                    logger.warning("Error scheduling event " + ex.message)
                    callback.c(ex)
                }
            }

            20 -> {
                val viewData = b as JSONObject
                val buttonText = c as String
                val listener = d as r8.g_2
                val pathId = e as String
                // The whole prediction is skipped when CrashShieldHandler.isObjectCrashing returns true for this class.
                if (!com.facebook.internal.instrument.crashshield.CrashShieldHandler.isObjectCrashing(r8.g_2::class.java)) {
                    try {
                        try {
                            // The app name is lowercased with the default locale; a null name
                            // fails this cast, and the inner catch swallows the error.
                            val appName = (com.facebook.internal.Utility.getAppName(com.facebook.FacebookSdk.getApplicationContext()) as String).lowercase(Locale.getDefault())
                            // When no dense features can be built from the view data, nothing is
                            // predicted and nothing is recorded.
                            val denseFeatures = r8.a_2.c(appName, viewData)
                            val textFeature = r8.a_2.e(buttonText, listener.d, appName)
                            if (denseFeatures != null) {
                                // The model runs on a batch of one, one dense and one text
                                // feature, so only predictions[0] is read.
                                val predictions = o8.f_2.f(
                                    ModelManager.Task.MTML_APP_EVENT_PREDICTION,
                                    arrayOf(denseFeatures),
                                    arrayOf(textFeature)
                                )
                                if (predictions != null) {
                                    val predictedEvent = predictions[0]
                                    // The path is mapped to the predicted event even when that
                                    // event is "other"; only the other events go on to r8.a_2.j.
                                    r8.b_2.a(pathId, predictedEvent)
                                    if (predictedEvent != "other") {
                                        r8.a_2.j(predictedEvent, buttonText, denseFeatures)
                                    }
                                }
                            }
                        } catch (ex: Exception) {
                            // a failed prediction is ignored
                        }
                    } catch (t: Throwable) {
                        // Exceptions never reach this point because the inner catch swallows them;
                        // only Throwables that are not Exceptions, such as Errors, are passed to
                        // CrashShieldHandler.
                        com.facebook.internal.instrument.crashshield.CrashShieldHandler.handleThrowable(t, r8.g_2::class.java)
                    }
                }
            }

            21 -> {
                val this0 = b as w2_2
                val context = c as Context
                val text = d as String
                // The Lazy is forwarded as it is, without this branch reading its value.
                val result = e as kotlin.Lazy<*>
                w2_2.a(this0, context, text, result)
            }

            22 -> {
                val this0 = b as Ha
                val name = c as String
                val key = d as String
                val value = e as String
                Ha.a(this0, name, key, value)
            }

            23 -> {
                val request = b as com.vungle.ads.internal.downloader.k_2
                val asset = c as com.vungle.ads.internal.load.g_2
                val loader = d as com.vungle.ads.internal.load.c_2
                val listener = e as com.vungle.ads.internal.downloader.b_2
                // Tags 23 and 24 both call an overload named c_2.a, with the loader, request and
                // asset in different slot positions.
                com.vungle.ads.internal.load.c_2.a(request, asset, loader, listener)
            }

            24 -> {
                val file = b as File
                val loader = c as com.vungle.ads.internal.load.c_2
                val request = d as com.vungle.ads.internal.downloader.k_2
                val asset = e as com.vungle.ads.internal.load.g_2
                com.vungle.ads.internal.load.c_2.a(file, loader, request, asset)
            }

            else -> {
                // Reached by every tag that matches no case above, and forwards the four slots to
                // InMobiSdk.a.
                val context = b as Context
                val listener = c as SdkInitializationListener
                val arg: String = d as String
                val arg2: JSONObject = e as JSONObject
                InMobiSdk.a(context, listener, arg, arg2)
            }
        }
    }
}

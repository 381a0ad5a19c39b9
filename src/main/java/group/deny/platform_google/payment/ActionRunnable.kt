package group.deny.platform_google.payment

import android.app.Activity
import android.os.SystemClock
import android.os.Trace
import android.view.MotionEvent
import android.view.View
import android.widget.Toast
import androidx.core.app.ActivityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.strictmode.Violation
import com.android.billingclient.api.u_2
import com.google.android.exoplayer2.ui.DefaultTimeBar
import com.google.android.exoplayer2.ui.StyledPlayerControlView
import com.google.android.exoplayer2.video.spherical.SphericalGLSurfaceView
import com.google.android.material.carousel.CarouselLayoutManager
import com.google.android.material.sidesheet.SideSheetBehavior
import com.inmobi.ads.InMobiAudio
import com.inmobi.media.B0
import com.inmobi.media.Ci
import com.inmobi.media.E2
import com.inmobi.media.L4
import com.moloco.sdk.internal.publisher.r_2
import com.briveto.app.ui.home.epoxy_models.CarouselNoSnap
import com.briveto.app.ui.home.epoxy_models.CarouselPagerSnap
import com.briveto.app.ui.home.epoxy_models.TopTagsNewItem
import com.vungle.ads.internal.w2_2
import group.mix.ad.fragment.AdDelegateFragment
import j2.p_2
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.CopyOnWriteArraySet
import app.util6.j_2
import res.ResourceStrings
import app.ads4.AdEventTracker

/**
 * Runnable whose action on [target] is chosen by [type].
 */
class ActionRunnable(val target: Any, val type: Int) :
    Runnable {

    /**
     * The name is ignored; type 13 makes run() throw the violation.
     */
    constructor(name: String, violation: Violation) : this(violation, 13)

    // Loads the emoji font and reports the result to the loader's callback.
    private fun loadEmojiMetadata() {
        val loader = target as p_2
        // Nothing is loaded if no callback is registered; the check takes the same lock that
        // guards every later read of h.
        synchronized(loader.d) {
            if (loader.h == null) {
                return
            }
        }
        try {
            val fontInfo = loader.c()
            val resultCode = fontInfo.e
            if (resultCode == 2) {
                synchronized(loader.d) {}
            }
            // Any non-zero result code aborts here, and the catch below reports it to the
            // callback.
            if (resultCode != 0) {
                throw RuntimeException("fetchFonts result is not OK. ($resultCode)")
            }
            // Each beginSection is closed in a finally block, so trace sections stay balanced even
            // when creating the typeface or repo throws.
            val metadataRepo = try {
                Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface")
                val context = loader.a
                val fonts = arrayOf(fontInfo)
                Trace.beginSection(r_2.Z("TypefaceCompat.createFromFontInfo"))
                val typeface = try {
                    m1.f_2.a.m(context, fonts, 0)
                } finally {
                    Trace.endSection()
                }
                val buffer = com.facebook.appevents.cloudbridge.c_2.K(loader.a, fontInfo.a)
                // A missing buffer or typeface becomes an exception, so it is reported through
                // callback.D rather than as a null repo.
                if (buffer == null || typeface == null) {
                    throw RuntimeException("Unable to open file.")
                }
                try {
                    Trace.beginSection("EmojiCompat.MetadataRepo.create")
                    j_2(typeface, com.facebook.appevents.cloudbridge.c_2.O(buffer))
                } finally {
                    Trace.endSection()
                }
            } finally {
                Trace.endSection()
            }
            // h is read again under the lock, so a callback cleared during loading gets nothing.
            synchronized(loader.d) {
                val callback = loader.h
                if (callback != null) {
                    callback.E(metadataRepo)
                }
            }
            loader.b()
        } catch (e: Throwable) {
            synchronized(loader.d) {
                val callback = loader.h
                if (callback != null) {
                    callback.D(e)
                }
            }
            loader.b()
        }
    }

    /**
     * Any type not listed, including negatives, falls to the L4 branch.
     */
    override fun run() {
        when (type) {
            0 -> {
                val payment = target as BillingPayment
                payment.billingClient.startConnection(payment)
            }
            1 -> {
                val fragment = target as AdDelegateFragment
                val shown = fragment.showAd(fragment.adPlacement)
                fragment.isLoading = false
                // The placement is tracked before it is cleared below.
                AdEventTracker.track(12, fragment.adPlacement, if (shown) "200" else "402")
                fragment.adPlacement = ""
                // requireContext would throw on a detached fragment, so the toast needs both
                // context and activity.
                if (!shown && fragment.context != null && fragment.activity != null) {
                    Toast.makeText(
                        fragment.requireContext(),
                        fragment.getString(ResourceStrings.ad_failed_to_load),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
            2 -> (target as DrawerLayout).d(false)
            3 -> {
                val callback = target as h2.e_2
                val drawerLayout = callback.q
                val edgeSize = callback.o.o
                val gravity = callback.n
                // 3 and 5 are Gravity.LEFT and Gravity.RIGHT.
                val leftEdge = gravity == 3
                val view: View?
                val left: Int
                if (leftEdge) {
                    view = drawerLayout.e(3)
                    // The drawer is placed so edgeSize pixels stay on screen; width 300 and edge
                    // 20 give left -280.
                    left = (if (view != null) -view.width else 0) + edgeSize
                } else {
                    view = drawerLayout.e(5)
                    // For a right drawer, parent width 1080 and edge 20 give left 1060.
                    left = drawerLayout.width - edgeSize
                }
                // The drawer only moves if it has not already passed the peek position.
                if (view != null && (leftEdge && view.left < left || !leftEdge && view.left > left)
                    && drawerLayout.g(view) == 0
                ) {
                    val layoutParams = view.layoutParams as h2.d_2
                    callback.o.r(left, view.top, view)
                    layoutParams.c = true
                    drawerLayout.invalidate()
                    val otherDrawer = drawerLayout.e(if (gravity == 3) 5 else 3)
                    if (otherDrawer != null) {
                        drawerLayout.b(otherDrawer)
                    }
                    if (!drawerLayout.t) {
                        val uptimeMillis = SystemClock.uptimeMillis()
                        // Action 3 is ACTION_CANCEL; children get it so they drop any touch in
                        // progress.
                        val event = MotionEvent.obtain(uptimeMillis, uptimeMillis, 3, 0.0f, 0.0f, 0)
                        val childCount = drawerLayout.childCount
                        for (i in 0 until childCount) {
                            drawerLayout.getChildAt(i).dispatchTouchEvent(event)
                        }
                        event.recycle()
                        // Setting t means the cancel goes out only once until t is cleared.
                        drawerLayout.t = true
                    }
                }
            }
            4 -> com.vungle.ads.internal.ui.view.g_2.a(target as com.vungle.ads.internal.ui.view.g_2)
            5 -> ActivityCompat.a(target as Activity)
            6 -> {
                val codecCallback = target as i3.f_2
                // Once m is set, the counter is no longer touched.
                synchronized(codecCallback.a) {
                    if (!codecCallback.m) {
                        codecCallback.l -= 1L
                        val pending = codecCallback.l
                        if (pending <= 0L) {
                            // Going below zero stores the error in n instead of throwing; the
                            // nested lock is the same monitor, so it re-enters without blocking.
                            if (pending < 0L) {
                                val e = IllegalStateException()
                                synchronized(codecCallback.a) {
                                    codecCallback.n = e
                                }
                            } else {
                                // a() runs only when the count reaches exactly zero.
                                codecCallback.a()
                            }
                        }
                    }
                }
            }
            7 -> {
                val settlingTracker = target as id.d_2
                // c is cleared first, so a later b() call can post again.
                settlingTracker.c = false
                val behavior = settlingTracker.e as SideSheetBehavior<*>
                val dragHelper = behavior.i
                // While the drag helper still reports true from g(), the check runs again with the
                // same state.
                if (dragHelper != null && dragHelper.g()) {
                    settlingTracker.b(settlingTracker.b)
                } else if (behavior.h == 2) {
                    behavior.B(settlingTracker.b)
                }
            }
            8 -> loadEmojiMetadata()
            9 -> {
                val manager = target as j8.g_2
                if (!com.facebook.internal.instrument.crashshield.CrashShieldHandler.isObjectCrashing(j8.g_2::class.java)) {
                    try {
                        manager.b()
                    } catch (e: Throwable) {
                        com.facebook.internal.instrument.crashshield.CrashShieldHandler.handleThrowable(e, j8.g_2::class.java)
                    }
                }
            }
            10 -> (target as DefaultTimeBar).d(false)
            11 -> (target as StyledPlayerControlView).n()
            12 -> {
                val codecCallback = target as la.d_2
                synchronized(codecCallback.a) {
                    if (!codecCallback.l) {
                        codecCallback.k -= 1L
                        // Same rule as type 6: exactly zero calls a(), below zero stores the error
                        // in m.
                        val pending = codecCallback.k
                        if (pending <= 0L) {
                            if (pending < 0L) {
                                val e = IllegalStateException()
                                synchronized(codecCallback.a) {
                                    codecCallback.m = e
                                }
                            } else {
                                codecCallback.a()
                            }
                        }
                    }
                }
            }
            // The violation is thrown on whatever thread runs this runnable.
            13 -> throw target as Violation
            14 -> {
                val sphericalView = target as SphericalGLSurfaceView
                val surface = sphericalView.h
                // Listeners are told the surface is gone (R0(null)) before it is released.
                if (surface != null) {
                    for (listener in sphericalView.a as CopyOnWriteArrayList<com.google.android.exoplayer2.p_2>) {
                        listener.a.R0(null)
                    }
                }
                val surfaceTexture = sphericalView.g
                if (surfaceTexture != null) {
                    surfaceTexture.release()
                }
                if (surface != null) {
                    surface.release()
                }
                // Both fields are nulled, so a second run releases nothing.
                sphericalView.g = null
                sphericalView.h = null
            }
            15 -> {
                val counter = target as q3.e_2
                val pending = counter.l - 1
                counter.l = pending
                if (pending <= 0) {
                    // Unlike types 6 and 12, going below zero throws, with the count as the
                    // message.
                    if (pending < 0) {
                        throw IllegalStateException(counter.l.toString())
                    }
                    counter.d.a()
                }
            }
            16 -> {
                val holder = target as j_2
                val task = holder.d as s9.b_2
                val listener = nj.d_2(holder, 26)
                (task as r9.j_2).k(listener)
            }
            17 -> {
                val carousel = target as CarouselNoSnap
                carousel.scrollToPosition(0)
                carousel.setFocusableInTouchMode(false)
                carousel.requestFocus()
            }
            18 -> {
                val carousel = target as CarouselPagerSnap
                carousel.scrollToPosition(0)
                carousel.setFocusableInTouchMode(false)
                carousel.requestFocus()
            }
            19 -> TopTagsNewItem.onPosted(target as TopTagsNewItem)
            20 -> {
                val indexer = target as r8.e_2
                val activityRef = indexer.a
                if (!com.facebook.internal.instrument.crashshield.CrashShieldHandler.isObjectCrashing(r8.e_2::class.java)) {
                    try {
                        try {
                            val rootView = n8.d_2.b(activityRef.get() as Activity?)
                            val activity = activityRef.get() as Activity?
                            if (rootView != null && activity != null) {
                                // Children for which k8.d_2.b is true are skipped.
                                for (child in r8.c_2.a(rootView) as ArrayList<View>) {
                                    if (k8.d_2.b(child)) {
                                        continue
                                    }
                                    val text = r8.c_2.d(child)
                                    // Only text of 1 to 300 characters is passed on.
                                    if (text.length > 0 && text.length <= 300) {
                                        val localClassName = activity.localClassName
                                        r8.a_2.b(child, rootView, localClassName)
                                    }
                                }
                            }
                        } catch (e: Exception) {
                        }
                    } catch (e: Throwable) {
                        com.facebook.internal.instrument.crashshield.CrashShieldHandler.handleThrowable(e, r8.e_2::class.java)
                    }
                }
            }
            21 -> {
                val collector = target as v9.f_2
                collector.A(collector.v(), 1028, v9.c_2(28))
                val listeners: u_2 = collector.f
                val holders = listeners.e as CopyOnWriteArraySet<mb.i_2>
                for (holder in holders) {
                    val event = listeners.d as mb.h_2
                    // Every holder gets d set, but only a holder with c set receives the event; c
                    // is cleared first so nothing is sent twice.
                    holder.d = true
                    if (holder.c) {
                        holder.c = false
                        event.a(holder.a, holder.b.c())
                    }
                }
                // Iteration runs over a snapshot, so clearing after the loop cannot disturb it; a
                // is then set.
                holders.clear()
                listeners.a = true
            }
            22 -> w2_2.a(target as w2_2)
            23 -> (target as CarouselLayoutManager).requestLayout()
            24 -> InMobiAudio.a(target as InMobiAudio)
            25 -> (target as okhttp3.r_2).g().a()
            26 -> B0.a(target as B0)
            27 -> Ci.a(target as Ci)
            28 -> E2.a(target as E2)
            else -> L4.a(target as L4)
        }
    }
}

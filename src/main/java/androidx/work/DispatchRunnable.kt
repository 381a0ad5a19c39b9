/*
 * Runs one of eleven deferred jobs, chosen by mode, and uses the five untyped slots as that job's
 * arguments, casting them back inside run. Mode 0 runs an inflation task for the completer passed
 * from FetchTaskContinuation.attachCompleter. Mode 1 reads a JSON key set over HTTP and wakes a
 * waiting thread through a lock and condition. Mode 8 frees an AudioTrack, and the last branch
 * shows a share dialog. The remaining modes forward the slots to static helpers. The slot order
 * used at construction must match the casts of the chosen mode, or run throws ClassCastException.
 */
package androidx.work

import android.app.Activity
import android.content.Context
import android.media.AudioTrack
import android.os.Handler
import android.os.Trace
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.webkit.WebView
import android.widget.FrameLayout

import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.core.os.bundleOf
import androidx.lifecycle.MutableLiveData

import audio.AudioSink
import audio.AudioTrackConfig
import bridge.JsBridge

import com.applovin.impl.a3_2
import com.applovin.impl.e3_2
import com.applovin.impl.f1_2
import com.applovin.impl.i6_2
import com.applovin.impl.mediation.MediationServiceImpl
import com.applovin.impl.p2_2
import com.applovin.impl.y8_2
import com.applovin.mediation.MaxAdFormat
import com.applovin.sdk.AppLovinAd
import com.google.firebase.b_2
import com.google.firebase.messaging.k_2
import com.ironsource.Ce
import com.ironsource.g5_2
import com.ironsource.oe
import com.ironsource.ub
import com.ironsource.ue_2
import com.ironsource.we_2
import com.moloco.sdk.internal.d_2
import com.moloco.sdk.internal.publisher.r_2
import com.briveto.app.ui.web.ExternalWebFragment
import com.unity3d.mediation.LevelPlayInitListener
import com.unity3d.mediation.LevelPlayInitRequest

import java.io.BufferedReader
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.locks.Condition
import java.util.concurrent.locks.ReentrantLock

import kotlin.jvm.internal.Ref
import kotlin.text.Charsets

import listener.AudioTrackListener

import org.json.JSONObject

import app.share.ShareDialogFragment

/**
 * Runs one of several deferred tasks; [mode] selects the task and how the five captured
 * values are interpreted.
 */
class DispatchRunnable(
    private val uiHandler: Any?,
    private val finalIdentifier: Any?,
    private val innerInflateTask: Any?,
    private val fetchInvocationMs: Any?,
    private val completer: Any?,
    private val mode: Int,
): Runnable {

    /**
     * Places the key-fetch arguments in the slots mode 1 reads: URL first, then kid, result
     * holder, lock and condition.
     */
    constructor(
        openIdKeyUrl: URL,
        result: Ref.ObjectRef<*>,
        kid: String,
        lock: ReentrantLock,
        condition: Condition,
    ) : this(openIdKeyUrl, kid, result, lock, condition, 1)

    override fun run() {
        when (mode) {
            0 -> {
                val label = finalIdentifier as String
                val asyncInflationTask = innerInflateTask as () -> Any?
                val rootLifecycleOwner = fetchInvocationMs as MutableLiveData<Any?>
                val operationCompleter = completer as CallbackToFutureAdapter.Completer<Any?>
                // The flag is read once, so the same value decides both beginSection and
                // endSection and the trace sections stay balanced.
                val shouldTrace = r_2.J()
                try {
                    if (shouldTrace) {
                        Trace.beginSection(r_2.Z(label))
                    }

                    // The inner try turns a failing task into a failed future, and the outer
                    // finally closes the trace section on both paths.
                    try {
                        asyncInflationTask()
                        val success = t_2.d
                        // The MutableLiveData receives the outcome before the future completes. Each path
                        // hands it the outcome exactly once.
                        rootLifecycleOwner.i(success)
                        operationCompleter.set(success)
                    } catch (throwable: Throwable) {
                        // The MutableLiveData receives a wrapped throwable, but the future receives the raw
                        // one.
                        rootLifecycleOwner.i(v_2(throwable))
                        operationCompleter.setException(throwable)
                    }
                } finally {
                    if (shouldTrace) {
                        Trace.endSection()
                    }
                }
            }
            1 -> {
                val openIdKeyUrl = uiHandler as URL
                val kid = finalIdentifier as String
                val result = innerInflateTask as Ref.ObjectRef<String?>
                val lock = fetchInvocationMs as ReentrantLock
                val condition = completer as Condition
                val connection = openIdKeyUrl.openConnection() as HttpURLConnection
                try {
                    // The response stream is wrapped in a UTF-8 reader with an 8192-character
                    // buffer and passed to b_2.W, and the returned text is parsed as a JSON object
                    // below.
                    val keys = b_2.W(BufferedReader(InputStreamReader(connection.inputStream, Charsets.UTF_8), 8192))
                    connection.inputStream.close()
                    // optString returns a default instead of throwing when kid is missing, and if
                    // reading or parsing throws, result keeps its earlier element.
                    result.element = JSONObject(keys).optString(kid)
                } catch (e: Exception) {
                    e.message
                } finally {
                    connection.disconnect()
                    // Wake the thread waiting for the key, whether or not it was found.
                    lock.lock()
                    try {
                        // signal wakes a single waiter, and ReentrantLock requires the lock to be
                        // held for this call, which is why it is locked just above.
                        condition.signal()
                    } finally {
                        lock.unlock()
                    }
                }
            }
            // Modes 2 to 7 and 9 only unpack the slots and pass them on in slot order, and each
            // cast fixes that slot's type for the helper being called.
            2 -> f1_2.a(
                uiHandler as f1_2,
                finalIdentifier as View,
                innerInflateTask as FrameLayout,
                fetchInvocationMs as ViewTreeObserver,
                completer as y8_2
            )
            3 -> i6_2.f(
                uiHandler as i6_2,
                finalIdentifier as String,
                innerInflateTask as a3_2,
                fetchInvocationMs as Activity,
                completer as MaxAdFormat
            )
            4 -> MediationServiceImpl.h(
                uiHandler as MediationServiceImpl,
                finalIdentifier as e3_2,
                innerInflateTask as Map<String, Any?>,
                fetchInvocationMs as Map<String, Any?>,
                completer as Activity
            )
            5 -> p2_2.a(
                uiHandler as p2_2,
                finalIdentifier as androidx.lifecycle.Lifecycle,
                innerInflateTask as AppLovinAd,
                fetchInvocationMs as ViewGroup,
                completer as Activity
            )
            6 -> Ce.e(
                uiHandler as Ce,
                finalIdentifier as ue_2,
                innerInflateTask as Context,
                fetchInvocationMs as we_2,
                completer as Context
            )
            7 -> ub.a.b(
                uiHandler as oe,
                finalIdentifier as LevelPlayInitRequest,
                innerInflateTask as Context,
                fetchInvocationMs as g5_2,
                completer as LevelPlayInitListener
            )
            // The finally block still notifies the listener, fires the released signal and
            // decrements the pending count when flush or release throws.
            8 -> {
                val audioTrack = uiHandler as AudioTrack
                val listener = finalIdentifier as AudioTrackListener?
                val handler = innerInflateTask as Handler
                val config = fetchInvocationMs as AudioTrackConfig
                val releasedSignal = completer as d_2
                try {
                    audioTrack.flush()
                    audioTrack.release()
                } finally {
                    // The listener is posted only when one was given and the handler's looper
                    // thread is still alive, because a message posted to a looper whose thread has
                    // ended is not run.
                    if (listener != null && handler.looper.thread.isAlive) {
                        handler.post(k_2(23, listener, config))
                    }
                    releasedSignal.b()
                    // The shared release executor is shut down once no release is pending.
                    synchronized(AudioSink.releaseLock) {
                        // For example, with two releases pending, the first one to finish lowers
                        // the count to 1 and keeps the executor, and the second lowers it to 0,
                        // shuts the executor down and clears the field.
                        if (--AudioSink.pendingReleaseCount == 0) {
                            AudioSink.releaseExecutor.shutdown()
                            AudioSink.releaseExecutor = null
                        }
                    }
                }
            }
            9 -> com.vungle.ads.internal.ui.z_2.a(
                uiHandler as com.vungle.ads.internal.ui.view.o_2,
                finalIdentifier as String,
                innerInflateTask as kotlinx.serialization.json.c_2,
                fetchInvocationMs as com.vungle.ads.internal.ui.z_2,
                completer as WebView
            )
            else -> {
                val jsBridge = uiHandler as JsBridge
                val title = finalIdentifier as String
                val description = innerInflateTask as String?
                val imageUrl = fetchInvocationMs as String?
                val link = completer as String?
                val callbacks = jsBridge.callbacks!!
                val shareDialog = ShareDialogFragment()
                // Description, image URL and link may be null and are then stored as null under
                // their keys, while the title is always set.
                shareDialog.arguments = bundleOf(
                    "title" to title,
                    "des" to description,
                    "img_url" to imageUrl,
                    "link" to link
                )
                shareDialog.show(
                    (callbacks.owner as ExternalWebFragment).childFragmentManager,
                    "ShareDialogFragment"
                )
            }
        }
    }
}

/*
 * One class plays three roles, chosen by the constructor. The Context constructor builds a
 * network-type monitor: it holds the current type under a lock and registers a connectivity
 * broadcast receiver. notifyConnectionChanged updates that type and calls the weakly held
 * listeners. The four-argument constructor only stores flow settings, and the paint setters and
 * getters cast the paint field to android Paint. Because the fields are shared, each method works
 * only on an instance set up for its role; a paint setter on a monitor instance throws
 * ClassCastException, since paint then holds a Handler.
 */
package ui.support

import android.content.Context
import android.content.IntentFilter
import android.graphics.Paint
import android.graphics.PorterDuffXfermode
import android.graphics.Shader
import android.net.ConnectivityManager
import android.os.Build
import android.os.Handler
import android.os.Looper
import androidx.compose.ui.graphics.g0_2
import androidx.compose.ui.graphics.s_2
import androidx.compose.ui.graphics.u0_2
import com.facebook.internal.e_2
import java.lang.ref.WeakReference
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.coroutines.CoroutineContext
import kotlin.math.round
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.j_2
import network.NetworkTypeListener

// One class serves as network-type monitor, paint wrapper and flow settings holder;
// the fields hold different values depending on the constructor used.
class AndroidPaint {

    // Main-thread handler, paint or flow
    @JvmField
    var paint: Any? = null

    // Network type, blend mode or capacity
    @JvmField
    var connectionState: Int = 0

    // Listener list, shader or overflow policy
    @JvmField
    var listeners: Any? = null

    // Lock object, color filter or coroutine context
    @JvmField
    var lock: Any? = null

    constructor()

    /**
     * Starting at 0 means that the first notification of any non-zero type changes the state and
     * reaches listeners.
     */
    constructor(context: Context) {
        paint = Handler(Looper.getMainLooper())
        listeners = CopyOnWriteArrayList<WeakReference<NetworkTypeListener>>()
        lock = Any()
        connectionState = 0

        // Register network change listener
        val intentFilter = IntentFilter().apply {
            addAction(ConnectivityManager.CONNECTIVITY_ACTION)
        }

        // The fields are filled before registering, so anything the receiver triggers finds the
        // lock and the listener list ready.
        context.registerReceiver(e_2(this, 12), intentFilter)
    }

    /**
     * Maps the settings onto the shared fields: flow goes to paint, the int to connectionState,
     * overflow to listeners and context to lock.
     */
    constructor(
        _connectionState: Int,
        context: CoroutineContext,
        overflow: BufferOverflow,
        flow: j_2
    ) {
        paint = flow
        connectionState = _connectionState
        listeners = overflow
        lock = context
    }

    companion object {
        @JvmField
        var instance: AndroidPaint? = null

        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun notifyConnectionChanged(monitor: AndroidPaint, networkType: Int) {
            // Comparing and writing under the lock keeps two concurrent updates from both seeing
            // the old type. An unchanged type returns early, so 1 followed by 1 notifies only
            // once.
            synchronized(monitor.lock!!) {
                if (monitor.connectionState != networkType) {
                    monitor.connectionState = networkType
                } else {
                    return
                }
            }

            // Notify all listeners of the change
            val listeners = monitor.listeners as CopyOnWriteArrayList<WeakReference<NetworkTypeListener>>
            // Listeners are called outside the lock. The CopyOnWriteArrayList iterator works on a
            // snapshot, so removing entries inside this loop does not disturb it.
            listeners.iterator().forEach { weakReference ->
                val listener = weakReference.get()
                if (listener != null) {
                    listener.onNetworkTypeChanged(networkType)
                } else {
                    // Listeners that have been garbage-collected are dropped lazily, when a change
                    // is delivered.
                    listeners.remove(weakReference)
                }
            }
        }

        /**
         * The synchronized lazy creation makes one instance. Only the first caller's Context
         * registers the receiver, and later contexts are ignored.
         */
        @JvmStatic
        @Synchronized
        fun getInstance(context: Context): AndroidPaint {
            if (instance == null) {
                instance = AndroidPaint(context)
            }
            return instance!!
        }
    }

    /**
     * Reads under the same lock that notifyConnectionChanged writes under, so the type seen is the
     * latest one set.
     */
    fun getNetworkType(): Int {
        synchronized(lock!!) {
            return connectionState
        }
    }

    // Implementation of paint-related methods
    fun getNativeStrokeCap() = when ((paint as Paint).strokeCap) {
        // BUTT and any other cap give 0; these codes are the inverse of setNativeStrokeCap.
        Paint.Cap.ROUND -> 1
        Paint.Cap.SQUARE -> 2
        else -> 0
    }

    /**
     * MITER and any other join give 0; these codes are the inverse of setNativeStrokeJoin.
     */
    fun getNativeStrokeJoin() = when ((paint as Paint).strokeJoin) {
        Paint.Join.BEVEL -> 2
        Paint.Join.ROUND -> 1
        else -> 0
    }

    /**
     * Scales a 0 to 1 fraction to Paint's 0 to 255 alpha and rounds it, for example 0.2 times 255
     * gives 51.
     */
    fun setNativeAlpha(value: Float) {
        (paint as Paint).alpha = round(255f * value).toInt()
    }

    /**
     * The code is stored in connectionState before it is applied. API 29 and above go through
     * u0_2.a.a, and older versions set a PorterDuffXfermode built from g0_2.z.
     */
    fun setNativeBlendMode(value: Int) {
        connectionState = value
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            u0_2.a.a(paint as Paint, value)
        } else {
            (paint as Paint).xfermode = PorterDuffXfermode(g0_2.z(value))
        }
    }

    fun setNativeColor(value: Long) {
        (paint as Paint).color = g0_2.x(value)
    }

    /**
     * The s_2 wrapper is kept in lock, and its a field is handed to Paint; null clears the filter.
     */
    fun setNativeColorFilter(value: s_2?) {
        lock = value
        (paint as Paint).colorFilter = value?.a
    }

    /**
     * Any non-zero quality turns bitmap filtering on, and only 0 turns it off.
     */
    fun setNativeFilterQuality(value: Int) {
        (paint as Paint).isFilterBitmap = value != 0
    }

    /**
     * The shader is also kept in listeners, next to the Paint.
     */
    fun setNativeShader(value: Shader?) {
        listeners = value
        (paint as Paint).shader = value
    }

    /**
     * Unknown codes fall back to BUTT, the same as 0.
     */
    fun setNativeStrokeCap(value: Int) {
        (paint as Paint).strokeCap = when (value) {
            1 -> Paint.Cap.ROUND
            2 -> Paint.Cap.SQUARE
            0 -> Paint.Cap.BUTT
            else -> Paint.Cap.BUTT
        }
    }

    /**
     * Unknown codes fall back to MITER, the same as 0.
     */
    fun setNativeStrokeJoin(value: Int) {
        (paint as Paint).strokeJoin = when (value) {
            0 -> Paint.Join.MITER
            1 -> Paint.Join.ROUND
            2 -> Paint.Join.BEVEL
            else -> Paint.Join.MITER
        }
    }

    fun setNativeStrokeWidth(value: Float) {
        (paint as Paint).strokeWidth = value
    }

    /**
     * Only 1 selects STROKE and every other value gives FILL, so FILL_AND_STROKE cannot be set
     * here.
     */
    fun setNativeStyle(value: Int) {
        (paint as Paint).style = if (value == 1) Paint.Style.STROKE else Paint.Style.FILL
    }
}

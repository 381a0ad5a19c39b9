/*
 * Keeps four untyped slots that mean different things depending on the constructor. When built
 * from a database, the slots hold query objects, and get() casts each one to a provider to
 * assemble a MediaEventListenerAdapter. In the getInstance singleton, they hold a lock object, a
 * main-looper Handler, the shown record and a queued record. showNext promotes the queued record
 * and posts message 0 to TransientBar.handler, while scheduleTimeout posts a delayed message 0
 * carrying the record. pause and resume cancel or re-post that timeout under the lock, and
 * dispatchMessage cancels it and posts message 1 with the event code.
 */
package app.util6

import android.os.Handler
import android.os.Looper
import android.os.Message
import app.inject.InstanceProvider
import app.notice.TimedCallback
import app.notice.TimedRecord
import app.notice.TransientBar
import app.player.PlayerTimelineCallback
import app.provider.ValueProvider
import app.session.PlayerSessionConfig
import com.elritix.data.database.AppDatabase_Impl
import java.util.concurrent.Executor

class AdAppState : InstanceProvider {

    /**
     * Each slot's meaning depends on the constructor, and every method casts the slot to the type
     * of its role.
     */
    var target : Any? = null
    var handler : Any? = null
    var current : Any? = null
    var pending : Any? = null

    constructor(database: AppDatabase_Impl) {
        target = database
        handler = androidx.work.impl.model.b_2(database, 16)
        UserDataCleanupSqlQuery(database, 4)
        current = UserDataCleanupSqlQuery(database, 5)
        pending = UserDataCleanupSqlQuery(database, 6)
    }

    constructor()

    companion object{
        @JvmField
        var instance: AdAppState? = null

        @JvmStatic
        fun getInstance(): AdAppState {
            if (instance == null) {
                instance = AdAppState().apply {
                    // This plain object serves only as the monitor that pause and resume
                    // synchronize on.
                    target =  Any()
                    handler = Handler(Looper.getMainLooper(), com.google.android.gms.common.internal.k_2(this, 1))
                }
            }
            return instance!!
        }
    }

    fun dispatchMessage(obj: TimedRecord, event: Int): Boolean {
        val callback = obj.callbackRef.get() as TimedCallback?
        if (callback == null) {
            return false
        }
        (handler as Handler).removeCallbacksAndMessages(obj)
        val barHandler = TransientBar.handler
        // The message has what 1, arg1 set to the event code, and the callback's owner as obj.
        barHandler.sendMessage(barHandler.obtainMessage(1, event, 0, callback.owner))
        return true
    }

    fun isCurrent(callback: TimedCallback?): Boolean {
        // Compares by identity, so an equal but distinct callback does not count as current.
        return current != null && callback != null && (current as TimedRecord).callbackRef.get() === callback
    }

    fun pause(callback: TimedCallback?) {
        synchronized((target as Any)) {
            if (isCurrent(callback)) {
                val record = (current as TimedRecord)
                if (!record.paused) {
                    // Pausing drops the queued timeout, and resume re-posts the record's full
                    // duration rather than the time that was left.
                    record.paused = true
                    (handler as Handler).removeCallbacksAndMessages(record)
                }
            }
        }
    }

    fun resume(callback: TimedCallback?) {
        synchronized((target as Any)) {
            if (isCurrent(callback)) {
                val record = (current as TimedRecord)
                if (record.paused) {
                    record.paused = false
                    scheduleTimeout(record)
                }
            }
        }
    }

    fun scheduleTimeout(r: TimedRecord) {
        val handler = (handler as Handler)
        val duration = r.duration
        // Worked values: -2 never times out, 4000 waits 4000 ms, -1 waits 1500 ms, and 0 or -3
        // waits 2750 ms.
        if (duration == -2) {
            return
        }
        // Clearing first keeps at most one timeout queued per record.
        handler.removeCallbacksAndMessages(r)
        // Non-positive durations other than -2 map to fixed delays.
        handler.sendMessageDelayed(
            Message.obtain(handler, 0, r),
            (if (duration > 0) duration else (if (duration == -1) 1500 else 2750)).toLong()
        )
    }

    fun showNext() {
        val record = pending as TimedRecord?
        if (record != null) {
            current = record
            pending = null
            val callback = record.callbackRef.get() as TimedCallback?
            if (callback != null) {
                val barHandler = TransientBar.handler
                barHandler.sendMessage(barHandler.obtainMessage(0, callback.owner))
            } else {
                // When the queued record's callback is already gone, current is cleared so that
                // isCurrent returns false.
                current = null
            }
        }
    }

    /**
     * A null slot throws NullPointerException at its !!, and a slot of another type throws
     * ClassCastException.
     */
    override fun get(): Any {
        return MediaEventListenerAdapter(
            (target as ValueProvider?)!!.get() as Executor,
            (handler as ValueProvider?)!!.get() as PlayerTimelineCallback,
            (current as androidx.work.impl.model.y_2?)!!.get() as io.ktor.client.plugins.api.c_2,
            (pending as ValueProvider?)!!.get() as PlayerSessionConfig
        )
    }
}

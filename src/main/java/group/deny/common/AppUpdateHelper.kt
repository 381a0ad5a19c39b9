package group.deny.common

import android.app.Activity
import android.util.Log
import androidx.compose.runtime.snapshots.s_2
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.h0_2
import androidx.lifecycle.y0_2
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import com.google.android.play.core.appupdate.b_2
import com.google.android.play.core.appupdate.e_2
import com.google.android.play.core.appupdate.g_2
import com.google.android.play.core.appupdate.k_2
import com.google.android.play.core.install.InstallException
import com.briveto.app.ValueSupplier
import app.core2.AppGlobals
import group.deny.ad.core.CallbackAdapter
import logging.PlayLogger
import com.google.android.play.core.appupdate.AppUpdateManager

abstract class AppUpdateHelper(
    activity: FragmentActivity
) : h0_2 {

    val activity: Activity = activity

    val dataStore = AppGlobals.createSyncStore()

    /**
     * Built on first use, so no update manager exists until a method needs one.
     */
    private val appUpdateManager = lazy(ValueSupplier(this, 18))

    val installStateListener = UpdateStateListener(this)

    fun getAppUpdateManager(): b_2 {
        return appUpdateManager.value as b_2
    }

    @y0_2(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
    }

    /**
     * Removes the listener added in requestUpdate so the manager stops calling into a destroyed
     * host.
     */
    @y0_2(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        (getAppUpdateManager() as AppUpdateManager).unregisterListener(installStateListener)
    }

    fun requestUpdate(
        type: Int,
    ) {
        val task = (getAppUpdateManager() as AppUpdateManager).getAppUpdateInfo()
        task.addOnSuccessListener(
            CallbackAdapter(s_2(this, type, 10), 8)
        )
        (getAppUpdateManager() as AppUpdateManager).registerListener(installStateListener)
    }

    abstract fun onUpdateDownloaded()

    // Asks the update service to install a downloaded update
    @Suppress("unused")
    fun completeUpdate2() {
        val manager = getAppUpdateManager() as e_2
        val service = manager.a
        val packageName = manager.c.packageName
        val connection = service.a
        // Without a service connection the install is not attempted. Error -9 is logged only when
        // the PlayCore tag allows error level, and the failed task is discarded.
        if (connection == null) {
            val logger = k_2.e
            val args = arrayOf<Any?>(-9)
            if (Log.isLoggable("PlayCore", 6)) {
                PlayLogger.formatMessage(logger.tag, "onError(%d)", args)
            }
            Tasks.forException<Void>(InstallException(-9))
            return
        }
        k_2.e.info("completeUpdate(%s)", packageName)
        val source = TaskCompletionSource<Void>()
        val request = g_2(service, source, source, packageName, 1)
        connection.handler.post(g_2(connection, source, source, request, 2))
        source.task
    }
}

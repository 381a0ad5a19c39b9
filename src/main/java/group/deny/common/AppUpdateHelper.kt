package group.deny.common

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.appupdate.AppUpdateOptions
import app.core2.AppGlobals
import com.google.android.play.core.appupdate.AppUpdateManager

abstract class AppUpdateHelper(
    activity: FragmentActivity
) : LifecycleObserver {

    val activity: Activity = activity

    val dataStore = AppGlobals.createSyncStore()

    /**
     * Built on first use, so no update manager exists until a method needs one.
     */
    private val appUpdateManager = lazy { AppUpdateManagerFactory.create(activity) }

    val installStateListener = UpdateStateListener(this)

    fun getAppUpdateManager(): AppUpdateManager {
        return appUpdateManager.value
    }

    @Suppress("DEPRECATION")
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
    }

    /**
     * Removes the listener added in requestUpdate so the manager stops calling into a destroyed
     * host.
     */
    @Suppress("DEPRECATION")
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        (getAppUpdateManager() as AppUpdateManager).unregisterListener(installStateListener)
    }

    fun requestUpdate(
        type: Int,
    ) {
        val task = (getAppUpdateManager() as AppUpdateManager).getAppUpdateInfo()
        task.addOnSuccessListener { info -> onUpdateInfo(info, type) }
        (getAppUpdateManager() as AppUpdateManager).registerListener(installStateListener)
    }

    abstract fun onUpdateDownloaded()

    /** The store's answer: a downloaded update is offered for install, an available one is started (at most the type asked). */
    private fun onUpdateInfo(info: AppUpdateInfo, type: Int) {
        val helper = this
        val repository = helper.dataStore
        // Checked before updateAvailability, so this branch wins even when an update is also available.
        if (info.installStatus() == 11) {
            helper.onUpdateDownloaded()
        } else if (info.updateAvailability() == 2) {
            val activity = helper.activity
            // The type asked for (AppUpdateType: 0 flexible, 1 immediate) when it is 0 and allowed, otherwise immediate
            if (type == 0 && info.isUpdateTypeAllowed(AppUpdateOptions.defaultOptions(0))) {
                helper.getAppUpdateManager().startUpdateFlow(info, activity, AppUpdateOptions.defaultOptions(0))
            } else if (info.isUpdateTypeAllowed(AppUpdateOptions.defaultOptions(1))) {
                helper.getAppUpdateManager().startUpdateFlow(info, activity, AppUpdateOptions.defaultOptions(1))
            }
            // Written even when neither update type was available, so the reminder time
            // always moves forward in this branch.
            repository.coreStore.preferences.putLong(
                "last_remind_in_app_update_time",
                System.currentTimeMillis()
            )
        }
    }

    // Asks the update service to install a downloaded update
    fun completeUpdate2() {
        getAppUpdateManager().completeUpdate()
    }
}

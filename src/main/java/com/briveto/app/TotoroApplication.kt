package com.briveto.app

import group.mix.ad.manager.AdManagerRegistry
import android.app.Activity
import android.app.Application
import android.net.Uri
import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import androidx.work.Configuration
import androidx.work.WorkManager
import app.core2.AppGlobals
import io.reactivex.Scheduler
import io.reactivex.android.plugins.RxAndroidPlugins
import io.reactivex.functions.Function
import kotlinx.coroutines.flow.MutableStateFlow
import preferences.CharClasses
import useraction.model.UserActionDialogData
import java.util.concurrent.Callable

/** The app: sets up WorkManager, the global stores and the lifecycle callbacks before any screen starts. */
class TotoroApplication : Application() {

    /** true while an activity of the app is started (in the foreground). */
    val lifecycleHelper = AppLifecycleHelper(this)

    /** An ad or deferred deep link waiting for MainActivity, which opens it and clears it. */
    var pendingDeepLink = MutableStateFlow<Uri?>(null)

    /** The attribution-link callback hands its link on here. */
    val linkHandler get() = lifecycleHelper

    /** The operation popups' data (ActionDialogWorker fetches it, ActionDialogDelegateFragment reads it). */
    var userActionData: UserActionDialogData? = null

    override fun onCreate() {
        super.onCreate()
        CharClasses.mPreferences = getSharedPreferences("${packageName}_preferences", MODE_PRIVATE)
        // Library manifests are not merged here, so WorkManager's own start-up provider never runs.
        WorkManager.initialize(this, Configuration.Builder().build())
        AppGlobals.init(this)
        AdManagerRegistry.init(this)
        @Suppress("UNCHECKED_CAST")
        RxAndroidPlugins.setInitMainThreadSchedulerHandler(PaddingInsetsListener(1) as Function<Callable<Scheduler>, Scheduler>)
        registerActivityLifecycleCallbacks(ActivityLifecycleTracker())
        registerActivityLifecycleCallbacks(lifecycleHelper)
    }

    companion object {
        const val DEFAULT_VALUE: Int = 0
    }
}

class AppLifecycleHelper(private val app: TotoroApplication) : MutableLiveData<Boolean>(false),
    Application.ActivityLifecycleCallbacks {
    private var started = 0

    /** Queues a deep link (an ad's or a deferred one) for MainActivity. */
    fun onDeepLink(uri: Uri) {
        app.pendingDeepLink.value = uri
    }

    override fun onActivityStarted(activity: Activity) {
        if (++started == 1) value = true
    }

    override fun onActivityStopped(activity: Activity) {
        if (--started == 0) value = false
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityResumed(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}
}

package com.briveto.app

import group.mix.ad.manager.AdManagerRegistry
import android.app.Activity
import android.app.Application
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.telephony.TelephonyManager
import androidx.lifecycle.MutableLiveData
import androidx.work.Configuration
import app.core2.AppGlobals
import group.deny.totoro.common.config.Identity
import group.deny.totoro.common.config.CommonConfig
import kotlinx.coroutines.runBlocking
import com.moloco.sdk.internal.publisher.r_2
import com.xm.analytics.SensorsEvents
import com.google.firebase.FirebaseApp
import com.facebook.FacebookSdk
import group.deny.platform_api.PushProvider
import group.deny.platform_google.PushChannel
import jobs.WorkScheduler
import io.reactivex.plugins.RxJavaPlugins
import params.BuildParam
import java.util.TimeZone
import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.android.plugins.RxAndroidPlugins
import io.reactivex.functions.Function
import kotlinx.coroutines.flow.MutableStateFlow
import preferences.CharClasses
import useraction.model.UserActionDialogData
import java.util.concurrent.Callable

/** The app: sets up WorkManager, the global stores and the lifecycle callbacks before any screen starts. */
class TotoroApplication : Application(), Configuration.Provider {

    /** true while an activity of the app is started (in the foreground). */
    val lifecycleHelper = AppLifecycleHelper(this)

    /** An ad or deferred deep link waiting for MainActivity, which opens it and clears it. */
    var pendingDeepLink = MutableStateFlow<Uri?>(null)

    /** The attribution-link callback hands its link on here. */
    val linkHandler get() = lifecycleHelper

    /** The operation popups' data (ActionDialogWorker fetches it, ActionDialogDelegateFragment reads it). */
    var userActionData: UserActionDialogData? = null

    /**
     * Library manifests are not merged here, so WorkManager starts on demand from this configuration.
     * Its work runs in the app's own process (named after the package).
     */
    override val workManagerConfiguration: Configuration
        get() = Configuration.Builder().setDefaultProcessName(packageName).build()

    override fun onCreate() {
        super.onCreate()
        CharClasses.mPreferences = getSharedPreferences("${packageName}_preferences", MODE_PRIVATE)
        // The platform values every request carries (the language is set by AppGlobals.init).
        val versionName = packageManager.getPackageInfo(packageName, 0).versionName ?: ""
        r_2.i = versionName
        r_2.e = "readerclient/$versionName (Android ${Build.VERSION.RELEASE}; ${Build.MODEL})"
        r_2.l = TimeZone.getDefault().id
        r_2.m_2 = (getSystemService(TELEPHONY_SERVICE) as? TelephonyManager)?.networkOperatorName ?: ""
        AppGlobals.init(this)
        // The device identity the workers sign their reports with, the channel and the version (the web page's headers).
        runBlocking { CommonConfig.initCommon(this@TotoroApplication) }
        // The requests carry it as Device-Uuid until an advertising id replaces it (Identity.getGaid).
        AppGlobals.updateDeviceId(Identity.sId)
        initSensors()
        // The signed-in user (0 while signed out) for the ads and the crash reports.
        AppGlobals.store.observeUser().map { it.uid }.distinctUntilChanged().observeOn(AndroidSchedulers.mainThread())
            .subscribe({ ActionDispatcher(4).invoke(it) }, {})
        RxJavaPlugins.setErrorHandler { ActionDispatcher(1).invoke(it) }
        AdManagerRegistry.init(this)
        // Facebook sign-in's SDK from the app's id (FacebookInitProvider's step; library manifests are not merged here).
        FacebookSdk.sdkInitialize(this)
        // Push: Firebase from the app's values (FirebaseInitProvider's step; library manifests are not merged here), then
        // the token of each push channel goes to the signed-in user (the "Google" one: Firebase Cloud Messaging).
        FirebaseApp.initializeApp(this)
        PushProvider.channels["Google"] = PushChannel("Google")
        PushProvider.requestPushToken(this) { source, token ->
            if (source == "Google") {
                AppGlobals.store.preferences.putString("fcm_token", token)
                WorkScheduler.syncPushToken()
            }
        }
        @Suppress("UNCHECKED_CAST")
        RxAndroidPlugins.setInitMainThreadSchedulerHandler(PaddingInsetsListener(1) as Function<Callable<Scheduler>, Scheduler>)
        registerActivityLifecycleCallbacks(ActivityLifecycleTracker())
        registerActivityLifecycleCallbacks(lifecycleHelper)
    }

    private fun initSensors() {
        SensorsEvents.distinctIdCallback = ActionDispatcher(0)
        val distinctId = CharClasses.mPreferences.getString(TotoroApplicationInitSensors1.KEY, "") ?: ""
        SensorsEvents.initSensors(distinctId, this, BuildParam(AppGlobals.getCount()))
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

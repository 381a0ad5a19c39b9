/*
 * Runs the app's main screen. It shows either a preference guide or MainFragment, routes deep
 * links carried by the launch intent or a new intent, and does start-up work such as push topics,
 * workers, a payment task and a daily version check. onCreate installs a view-applier factory
 * before super.onCreate, so later locale changes can re-apply text to existing views.
 * showMainPage(true) runs the start-up block and clears firstLaunch, and onNewIntent reads that
 * flag so links are not handled twice. Restored purchases from PaymentListener are sent to
 * storeHolder, and onDestroy releases the disposables, the observer and both receivers.
 */
package com.briveto.app.ui.main

import android.content.Intent
import android.content.IntentFilter
import android.content.res.Configuration
import android.os.Bundle
import android.os.LocaleList
import android.view.LayoutInflater
import android.view.View
import androidx.activity.f0_2
import androidx.lifecycle.Observer
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.lifecycleScope
import androidx.compose.runtime.p1
import app.payment.PaymentHandler as PaymentClient
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.work.ExistingWorkPolicy
import androidx.work.impl.model.f_2
import appliers.LayoutApplier
import appliers.TextViewApplier
import app.payment2.ConsumeResult
import app.payment2.PurchaseInfo
import app.payment2.PurchaseResult
import app.payment2.SkuItem
import com.facebook.internal.e_2
import com.google.firebase.messaging.FirebaseMessaging
import com.obvevel.app.R
import com.moloco.sdk.internal.publisher.r_2
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppViewScreen
import com.briveto.app.BaseActivity
import com.briveto.app.UserKeyMap
import com.briveto.app.TotoroApplication
import com.briveto.app.ui.login.LoginActivity
import com.xm.analytics.SensorsEvents
import app.core2.AppGlobals
import android.text.format.DateUtils.isToday
import app.deeplink.DeepLinkRouter
import group.deny.platform_api.PushProvider
import group.deny.platform_api.payment.PaymentListener
import app.util6.TaggedHolder
import io.reactivex.disposables.CompositeDisposable
import jobs.WorkScheduler
import kotlinx.coroutines.launch
import text.markup.LocaleUtils
import app.order.CompleteOrder
import app.settings.PreferenceFragment
import preferences.CharClasses
import receivers.UserLoginEvent
import io.reactivex.android.schedulers.AndroidSchedulers
@SensorsDataIgnoreTrackAppViewScreen
class MainActivity : BaseActivity(), PaymentListener {

    companion object {
        const val defaultIndex = 0
    }

    /**
     * True only when viewModel reported a first open in onCreate; the start-up block in
     * showMainPage resets it to false.
     */
    private var firstLaunch = false
    private val disposables = CompositeDisposable()
    /**
     * Maps widget tag names to appliers; the layout factory and onConfigurationChanged both use
     * it.
     */
    private val viewCreator = TaggedHolder(7)

    val viewModel by lazy(MainActivityInitializer(this, 0) as () -> MainViewModel)

    val homeHelper = lazy(SettingsCache())

    @JvmField val lifecycleObserver = InAppUpdateNotifier(this)

    val sessionHolder = lazy(MainActivityInitializer(this, 1) as () -> Map<String, PaymentClient>)
    private val storeHolder by lazy(MainActivityInitializer(this, 2) as () -> MainViewModel2)
    private val userLoginReceiver by lazy(MainActivityInitializer(this, 3) as () -> app.worker.ContextTaskHolderAlt)
    private val localeChangeReceiver = e_2(this, 7)

    override fun onCreate(savedInstanceState: Bundle?) {

        // LayoutInflater accepts a factory only once, so it must be set before super.onCreate can
        // install another one.
        if (viewModel.isFirstOpen()) {
            LayoutInflater.from(this).factory2 = LayoutApplier(viewCreator)
            val applier = TextViewApplier()
            // Every listed tag shares the same TextViewApplier instance.
            viewCreator.registerApplier("TextView", applier)
            viewCreator.registerApplier("Button", applier)
            viewCreator.registerApplier("Switch", applier)
            viewCreator.registerApplier("EditText", applier)
            viewCreator.registerApplier("CheckBox", applier)
            viewCreator.registerApplier("RadioButton", applier)
            viewCreator.registerApplier("ToggleButton", applier)
            viewCreator.registerApplier("Chronometer", applier)
            viewCreator.registerApplier("Switch", applier)
            firstLaunch = true
        }
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_main)
        showMainPage(true)
        onBackPressedDispatcher.addCallback(this, f0_2(this, 3))
        // When tracking is initialised and allowed, push-enabled status is reported; otherwise
        // only allowTrack is switched on, so nothing is reported on this pass.
        if (SensorsEvents.initialized && SensorsEvents.allowTrack) {
            SensorsEvents.reportPushEnabled(this)
        } else {
            SensorsEvents.allowTrack = true
        }

        // The receiver listens only for this local action and is unregistered in onDestroy.
        LocalBroadcastManager.getInstance(this)
            .registerReceiver(localeChangeReceiver, IntentFilter("elritix.intent.action.CHANGE_LOCAL"))
    }

    override fun onDestroy() {
        super.onDestroy()
        disposables.dispose()
        lifecycle.removeObserver(lifecycleObserver)
        userLoginReceiver.unregisterReceiver()
        LocalBroadcastManager.getInstance(this).unregisterReceiver(localeChangeReceiver)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)

        // A launcher intent, such as a tap on the app icon while the app runs, leaves the current
        // intent and page as they are.
        if (intent.categories?.contains(Intent.CATEGORY_LAUNCHER) == true) {
            return
        }

        // The new intent is stored first, because showMainPage and handleIntentLinks both read
        // `intent`.
        setIntent(intent)
        val wasFirstLaunch = firstLaunch
        showMainPage(firstLaunch)
        // If firstLaunch was still true, showMainPage ran the start-up block, which already called
        // handleIntentLinks and cleared the flag, so the values differ and links are not handled a
        // second time.
        if (wasFirstLaunch == firstLaunch) handleIntentLinks()
    }

    override fun onResume() {
        super.onResume()

        // Each resume pushes one Unit to homeSubject.
        viewModel.homeSubject.onNext(Unit)
    }

    override fun onProductsLoaded(restoreSubsSkus: List<SkuItem>) {

    }

    override fun onPurchaseCompleted(restoreSkus: List<PurchaseInfo>, currentRetry: Boolean) {
        // Each restored purchase becomes one CompleteOrder tagged with this app's package name; an
        // empty list emits nothing.
        restoreSkus.forEach {
            storeHolder.purchaseSubject.onNext(
                CompleteOrder(
                    packageName,
                    it.skuId,
                    it.purchaseToken,
                    it.orderId,
                    it.channel,
                )
            )
        }
    }

    override fun onPaymentVerified(purchaseResult: PurchaseResult) {
    }

    override fun onPurchaseHistory(acknowledgeResult: f_2) {
    }

    override fun onOrderCreated(consumeResult: ConsumeResult) {
    }

    override fun onPaymentCancelled() {
    }


    // 显示主页
    fun showMainPage(appStart: Boolean) {
        // When the guide flag is set, only PreferenceFragment is shown and the method returns, so
        // the start-up block is skipped and firstLaunch keeps its value.
        val preferencePage = viewModel.repo.coreStore.preferences.getBoolean("show_preference_guide", false)
        if (preferencePage) {
            val transaction = supportFragmentManager.beginTransaction()
            transaction.setCustomAnimations(
                android.R.animator.fade_in, android.R.animator.fade_out,
                android.R.animator.fade_in, android.R.animator.fade_out
            )
            transaction.replace(R.id.main_fragment_container, PreferenceFragment(), null)
            transaction.commit()
            return
        }

        val data = intent.data
        // If the intent has a data URI, only its "tab" query parameter counts and any "tab" extra
        // is ignored.
        val tabName = if (data != null) data.getQueryParameter("tab") else intent.getStringExtra("tab")

        lifecycleScope.launch {
            // A null or unknown name gives indexOf -1, so tab 1 is emitted; a name at position 2
            // of tabNames emits 2.
            viewModel.counter.emit(
                viewModel.tabNames.indexOf(tabName)
                    .takeIf { it >= 0 }
                    ?: 1
            )
        }

        val transaction = supportFragmentManager.beginTransaction()
        transaction.setCustomAnimations(
            android.R.animator.fade_in, android.R.animator.fade_out,
            android.R.animator.fade_in, android.R.animator.fade_out
        )
        transaction.replace(R.id.main_fragment_container, MainFragment(), "MainFragment")
        transaction.commit()

        // Start-up work runs only when appStart is true, and clearing firstLaunch keeps
        // onNewIntent from repeating it.
        if (appStart) {
            firstLaunch = false

            updateLanguageTopics()

            val application = application as TotoroApplication
            // Each time the app becomes active and the resource locale differs from
            // AppGlobals.locale, a copy of the configuration with that locale goes through
            // onConfigurationChanged; distinctUntilChanged drops repeated values.
            application.lifecycleHelper.distinctUntilChanged().observe(
                this, Observer { active ->
                    if (active) {
                        if (resources.configuration.locales[0] != AppGlobals.locale) {
                            onConfigurationChanged(
                                Configuration(resources.configuration).apply {
                                    setLocales(LocaleList(AppGlobals.locale))
                                }
                            )
                        }
                    }
                }
            )

            handleIntentLinks()
            // Ad and deferred deep links that the application queues are opened here, once each.
            lifecycleScope.launch { application.pendingDeepLink.collect { p1(16, this@MainActivity, application).invoke(it) } }

            // REPLACE makes every start-up swap any queued run of this worker for a new one.
            WorkScheduler.enqueueUnique(
                "BookHistoryPushWorker", null, WorkScheduler.workManager,
                "BookHistoryPushWorker", ExistingWorkPolicy.REPLACE
            )

            userLoginReceiver.registerReceiver()

            // The payment task runs once here and again, on the main thread, for each
            // refreshSubject emission.
            storeHolder.paymentTask()

            disposables.add(
                viewModel.refreshSubject
                    .hide()
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnNext {
                        storeHolder.paymentTask()
                    }
                    .subscribe()
            )

            // With the default of 0 the stored time is never today, so the version fetch runs
            // until a time from today is stored.
            if (!isToday(CharClasses.mPreferences.getLong("version_check_time", 0L))) {
                disposables.add(viewModel.versionResult.observeOn(AndroidSchedulers.mainThread()).subscribe(SwitchingCallback(MainActionHandler(this, 0), 0)))
                viewModel.fetchServerData()
            }

            WorkScheduler.workManager.beginUniqueWork(
                "SplashActWorker", ExistingWorkPolicy.REPLACE,
                WorkScheduler.buildRequest("SplashActWorker", null)
            ).enqueue()
            WorkScheduler.startScheduledWork()

            // Remote config is fetched only when AppGlobals.getCount() is zero or below.
            if (AppGlobals.getCount() <= 0) {
                WorkScheduler.fetchRemotesConfig()
            }

            // The observer is added last and removed in onDestroy.
            lifecycle.addObserver(lifecycleObserver)
        }
    }

    /**
     * Routes links from three sources in order: the data URI path, the "deeplink" push extra, then
     * the "splash_act" extra; the router is called only when r_2.L accepts the link.
     */
    fun handleIntentLinks() {
        intent.data?.let {
            if (it.path == "/h5") {
                it.getQueryParameter("url")?.let { h5Link ->
                    if (r_2.L(h5Link)) {
                        DeepLinkRouter.openUrlFromSource(this, h5Link)
                    }
                }
            } else if ("/library$".toRegex().containsMatchIn(it.path ?: "")) {
                lifecycleScope.launch {
                    viewModel.counter.emit(0)
                }
            } else if ("/home$".toRegex().containsMatchIn(it.path ?: "")) {
                // DeepLinkRouter's answer for a path it doesn't know: showMainPage has chosen the tab (its query's, or home); not the router again.
            } else if (r_2.L(it.toString())) {
                DeepLinkRouter.openUrlFromSource(this, it.toString())
            }
        }

        intent.getStringExtra("deeplink")?.let { pushLink ->
            if (pushLink.isNotEmpty()) {
                // Swapping in an empty intent keeps the push link from opening again, and it also
                // makes the splash_act lookup below find nothing.
                intent = Intent()
                if (r_2.L(pushLink)) {
                    DeepLinkRouter.openUrlFromSource(this, pushLink, "push")
                }
            }
        }

        val bootLink = intent.getStringExtra("splash_act") ?: ""
        if (bootLink.isNotBlank()) {
            // When the router cannot open the link, LoginActivity receives it as "login_uri".
            if (!DeepLinkRouter.openUrlFromSource(this, bootLink)) {
                val intent = Intent(this, LoginActivity::class.java)
                intent.putExtra("login_uri", bootLink)
                startActivity(intent)
            }
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        // The context built from the new configuration gives the appliers resources in the new
        // locale, and they re-apply them to every view under the content root.
        val newContext = createConfigurationContext(newConfig)
        resources.updateConfiguration(newConfig, resources.displayMetrics)
        val root = findViewById<View>(android.R.id.content)
        viewCreator.applyToViews(newContext, root)

        val locale = LocaleUtils.resolveChineseLocale(newConfig.locales[0])

        // The view model, AppGlobals and push topics all take the resolved locale, not the raw
        // one.
        viewModel.updateLocale(LocaleUtils.languageId(locale))
        AppGlobals.setLocale(locale)

        updateLanguageTopics()

        WorkScheduler.enqueueUnique(
            "ReaderRewardSwitchWorker", null, WorkScheduler.workManager,
            "ReaderRewardSwitchWorker", ExistingWorkPolicy.REPLACE
        )
    }

    fun updateLanguageTopics() {

        // "in" is Java's legacy code for Indonesian, so it is mapped to "id" to match the key in
        // userKeys.
        val key = if (AppGlobals.locale.language == "in") {
            "id"
        } else {
            AppGlobals.locale.language
        }

        // With no key for this language, no topics are changed.
        val userKey = UserKeyMap.userKeys[key] as String?

        if (userKey != null) {
            // The same topic subscribe is sent once per channel; with no channels, nothing is
            // sent.
            PushProvider.channels.values.forEach {
                for (k in arrayOf(userKey)) {
                    FirebaseMessaging.getInstance().subscribeToTopic(k)
                }
            }

            // Every other language's topic is unsubscribed, so only the current language stays
            // subscribed.
            val otherTopics = (UserKeyMap.userKeys as Map<String, String>).filterKeys { it != key }.values.toList()
            PushProvider.channels.values.forEach { channel ->
                for (k in otherTopics) {
                    FirebaseMessaging.getInstance().unsubscribeFromTopic(k)
                }
            }
        }
    }
}

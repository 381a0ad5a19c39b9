/*
 * Builds a dependency, or runs a side effect, chosen by an integer index fixed at construction.
 * Each call to invoke evaluates its branch afresh, so constructor branches return a new instance
 * on every call, and keeping a single instance is left to whoever calls it. Many branches pull
 * their own inputs from other locators' lazy values and cast them, so building one index can force
 * other lazy values to be built first. Each of those casts needs the lazy value to hold exactly
 * the expected type. Index 25, indices 26–28 and every other value run callbacks or do nothing
 * instead of building a service.
 */
package com.moloco.sdk.service_locator

import com.moloco.sdk.internal.services.BatteryService
import com.moloco.sdk.internal.services.ConnectivityService
import com.moloco.sdk.internal.services.DisplayInfoService
import com.moloco.sdk.internal.services.LocaleService
import com.moloco.sdk.internal.services.NetworkInfoService
import com.moloco.sdk.internal.services.PermissionService
import com.moloco.sdk.internal.services.StorageService
import com.moloco.sdk.internal.services.init.InitCacheStore
import com.moloco.sdk.internal.services.init.InitConfigRepository
import com.moloco.sdk.internal.services.init.InitRepository
import com.moloco.sdk.internal.services.init.InitService
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid.MraidCallbacks
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.staticrenderer.StaticAdActivity
import com.moloco.sdk.xenoss.sdkdevkit.android.persistenttransport.TransportConfigLocator

/**
 * Creates services and runs callbacks with index-based dispatch.
 * 
 * Service indices:
 * - 0: ConnectivityService
 * - 1: StorageService
 * - 2: BatteryService
 * - 3: DisplayInfoService
 * - 4: NetworkInfoService
 * - 5: LocaleService
 * - 6: InitConfigRepository
 * - 7: InitRepository
 * - 8: InitService
 */
class ServiceFactory(private val index: Int) : () -> Any {
    /**
     * An index outside 0–28, negative ones included, falls to the else branch.
     */
    override fun invoke(): Any = when (index) {
        // Indices 0–5 each pass the result of the same g_2.c(null) call to a new service, so two
        // invocations yield two distinct objects.
        0 -> ConnectivityService(com.facebook.appevents.g_2.c(null))
        1 -> StorageService(com.facebook.appevents.g_2.c(null))
        2 -> BatteryService(com.facebook.appevents.g_2.c(null))
        3 -> DisplayInfoService(com.facebook.appevents.g_2.c(null))
        4 -> NetworkInfoService(com.facebook.appevents.g_2.c(null))
        5 -> LocaleService(com.facebook.appevents.g_2.c(null))
        // Reads the transport config when invoke runs, not when the factory is created.
        6 -> InitConfigRepository(
            transportConfig = TransportConfigLocator.getTransportConfig()
        )
        // EventsLocator.lazySecond must hold a UserTrackerService, or the cast throws
        // ClassCastException before the repository is built.
        7 -> InitRepository(
            networkService = SessionServiceLocator.getNetworkService(),
            sessionService = SessionServiceLocator.getSessionService(),
            userTrackerService = EventsLocator.lazySecond.value as com.moloco.sdk.internal.services.usertracker.UserTrackerService,
            httpClient = NetworkLocator.getHttpClient()
        )
        // SingletonLocator.lazySecond must hold an InitRepository. Each invocation creates its own
        // InitCacheStore over the private "moloco_sdk_init_cache" file and its own IO scope, and
        // the SupervisorJob lets one child coroutine fail without cancelling the scope or its
        // other children.
        8 -> InitService(
            initRepository = SingletonLocator.lazySecond.value as InitRepository,
            initCacheStore = InitCacheStore(
                com.facebook.appevents.g_2.c(null).getSharedPreferences("moloco_sdk_init_cache", android.content.Context.MODE_PRIVATE),
                ioDispatcher = kotlinx.coroutines.Dispatchers.IO
            ),
            scope = kotlinx.coroutines.CoroutineScope(kotlinx.coroutines.Dispatchers.IO + kotlinx.coroutines.SupervisorJob()),
        )
        // Returns a MediaConfig read from the SDK info, passing MediaErrorMapper.defaultConfig
        // with the class.
        9 -> SdkInfoLocator.lazySdkInfo.value.getConfig(com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.MediaConfig::class.java, com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.MediaErrorMapper.defaultConfig)
        // getMediaConfig is called twice, once for the repository and once for the chunked
        // downloader. Both downloaders need SessionServiceLocator.lazyScheduler to hold a
        // DisplayInfoService.
        10 -> com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.MediaCacheRepository(
            config = MediaLocator.getMediaConfig(),
            legacyDownloader = com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.LegacyMediaDownloader(
                displayInfoService = SessionServiceLocator.lazyScheduler.value as DisplayInfoService,
                errorHandler = CoreServiceLocator.getErrorHandler(),
                httpClient = NetworkLocator.getHttpClient()
            ),
            downloader = com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.ChunkedMediaDownloader(
                config = MediaLocator.getMediaConfig(),
                displayInfoService = SessionServiceLocator.lazyScheduler.value as DisplayInfoService,
                errorHandler = CoreServiceLocator.getErrorHandler(),
                httpClient = NetworkLocator.getHttpClient()
            ),
            context = androidx.compose.ui.text.font.a_2(com.facebook.appevents.g_2.c(null), 1)
        )
        11 -> com.moloco.sdk.internal.services.TimeService()
        12 -> com.moloco.sdk.internal.services.proto.ProtoSerializer()
        13 -> com.moloco.sdk.internal.services.SystemInfoService(com.facebook.appevents.g_2.c(null))
        14 -> com.moloco.sdk.internal.ClockProvider()
        // Returns the system ActivityManager rather than a new object. A null or differently typed
        // result makes the cast throw.
        15 -> (com.facebook.appevents.g_2.c(null).getSystemService(android.content.Context.ACTIVITY_SERVICE) as android.app.ActivityManager)
        // Each invocation creates a new Ktor HttpClient configured from the session's app info and
        // the network service's device info.
        16 -> io.ktor.client.HttpClient(
            com.moloco.sdk.internal.http.DefaultHttpClientConfig(
                SessionServiceLocator.getSessionService().appInfo(),
                SessionServiceLocator.getNetworkService().deviceInfo(),
                0
            )
        )
        17 -> PermissionService(
            com.facebook.appevents.g_2.c(null),
            networkService = SessionServiceLocator.getNetworkService()
        )
        18 -> com.moloco.sdk.xenoss.sdkdevkit.android.persistenttransport.PersistentTransportWorker(
            applicationContext = com.facebook.appevents.g_2.c(null)
        )
        // NetworkLocator.lazyRetry must hold a PersistentTransportWorker, the type index 18
        // builds.
        19 -> com.moloco.sdk.xenoss.sdkdevkit.android.persistenttransport.PersistentTransportClient(
            worker = NetworkLocator.lazyRetry.value as com.moloco.sdk.xenoss.sdkdevkit.android.persistenttransport.PersistentTransportWorker
        )
        // The !! throws NullPointerException if getSharedPreferences returns null. This file name
        // differs from the init cache file in index 8, so the two stores keep separate keys.
        20 -> com.moloco.sdk.internal.services.PreferencesStore(
            com.facebook.appevents.g_2.c(null).getSharedPreferences("moloco_sdk_preferences", android.content.Context.MODE_PRIVATE)!!
        )
        // ClockLocator.lazyClock must hold a PreferencesStore, the type index 20 builds.
        21 -> com.moloco.sdk.internal.services.usertracker.UserTrackerStore(
            com.moloco.sdk.service_locator.ClockLocator.lazyClock.value as com.moloco.sdk.internal.services.PreferencesStore
        )
        // Reads its store from EventsLocator.lazyFirst, the type index 21 builds, while index 7
        // reads the finished service from EventsLocator.lazySecond.
        22 -> com.moloco.sdk.internal.services.usertracker.UserTrackerService(
            observable = app.support.ObservableHelpers(0),
            userTrackerStore = com.moloco.sdk.service_locator.EventsLocator.lazyFirst.value as com.moloco.sdk.internal.services.usertracker.UserTrackerStore
        )
        // apply sets eventCallbacks and still returns the tracker, so every tracker built here
        // references the same EventCallbacks.
        23 -> com.moloco.sdk.internal.services.events.EventTracker().apply {
            eventCallbacks = com.moloco.sdk.internal.services.events.EventCallbacks
        }
        // Delegates entirely to EventsLocator, and whatever it returns becomes this factory's
        // result.
        24 -> EventsLocator.getMraidDependency()
        // Logs first, then fires MraidCallbacks.skipButtonShown; the callback's return value
        // becomes the result of invoke.
        25 -> {
            com.moloco.sdk.internal.MolocoLogger.info("MraidActivity", "Skip button shown in MraidActivity")
            MraidCallbacks.skipButtonShown.invoke()
        }
        // Indices 26–28 build nothing and return Unit.
        26 -> Unit
        27 -> Unit
        28 -> Unit
        else -> {
            // The safe call skips the callback when StaticAdActivity.callback is null. In either
            // case the branch returns Unit, not the callback's result.
            StaticAdActivity.callback?.invoke()
            Unit
        }
    }
}

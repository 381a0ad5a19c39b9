package com.briveto.app.ui.splash

import app.core2.AppGlobals
import app.model.ForceAdConfig
import group.deny.totoro.common.config.CommonConfig
import com.briveto.app.ui.main.MainActivity
import com.elritix.data.ServerStore
import com.elritix.data.until
import group.mix.ad.manager.AdManagerRegistry
import group.mix.ad.manager.MixAdManager2
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.TestScheduler
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode

/** A returning start: the open-screen ad, loaded at start from the server's config, has no fill, so the splash goes on; the app's common config arrives. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class SplashOpenAdTest {
    private val env = ServerStore()
    private val app = RuntimeEnvironment.getApplication()

    @After
    fun stop() {
        RxJavaPlugins.setComputationSchedulerHandler(null)
        env.close()
    }

    @Test
    fun noFillSkipsTheOpenScreenAdAndOpensTheMainScreen() {
        // The splash's 3 s timer never fires here: only the open-screen ad's end moves the splash on.
        val timers = TestScheduler()
        RxJavaPlugins.setComputationSchedulerHandler { timers }
        AppGlobals.store = env.store
        val userId = env.signIn()
        env.store.preferences.putBoolean("is_first_open", false)
        // An earlier start left the user's ad configs in the database.
        AdManagerRegistry.init(app)
        until { MixAdManager2.getStore().configsByPage["openscreen"] }
        MixAdManager2.getStore().clear()
        MixAdManager2.getStore().needsInitialLoad = true

        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val splash = Robolectric.buildActivity(SplashActivity::class.java, intent).setup().get()
        // This start's ads: the cached configs come first, and the open-screen ad is loaded at once.
        AppGlobals.adsStore.value = userId
        val next = until { shadowOf(splash).nextStartedActivity }

        assertEquals(MainActivity::class.java.name, next!!.component!!.className)
        assertTrue(splash.isFinishing)
        // The splash's common config: the reader's forced ads by reading time.
        until { CommonConfig.list.takeIf { it.size == 2 } }
        assertEquals(listOf(ForceAdConfig(0, 5, 100), ForceAdConfig(30, 15, 50)), CommonConfig.list)
    }
}

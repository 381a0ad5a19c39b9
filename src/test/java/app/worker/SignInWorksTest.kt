package app.worker

import android.content.Intent
import androidx.work.WorkInfo
import app.core2.AppGlobals
import com.briveto.app.ui.main.MainActivity
import com.elritix.data.until
import group.deny.totoro.common.config.CommonConfig
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import source.ApiClient
import stub.server.StubServer

/** MainActivity's receiver of sign-ins (ContextTaskHolderAlt): the works it runs after the start's guest sign-in. */
@RunWith(RobolectricTestRunner::class)
class SignInWorksTest {
    companion object {
        private lateinit var server: StubServer

        @BeforeClass
        @JvmStatic
        fun start() {
            server = StubServer.fromSeed().start()
            System.setProperty(ApiClient.BASE_URL_PROPERTY, "http://127.0.0.1:${server.port}/")
        }

        @AfterClass
        @JvmStatic
        fun stop() {
            server.stop()
        }
    }

    private val app = RuntimeEnvironment.getApplication()

    private fun finished(name: String) =
        until { AppGlobals.workManager.getWorkInfosForUniqueWork(name).get().takeIf { w -> w.isNotEmpty() && w.all { it.state.isFinished } } }!!.single().state

    @Test
    fun theStartsSignInBringsTheAppConfigDown() {
        CommonConfig.list.clear()
        Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java).putExtra("first", false)).setup()
        until { AppGlobals.store.userInfo }
        // The guest sign-in's broadcast reaches the receiver, which enqueues the config worker among the others.
        assertEquals(WorkInfo.State.SUCCEEDED, finished("AppConfigWorker"))
        assertEquals(2, CommonConfig.list.size)
        assertEquals(WorkInfo.State.SUCCEEDED, finished("ShieldChapterWorker"))
    }
}

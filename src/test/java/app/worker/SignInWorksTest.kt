package app.worker

import androidx.work.WorkInfo
import app.core2.AppGlobals
import com.briveto.app.ui.main.MainActivity
import com.elritix.data.OnStandInServer
import com.elritix.data.mainScreen
import com.elritix.data.until
import group.deny.totoro.common.config.CommonConfig
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** MainActivity's receiver of sign-ins (ContextTaskHolderAlt): the works it runs after the start's guest sign-in. */
@RunWith(RobolectricTestRunner::class)
class SignInWorksTest : OnStandInServer() {
    private val app = RuntimeEnvironment.getApplication()

    private fun finished(name: String) =
        until { AppGlobals.workManager.getWorkInfosForUniqueWork(name).get().takeIf { w -> w.isNotEmpty() && w.all { it.state.isFinished } } }!!.single().state

    @Test
    fun theStartsSignInBringsTheAppConfigDown() {
        CommonConfig.list.clear()
        mainScreen()
        until { AppGlobals.store.userInfo }
        // The guest sign-in's broadcast reaches the receiver, which enqueues the config worker among the others.
        assertEquals(WorkInfo.State.SUCCEEDED, finished("AppConfigWorker"))
        assertEquals(2, CommonConfig.list.size)
        assertEquals(WorkInfo.State.SUCCEEDED, finished("ShieldChapterWorker"))
    }
}

/*
 * Brings AppGlobals up as the app start does, then checks the session and language it exposes. The
 * init block sets values on r_2, makes sure WorkManager exists and then calls AppGlobals.init.
 * After each test the server is stopped and the database closed. The user is read back only after
 * the store has seen the row written to Room.
 */
package app.core2

import androidx.work.Configuration
import androidx.work.WorkManager
import app.book.UserEntity
import com.elritix.data.io
import com.elritix.data.network.model.AuthUuidModel
import com.elritix.data.serveTheApp
import com.elritix.data.waitFor
import com.moloco.sdk.internal.publisher.r_2
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.Locale

/** AppGlobals set up as the start does: the session's user and the language the requests send. */
@RunWith(RobolectricTestRunner::class)
class AppGlobalsTest {
    private val server = serveTheApp()

    init {
        r_2.e = "test-agent"; r_2.i = "1.0"; r_2.j = "device-1"; r_2.l = "UTC"; r_2.m_2 = "op"
        val app = RuntimeEnvironment.getApplication()
        // WorkManager.initialize throws if it is called again, so this check skips it when
        // WorkManager is already set up.
        if (!WorkManager.isInitialized()) WorkManager.initialize(app, Configuration.Builder().build())
        AppGlobals.init(app)
    }

    @After
    fun stop() {
        server.stop()
        // The user observer opens the database on an I/O thread; closing while it opens deadlocks Room.
        io { AppGlobals.store.database.openHelper.writableDatabase }
        AppGlobals.store.database.close()
    }

    @Test
    fun currentUserFollowsTheStoresSession() {
        assertEquals(0, AppGlobals.currentUserId())
        assertFalse(AppGlobals.hasItems())
        val store = AppGlobals.store
        val user = store.getRemote().autoRegister(AuthUuidModel("device-1")).blockingGet().user
        io {
            store.database.userDao().insert(UserEntity(user.id, "nick", "", "", "", 0, 0, 0, 0, 0, 0, 0, 0, false, false, 0, user.token, 1L, 0, 0, false))
        }
        // The inserted row reaches the store asynchronously, so the asserts wait until its
        // userInfo is filled.
        waitFor { store.userInfo != null }
        assertEquals(user.id, AppGlobals.currentUserId())
        assertEquals(user.id.toString(), AppGlobals.getUserId())
        assertEquals("nick", AppGlobals.getUserName())
        assertFalse(AppGlobals.isVipUser())
    }

    @Test
    fun languageTagGoesToPreferencesAndRequestHeaders() {
        // The old Indonesian code "in" is sent as "id".
        AppGlobals.setLocale(Locale("in", "ID"))
        assertEquals("id-ID", AppGlobals.getLanguageTag())
        assertEquals("id-ID", AppGlobals.store.preferences.language())
        assertEquals("id-ID", r_2.k)
    }
}

/*
 * Runs the preference workers' doWork directly inside runBlocking with hand-built
 * WorkerParameters, before and after a sign-in. Reading prefers are saved locally through
 * AppGlobals' preferences, and each worker's effect is read back from those preferences or from
 * the server's user record.
 */
package group.deny.app.data.worker

import androidx.work.Data
import androidx.work.ForegroundUpdater
import androidx.work.ListenableWorker
import androidx.work.ProgressUpdater
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import androidx.work.impl.utils.futures.SettableFuture
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import app.core2.AppGlobals
import com.elritix.data.appStore
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.UUID
import java.util.concurrent.Executor

/** The preference workers over AppGlobals' store on the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class PreferenceWorkersTest {
    private val env = appStore()
    private val prefers = AppGlobals.createPreferences()

    @After
    fun stop() = env.close()

    private fun params(input: Data = Data.EMPTY): WorkerParameters {
        // Runs every task on the calling thread, so no work moves to a background thread.
        val direct = Executor { it.run() }
        return WorkerParameters(UUID.randomUUID(), input, emptyList(), WorkerParameters.RuntimeExtras(), 0, 0, direct,
            WorkManagerTaskExecutor(direct), WorkerFactory.getDefaultWorkerFactory(),
            ProgressUpdater { _, _, _ -> SettableFuture.create() }, ForegroundUpdater { _, _, _ -> SettableFuture.create() })
    }

    private fun syncPrefers() = runBlocking { AsyncUserPreferenceWorker(RuntimeEnvironment.getApplication(), params()).doWork() }

    @Test
    fun prefersSavedLocallyReachTheServerOnceSignedInAndAreThenCleared() {
        prefers.savePrefers(listOf(3, 5))
        // Signed out the upload is refused: the prefers stay for the next run.
        assertEquals(ListenableWorker.Result.success(), syncPrefers())
        assertEquals(listOf(3, 5), prefers.getPrefers())

        val userId = env.signIn()
        assertEquals(ListenableWorker.Result.success(), syncPrefers())
        assertEquals(listOf(3, 5), env.server.state.users[userId]!!.readPrefers)
        // After a successful upload the local prefers are emptied, so a later run sends nothing.
        assertEquals(emptyList<Int>(), prefers.getPrefers())
    }

    @Test
    fun chosenPrefersAndSubclassesAreSavedForTheUser() {
        val app = RuntimeEnvironment.getApplication()
        // One input holds both keys: "extra_prefers" with 7 and "data" with 4 and 8; each worker
        // below takes its own key.
        val chosen = Data.Builder().putIntArray("extra_prefers", intArrayOf(7)).putIntArray("data", intArrayOf(4, 8)).build()
        val save = { runBlocking { SaveUserPrefersWorker(app, params(chosen)).doWork() } }
        // Without a signed-in user the save fails.
        assertEquals(ListenableWorker.Result.failure(), save())

        val user = env.server.state.users[env.signIn()]!!
        assertEquals(ListenableWorker.Result.success(), save())
        assertEquals(listOf(7), user.readPrefers)
        // The subclasses go under the reader's gender section.
        assertEquals(ListenableWorker.Result.success(), runBlocking { SavePersonalizedSelectTagWorker(app, params(chosen)).doWork() })
        // The subclasses are stored under the section id read from the app's preferences.
        assertEquals(listOf(4, 8), user.subclassPrefers[env.store.preferences.sectionId()])
    }
}

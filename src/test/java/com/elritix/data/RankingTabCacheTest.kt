package com.elritix.data

import com.elritix.data.network.model.RankingTabListModel
import io.reactivex.Observable
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import text.KeyFormatter

/** The ranking tabs DelegatingOperator emits: cached for ten minutes, refreshed after, kept when a refresh fails. */
@RunWith(RobolectricTestRunner::class)
class RankingTabCacheTest {
    private val env = ServerStore()
    private val tabs = Observable.create(DelegatingOperator(ModerationRepository(env.store, 0), 7))

    @After
    fun stop() = env.close()

    private fun load() = tabs.test().awaitDone(10, TimeUnit.SECONDS)

    @Test
    fun tabsAreCachedTenMinutesAndKeptWhenTheRefreshFails() {
        val loaded = load().assertComplete().values()
        assertEquals(1, loaded.size)
        assertEquals("Books", (loaded[0] as RankingTabListModel).list[0].rankTypeTitle)
        env.server.stop()
        // Within ten minutes the stored tabs are the whole answer.
        load().assertComplete().assertValueCount(1)
        // Older tabs are shown, and a failed refresh ends the stream without an error.
        val prefs = env.store.preferences
        val key = KeyFormatter.format(prefs.sectionId(), prefs.language(), ":rank_tab2:")
        prefs.putLong("${prefs.language()}:$key:time", System.currentTimeMillis() - TimeUnit.MINUTES.toMillis(11))
        load().assertComplete().assertValueCount(1)
        // With nothing stored, the error comes through.
        prefs.putString(key, "")
        load().assertError(Throwable::class.java)
    }
}

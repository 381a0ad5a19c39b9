/*
 * Runs StoreRecommendRepository's sources against the server as buffered Flowables, each awaited
 * for up to ten seconds. Each test then stops the server to see what the preference cache answers
 * on its own. Setting a cached entry to an empty string is how a test reaches the error path.
 */
package com.elritix.data

import app.core2.AppGlobals
import com.elritix.data.network.model.DiscoverChannelListModel
import com.elritix.domain.exception.ResolvedErrorException
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.FlowableOnSubscribe
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The store's rows, discover channels and discount rows through StoreRecommendRepository, its preference cache and the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class StoreRecommendRepositoryTest {
    private val env = ServerStore()
    private val store = env.store
    /**
     * AppGlobals gets this test's store before the repository is built, so the repository reads
     * this store and its server.
     */
    private val repository = AppGlobals.let { it.store = store; it.createReadingStore() }
    private val language = store.preferences.language()

    @After
    fun stop() = env.close()

    private fun <T : Any> load(source: FlowableOnSubscribe<T>) =
        Flowable.create(source, BackpressureStrategy.BUFFER).test().awaitDone(10, TimeUnit.SECONDS)

    private fun rows(refresh: Boolean) = load(StoreRecommendSource(repository, refresh, 0))

    @Test
    fun storeRowsAreCachedAndAFailedRefreshServesTheCache() {
        val first = rows(false).assertComplete().values().single()
        assertEquals(listOf("Editor's picks", "Light reads", "Rankings"), first.map { it.name })
        assertEquals(listOf(101, 103), first[0].content.map { it.id })
        env.server.stop()
        // Fresh rows come from the cache; a refresh that fails falls back to them.
        assertEquals(first, rows(false).assertComplete().values().single())
        assertEquals(first, rows(true).assertComplete().values().single())
        // With nothing cached the error comes through.
        store.preferences.putString("$language:store_recommend_new_type1_0", "")
        // With the server stopped and the cache entry emptied, the source has nothing to emit, so
        // the stream ends in exactly one error.
        assertEquals(1, rows(false).errorCount())
    }

    @Test
    fun discoverChannelsAreServedFromTheCacheWhileFreshAndOnAFailedFetch() {
        val channels = { load(DelegatingFunction2(repository, 9)) }
        val fetched = channels().assertComplete().values().single() as DiscoverChannelListModel
        assertEquals(listOf("101", "102", "103"), fetched.list.map { it.channelId })
        env.server.stop()
        assertEquals(listOf<Any>(fetched), channels().assertComplete().values())
        // A stale copy is shown first and again when the fetch fails.
        store.preferences.putLong("discover_channel_time_1_$language", 1L)
        assertEquals(listOf<Any>(fetched, fetched), channels().assertComplete().values())
        store.preferences.putString("discover_channel_list_1_$language", "")
        assertEquals(1, channels().errorCount())
    }

    @Test
    fun discountRowIsFetchedAPageAtATime() {
        val row = repository.fetchRecommend(2, 1).blockingGet()
        assertEquals("Light reads", row.name)
        assertEquals(listOf(102), row.books.map { it.id })
        // An unknown row id comes back as a ResolvedErrorException with code 404, not as an empty
        // row.
        val missing = repository.fetchRecommend(9, 0).test().awaitDone(10, TimeUnit.SECONDS)
        assertEquals(404, (missing.errors().single() as ResolvedErrorException).code)
    }
}

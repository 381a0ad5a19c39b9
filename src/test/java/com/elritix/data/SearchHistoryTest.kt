/*
 * Adds four keywords, one of them twice, and reads the history back on an I/O thread through a
 * blocking first emission. It then deletes one keyword and clears the rest.
 */
package com.elritix.data

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Searched keywords kept in the main database through the search repository. */
@RunWith(RobolectricTestRunner::class)
class SearchHistoryTest {
    private val env = ServerStore()

    @After
    fun stop() = env.close()

    @Test
    fun keywordsAreListedNewestFirstAndAgainOnTopWhenSearchedAgain() {
        val repository = SearchDataRepository(env.store)
        val history = { env.io { repository.getSearchHistory(null).blockingFirst() } }
        env.io { listOf("dragon", "moon", "sea", "dragon").forEach(repository::insertSearchKeyword) }
        // The repeated "dragon" is kept once and moves to the top, so three entries remain, newest
        // first.
        assertEquals(listOf("dragon", "sea", "moon"), history())

        env.io { repository.deleteSearchKeyword("sea") }
        assertEquals(listOf("dragon", "moon"), history())
        env.io { repository.clearSearchHistory() }
        assertEquals(emptyList<String>(), history())
    }
}

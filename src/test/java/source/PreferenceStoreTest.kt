/*
 * Checks PreferenceStore over a PreferenceClient on the Robolectric application. Hot words are
 * saved with a save time kept per key, and shielded chapters are saved per number.
 */
package source

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import preferences.PreferenceClient

@RunWith(RobolectricTestRunner::class)
class PreferenceStoreTest {
    private val store = PreferenceStore(PreferenceClient(RuntimeEnvironment.getApplication()))

    @Test
    fun cachedListsKeepTheirSaveTimePerKey() {
        // Never saved: time 0, which makes the search refetch its hot words.
        assertEquals(Pair(0L, emptyList<String>()), store.getHotWords("hot_words:1"))
        store.saveHotWords("hot_words:1", listOf("dragon", "moon"))
        val saved = store.getHotWords("hot_words:1")
        assertEquals(listOf("dragon", "moon"), saved.second)
        assertTrue(saved.first > 0L)
        // Another key keeps its own time, which is still 0.
        assertEquals(0L, store.getHotWords("hot_words:2").first)

        // Before any save, the chapters read as null rather than as an empty list.
        assertNull(store.getShieldedChapters(9))
        store.saveShieldedChapters(9, listOf(3, 4))
        assertEquals(listOf(3, 4), store.getShieldedChapters(9))
        // A fresh store is expected to give 1 as its section id.
        assertEquals(1, store.sectionId())
    }
}

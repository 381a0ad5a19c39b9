/*
 * Checks under Robolectric that CacheClient keeps stores apart by book id and by kind. Book 1's
 * catalog and chapter values read back, while book 2 and the other kind see nothing. clearAll then
 * empties the chapter store it is called on.
 */
package com.elritix.data.cache

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class CacheClientTest {
    @Test
    fun eachBookKeepsItsOwnCatalogAndChapterStores() {
        val cache = CacheClient(RuntimeEnvironment.getApplication())
        cache.catalogStore(1).encode("catalog", "[1,2,3]")
        cache.chapterStore(1).encode("chapter:1", "text")
        assertEquals("[1,2,3]", cache.catalogStore(1).decodeString("catalog"))
        assertEquals("text", cache.chapterStore(1).decodeString("chapter:1"))
        assertNull(cache.catalogStore(2).decodeString("catalog"))
        // A chapter key written through chapterStore(1) is absent from catalogStore(1), so one
        // book's two kinds of data do not share a map.
        assertNull(cache.catalogStore(1).decodeString("chapter:1"))
        cache.chapterStore(1).clearAll()
        assertNull(cache.chapterStore(1).decodeString("chapter:1"))
    }
}

package app.core3

import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Test

/** A keyed flow loads on subscribe and again on each notification of its key, never emitting null. */
class KeyedCacheTest {

    @Test
    fun reloadsOnItsOwnKeyAndSkipsMissingValues() {
        val values = ArrayDeque(listOf<String?>("first", null, "third"))
        val flow = KeyedCache.cachedFlow("vip") { values.removeFirst() }.test()
        flow.awaitCount(1, {}, 10_000)
        KeyedCache.notifyKey("other")
        KeyedCache.notifyKey("vip")
        KeyedCache.invalidate("vip")
        flow.awaitCount(2, {}, 10_000)
        flow.awaitDone(200, TimeUnit.MILLISECONDS)
        flow.assertValues("first", "third")
        assertEquals(0, values.size)
    }
}

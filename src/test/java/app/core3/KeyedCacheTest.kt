package app.core3

import com.elritix.data.WAIT_MS
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Test

/** A keyed flow loads on subscribe and again on each notification of its key, never emitting null. */
class KeyedCacheTest {

    @Test
    fun reloadsOnItsOwnKeyAndSkipsMissingValues() {
        val values = ArrayDeque(listOf<String?>("first", null, "third"))
        val flow = KeyedCache.cachedFlow("vip") { values.removeFirst() }.test()
        flow.awaitCount(1, {}, WAIT_MS)
        KeyedCache.notifyKey("other")
        KeyedCache.notifyKey("vip")
        KeyedCache.invalidate("vip")
        flow.awaitCount(2, {}, WAIT_MS)
        flow.awaitDone(200, TimeUnit.MILLISECONDS)
        flow.assertValues("first", "third")
        assertEquals(0, values.size)
    }
}

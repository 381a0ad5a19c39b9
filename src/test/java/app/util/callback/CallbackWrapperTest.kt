package app.util.callback

import io.reactivex.Observable
import org.junit.Assert.assertEquals
import org.junit.Test

/** The wrapper hands each Rx call on to the app's function: a filter, a mapper, a consumer. */
class CallbackWrapperTest {
    @Test
    fun filtersMapsAndConsumesThroughTheFunction() {
        val seen = ArrayList<Any?>()
        val result = Observable.just(1, 2, 3)
            .filter(CallbackWrapper({ it: Any? -> (it as Int) > 1 }, 19))
            .map(CallbackWrapper({ it: Any? -> "n$it" }, 17))
            .doOnNext(CallbackWrapper({ it: Any? -> seen.add(it) }, 18))
            .toList().blockingGet()
        assertEquals(listOf("n2", "n3"), result)
        assertEquals(result, seen)
    }
}

package analytics

import java.util.concurrent.ConcurrentHashMap
import kotlin.jvm.internal.Ref

/** When each pool ad unit was last asked for, so one unit is not requested again while its load runs. */
object AdAnalytics {
    val tracker = LoadTracker()

    class LoadTracker {
        /** Ad unit id to the elapsed-realtime of its last request. */
        val lastRequestTimes = ConcurrentHashMap<String, Long>()
    }
}

/**
 * The compute step for one ad unit: a request made less than [LOAD_WINDOW_MS] before [now] sets
 * [skipLoad] and keeps its time; otherwise [now] is recorded.
 */
class AdAnalyticsCallback(
    private val now: Long,
    private val tracker: AdAnalytics.LoadTracker,
    private val skipLoad: Ref.BooleanRef,
) {
    fun invoke(adUnitId: String, last: Long?): Long {
        if (last != null && now - last < LOAD_WINDOW_MS) {
            skipLoad.element = true
            return last
        }
        return now
    }

    companion object {
        const val LOAD_WINDOW_MS = 60_000L
    }
}

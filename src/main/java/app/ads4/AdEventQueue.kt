package app.ads4

import app.ads5.AdUnitInfo

/**
 * 广告埋点队列 — 单例。
 */
object AdEventQueue {
    val pending = mutableListOf<AdUnitInfo>()
    var ready: Boolean = false

    /** The consumed ads waiting to be reported, as the cache manager names them. */
    val events: MutableList<AdUnitInfo> get() = pending

    /** Whether a full-screen ad is on screen, under the names its listeners use. */
    var pageReadyState: Boolean
        get() = ready
        set(value) { ready = value }

    /** No other full-screen ad may show while one is on screen. */
    val disabled: Boolean get() = ready

    fun removeEventsForPage(page: String) = removeForPage(page)

    fun clearPage(page: String) = removeForPage(page)

    /** 查看队首，不弹出。 */
    fun peek(): AdUnitInfo? {
        // Returns the oldest entry without removing it, or null when empty.
        return if (pending.isNotEmpty()) pending.first() else null
    }

    /** 移除指定 page 的广告单元 */
    fun removeForPage(page: String) {
        // Removes every entry for that page.
        pending.removeIf { it.page == page }
    }
}

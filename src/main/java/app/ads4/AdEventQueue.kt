package app.ads4

import app.ads5.AdUnitInfo

/**
 * 广告埋点队列 — 单例。
 */
object AdEventQueue {
    val events = mutableListOf<AdUnitInfo>()
    var ready: Boolean = false

    /** 查看队首，不弹出。 */
    fun peek(): AdUnitInfo? {
        // Returns the oldest entry without removing it, or null when empty.
        return if (events.isNotEmpty()) events.first() else null
    }

    /** 移除指定 page 的广告单元 */
    fun removeForPage(page: String) {
        // Removes every entry for that page.
        events.removeIf { it.page == page }
    }
}

/*
 * Decides whether a page's ad config may show now: its interval must have passed and its showNum
 * must not be zero, while a negative showNum skips the count check.
 */
package group.mix.ad.manager

import domain.AdConfig

class IsConfigValidFunction : ((AdConfig) -> Boolean) {

    override fun invoke(config: AdConfig): Boolean {

        // 判断间隔
        if (config.interval > 0) {
            val timestamp = System.currentTimeMillis()
            // The interval is in seconds and the timestamps are in ms: with an interval of 30 and
            // a last show 10,000 ms ago, 10,000 < 30,000 blocks it.
            if ((timestamp - config.lastShowTime) < (config.interval * 1000L)) {
                return false
            }
        }

        // 判断次数
        if (config.showNum >= 0) {
            if (config.showNum < 1) {
                return false
            }
        }

        return true
    }

}

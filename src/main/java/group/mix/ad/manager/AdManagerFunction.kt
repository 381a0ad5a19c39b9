/*
 * Wraps a set of ad-manager callbacks in one function object that branches on the integer `kind`
 * fixed at construction. Each branch casts its argument to one expected type, so a mismatched
 * argument throws `ClassCastException`. Some branches read a candidate's price or priority, or
 * query `MixAdManager2` for page candidates, configs, validation and preloading. The rest accept a
 * config, list, int or `Throwable` and return `Unit`.
 */
package group.mix.ad.manager

import androidx.compose.ui.input.key.c_2
import app.ad.config.AdPoolConfig

class AdManagerFunction(val kind: Int) : (Any?) -> Any? {
    override fun invoke(p: Any?): Any? = when (kind) {
        // A null event or price becomes 0.0, and a NaN price is also mapped to 0.0, so this branch
        // always yields a number.
        10 -> ((p as ConsumeCandidate).adItem.adEvent?.price ?: 0.0).let { value ->
            if (value.isNaN()) 0.0 else value
        }

        14 -> {
            val page = p as String
            val candidates = MixAdManager2.getInstance().candidatesByPage[page]
            // Both a page missing from the map and a page with an empty list give false.
            !candidates.isNullOrEmpty()
        }

        4 -> {
            p as AdPoolConfig
            Unit
        }

        1 -> {
            val error = p as Throwable
            // 只拼接错误信息，不输出
            "fetchAdsConfig failed: ${error.message}"
            Unit
        }

        9 -> {
            val error = p as Throwable
            // 只拼接错误信息，不输出
            "loadAdPoolConfig error: ${error.message}"
            Unit
        }

        5 -> {
            val error = p as Throwable
            // 只拼接错误信息，不输出
            "fetchAdPoolConfig error: ${error.message}"
            Unit
        }

        8 -> {
            p as AdPoolConfig
            Unit
        }

        6 -> {
            p as List<*>
            Unit
        }

        3 -> {
            val error = p as Throwable
            // 只拼接错误信息，不输出
            "userIdSubject error: ${error.message}"
            Unit
        }

        2 -> {
            p as Int
            Unit
        }

        7 -> {
            val error = p as Throwable
            // 只拼接错误信息，不输出
            "getAllConfigFlow error: ${error.message}"
            Unit
        }

        0 -> (p as ConsumeCandidate).source.priority
        11 -> {
            val page = p as String
            MixAdManager2.getPreloader().preloadAd(page)
            Unit
        }

        12 -> {
            val page = p as String
            MixAdManager2.getInstance().getConfigForType(page)
        }

        13 -> {
            val page = p as String
            val manager = MixAdManager2.getInstance()
            val config = manager.getConfigForType(page)
            // Gives false when the page has no config; otherwise returns the validator's result.
            config?.let { manager.validateAdConfig(it) } ?: false
        }

        else -> {
            // Reached for every `kind` not listed above, including values outside 0 to 14. A page
            // named "RewardsPopup" is compared as "rewarded_video", case-insensitively, so the
            // argument "REWARDED_VIDEO" keeps it.
            val adType = p as String
            MixAdManager2.getInstance().getConfiguredPages().filter { page ->
                val pageName = page.page
                (if (pageName == "RewardsPopup") "rewarded_video" else c_2.X(pageName))
                    .equals(adType, ignoreCase = true)
            }.map { it.page }
        }
    }
}

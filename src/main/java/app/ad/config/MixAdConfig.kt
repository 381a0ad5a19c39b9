package app.ad.config

import androidx.databinding.g_2
import com.bumptech.glide.c_2

data class MixAdConfig(
        val page: String,
        val platform: Int,
        val adType: String,
        val adId: String,
        val poolLevel: Int,
        val weight: Int,
) {
    /**
     * Builds an entry with an empty adType, poolLevel 10 and weight 0, e.g. ("p", 1, "id") gives
     * adType "", poolLevel 10, weight 0.
     */
    constructor(page: String,platform: Int, adId: String) : this(page, platform, "", adId, 10, 0)

    /** A pool entry, its level name as the page. */
    constructor(platform: Int, poolLevel: Int, page: String, adType: String, adId: String, weight: Int) :
        this(page, platform, adType, adId, poolLevel, weight)

    // platform and pool level are printed in their named form
    override fun toString(): String =
            "MixAdConfig(page=$page, platform=${g_2.F(platform)}, adType=$adType, adId=$adId, poolLevel=${c_2.B(poolLevel)}, weight=$weight)"
}

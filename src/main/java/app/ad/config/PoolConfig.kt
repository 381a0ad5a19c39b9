package app.ad.config

import androidx.databinding.g_2
import com.bumptech.glide.c_2

/**
 * Unlike MixAdConfig there is no shorter constructor, so weight and poolLevel must always be
 * given.
 */
data class PoolConfig(
        val adType: String,
        val adId: String,
        val adNetwork: Int,
        val weight: Int,
        val poolLevel: Int
) {
    // network and pool level are printed in their named form
    override fun toString(): String =
            "PoolConfig(adType=$adType, adId=$adId, adNetwork=${g_2.F(adNetwork)}, weight=$weight, poolLevel=${c_2.B(poolLevel)})"
}

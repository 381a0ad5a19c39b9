/*
 * Records the loading state of one ad for a page, ad type and network; level defaults to 10, and
 * toString formats network and level through helper calls.
 */
package app.ads5

import androidx.databinding.g_2
import group.mix.ad.domain.LoadingState

data class AdLoadState(
    val page: String, val adType: String, val network: Int, val state: LoadingState, val level: Int = 10
) {
    override fun toString(): String {
        return "AdLoadState(" +
                    "page=$page" +
                    ", adType=$adType" +
                    ", network=${g_2.F(network)}" +
                    ", state=$state" +
                    ", level=${com.bumptech.glide.c_2.B(level)})"
    }
}

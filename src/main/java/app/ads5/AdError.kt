/*
 * Holds one failed ad load: error code and message, platform, ad type and id, request time, and
 * the LoadAdError when there is one; toString passes platform through g_2.F rather than printing
 * the raw number.
 */
package app.ads5

import androidx.databinding.g_2
import com.google.android.gms.ads.LoadAdError

data class AdError(
    val code: Int,
    val message: String,
    val platform: Int,
    val adType: String,
    val adId: String,
    val requestTime: Long,
    val raw: LoadAdError?
) {
    override fun toString(): String {
        return "AdError(" +
                    "code=$code" +
                    ", message=$message" +
                    ", platform=${g_2.F(platform)}" +
                    ", adType=$adType" +
                    ", adId=$adId" +
                    ", requestTime=$requestTime" +
                    ", raw=$raw)"
    }
}

/*
 * Reads the device's advertising ID and limit-ad-tracking flag from Google Play services and wraps
 * them in AdvertisingIdInfo. A null ID becomes an empty string, and any exception yields a fixed
 * fallback value instead of propagating.
 */
package group.deny.platform_google

import android.content.Context
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import group.deny.platform_api.AdvertisingIdInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GmsInstallReferrer {
    /**
     * The Play services lookup blocks, so it is moved onto Dispatchers.IO; callers must invoke
     * this from a coroutine.
     */
    suspend fun getAdvertisingIdInfo(context: Context): AdvertisingIdInfo = withContext(Dispatchers.IO) {
        try {
            val advertisingIdInfo = AdvertisingIdClient.getAdvertisingIdInfo(context)
            AdvertisingIdInfo(
                advertisingIdInfo.id.orEmpty(),
                advertisingIdInfo.isLimitAdTrackingEnabled
            )
        } catch (e: Exception) {
            e.message
            AdvertisingIdInfo("", false)
        }
    }
}

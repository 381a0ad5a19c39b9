package group.deny.platform_api

/** The device's advertising id, as GmsInstallReferrer reads it (empty when it can't be read). */
data class AdvertisingIdInfo(val id: String, val isLimitAdTrackingEnabled: Boolean)

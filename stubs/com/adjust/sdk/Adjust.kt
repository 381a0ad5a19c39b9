// Stand-in for the Adjust attribution SDK (com.adjust.sdk, not served by any registry): an attribution service is not
// rebuilt, so events are kept in this process (newest last) and go nowhere.
package com.adjust.sdk

class AdjustEvent(val eventToken: String) {
    val partnerParameters = LinkedHashMap<String, String>()

    fun addPartnerParameter(key: String, value: String) {
        partnerParameters[key] = value
    }
}

object Adjust {
    val trackedEvents = ArrayList<AdjustEvent>()

    @JvmStatic
    fun trackEvent(event: AdjustEvent) {
        synchronized(trackedEvents) { trackedEvents += event }
    }
}

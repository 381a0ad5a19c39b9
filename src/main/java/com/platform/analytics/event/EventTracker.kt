package com.platform.analytics.event

import com.xm.analytics.SensorsEvents
import org.json.JSONObject

/**
 * The old version's event log, handed on to the app's analytics (SensorsEvents): an event with the user and its values.
 */
object EventTracker {
    fun logEvent(name: String, userId: Int, values: Map<String, String>) {
        val props = JSONObject(values).put("user_id", userId)
        SensorsEvents.sensorsApi?.track(name, props)
    }
}

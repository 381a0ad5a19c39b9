package app.tracking.firebase.event

import android.os.Bundle
import com.xm.analytics.SensorsEvents
import org.json.JSONObject

/**
 * The old version's store events (screen views, purchases), handed on to the app's analytics (SensorsEvents): the
 * app has no Firebase analytics of its own.
 */
object FirebaseEventLogger {
    val mFirebase = this

    fun logEvent(name: String, params: Bundle?) {
        val props = JSONObject()
        params?.keySet()?.forEach { props.put(it, params.get(it)) }
        SensorsEvents.sensorsApi?.track(name, props)
    }

    /** A purchase's value in micros of its currency (1990000 is 1.99). */
    fun logPurchase(valueMicros: Long, currencyCode: String) {
        SensorsEvents.sensorsApi?.track("purchase", JSONObject().put("value", valueMicros / 1_000_000.0).put("currency", currencyCode))
    }
}

/*
 * Keeps an in-memory table of per-event parameter rules, parsed from a JSON string taken from the
 * settings object returned for the current application id, and answers lookups against it.
 * loadRules rebuilds both rules and processEventNames from that string, and getRestrictiveParam
 * scans a copy of rules for the event and parameter names. Both methods return at once while
 * FensaTix reports this object as crashed. Both ignore ordinary exceptions and pass any other
 * Throwable to FensaTix.reportCrash. Lookups return null until loadRules has added a matching
 * rule.
 */
package app.analytics

import com.facebook.internal.c0_2
import com.facebook.internal.e0_2
import com.facebook.internal.p0_2
import com.facebook.FacebookSdk
import fensatix.FensaTix
import org.json.JSONObject
import java.util.HashMap
import java.util.concurrent.CopyOnWriteArraySet

object RestrictiveEventRules {

    /**
     * One entry per event key whose JSON object has a restrictive_param object. loadRules clears
     * and refills it, and getRestrictiveParam reads it only through a copy.
     */
    val rules = ArrayList<RestrictiveRule>()
    /**
     * Event keys whose JSON object has a process_event_name entry, whatever its value. As a
     * copy-on-write set, an iteration keeps its snapshot even if loadRules clears the set
     * meanwhile.
     */
    val processEventNames = CopyOnWriteArraySet<String>()
    var initialized = false

    fun getRestrictiveParam(eventName: String, paramName: String): String? {
        if (FensaTix.isCrashed(this)) return null
        try {
            // The loop works on a copy, so a concurrent clear and refill in loadRules cannot
            // change the list it is walking.
            val rulesSnapshot = ArrayList(rules)
            for (rule in rulesSnapshot) {
                if (rule == null || eventName != rule.eventName) {
                    continue
                }
                // The first key equal to paramName wins. For example, a rule for "purchase" with
                // {"email": "1"} returns "1" for ("purchase", "email"). An unknown event or
                // parameter falls through to null.
                for (key in rule.restrictiveParams.keys) {
                    if (paramName == key) return rule.restrictiveParams[key]
                }
            }
        } catch (e: Exception) {
            // ordinary exceptions are ignored; only other throwables reach the crash shield
        } catch (th: Throwable) {
            FensaTix.reportCrash(this, th)
        }
        return null
    }

    fun loadRules() {
        if (FensaTix.isCrashed(this)) return
        try {
            val appSettings: c0_2? = e0_2.h(FacebookSdk.getApplicationId(), false)
            if (appSettings != null) {
                val restrictiveEventJSON: String? = appSettings.m
                if (restrictiveEventJSON != null && restrictiveEventJSON.isNotEmpty()) {
                    val rulesJSON = JSONObject(restrictiveEventJSON)
                    // The collections are cleared only after the string has parsed, so unparseable
                    // JSON keeps the previous rules. An exception on a later entry stops the loop
                    // with only the earlier entries added.
                    rules.clear()
                    processEventNames.clear()
                    val keys = rulesJSON.keys()
                    while (keys.hasNext()) {
                        val key = keys.next()
                        val `object` = rulesJSON.getJSONObject(key)
                        if (`object` != null) {
                            val restrictiveParams = `object`.optJSONObject("restrictive_param")
                            var params = HashMap<String, String>()
                            val rule = RestrictiveRule()
                            rule.eventName = key
                            rule.restrictiveParams = params
                            // An entry without restrictive_param is not added to rules, but its
                            // key can still enter processEventNames below.
                            if (restrictiveParams != null) {
                                params = p0_2.j(restrictiveParams)
                                rule.restrictiveParams = params
                                rules.add(rule)
                            }
                            if (`object`.has("process_event_name")) {
                                processEventNames.add(key)
                            }
                        }
                    }
                }
            }
        } catch (e: Exception) {
            // ordinary exceptions are ignored; only other throwables reach the crash shield
        } catch (th: Throwable) {
            FensaTix.reportCrash(this, th)
        }
    }
}

// Stand-in for the Adjust SDK (not served): an event with its partner parameters, as the app fills it.
package com.adjust.sdk;

import java.util.LinkedHashMap;
import java.util.Map;

public class AdjustEvent {
    public final String eventToken;
    public final Map<String, String> partnerParameters = new LinkedHashMap<>();

    public AdjustEvent(String eventToken) { this.eventToken = eventToken; }

    public void addPartnerParameter(String key, String value) { partnerParameters.put(key, value); }
}

// Stand-in for the Adjust SDK (not served; attribution services are not rebuilt): revenue records are kept in
// memory, as no Adjust server can be reached here.
package com.adjust.sdk;

import java.util.ArrayList;
import java.util.List;

public final class Adjust {
    public static final List<AdjustAdRevenue> tracked = new ArrayList<>();

    private Adjust() {}

    public static void trackAdRevenue(AdjustAdRevenue revenue) { tracked.add(revenue); }

    /** Events (the Facebook sign-in's), kept likewise. */
    public static final List<AdjustEvent> trackedEvents = new ArrayList<>();

    public static void trackEvent(AdjustEvent event) { trackedEvents.add(event); }
}

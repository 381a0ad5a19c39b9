// Stand-in for the Adjust SDK (not served; attribution services are not rebuilt): revenue records are kept in
// memory, as no Adjust server can be reached here.
package com.adjust.sdk;

import java.util.ArrayList;
import java.util.List;

public final class Adjust {
    public static final List<AdjustAdRevenue> tracked = new ArrayList<>();

    private Adjust() {}

    public static void trackAdRevenue(AdjustAdRevenue revenue) { tracked.add(revenue); }
}

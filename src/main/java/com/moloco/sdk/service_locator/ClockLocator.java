/*
 * Holds a single lazily created clock instance, cached after first access.
 */
package com.moloco.sdk.service_locator;

import kotlin.Lazy;
import kotlin.LazyKt;

public abstract class ClockLocator {
    public static final Lazy lazyClock = LazyKt.lazy(new ServiceFactory(20));
}

/*
 * Holds seven lazily built session-level services: one uses an AppInfo initializer and six use
 * ServiceFactory with arguments 0 to 5. Two getters cast the session and network values to their
 * interfaces.
 */
package com.moloco.sdk.service_locator;

import com.moloco.sdk.internal.AppInfo;
import com.moloco.sdk.internal.services.ConnectivityService;
import com.moloco.sdk.internal.services.DeviceInfoProvider;

import kotlin.Lazy;
import kotlin.LazyKt;

public abstract class SessionServiceLocator {
    public static final Lazy lazySession = LazyKt.lazy(new AppInfo(29));
    public static final Lazy lazyNetwork = LazyKt.lazy(new ServiceFactory(0));
    public static final Lazy lazyStorage = LazyKt.lazy(new ServiceFactory(1));
    /**
     * This is a separate field from ClockLocator.lazyClock; EventsLocator reads this one as its
     * BatteryService dependency.
     */
    public static final Lazy lazyClock = LazyKt.lazy(new ServiceFactory(2));
    public static final Lazy lazyScheduler = LazyKt.lazy(new ServiceFactory(3));
    public static final Lazy lazyIdentity = LazyKt.lazy(new ServiceFactory(4));
    public static final Lazy lazyConfig = LazyKt.lazy(new ServiceFactory(5));

    public static DeviceInfoProvider getSessionService() {
        return (DeviceInfoProvider) lazySession.getValue();
    }

    public static ConnectivityService getNetworkService() {
        return (ConnectivityService) lazyNetwork.getValue();
    }
}

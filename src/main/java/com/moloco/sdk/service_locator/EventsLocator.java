/*
 * Exposes three lazily built services and assembles an event tracker from dependencies held in
 * several locator classes. Building the tracker forces initialization of every Lazy it reads, in
 * argument order.
 */
package com.moloco.sdk.service_locator;

import com.moloco.sdk.internal.services.BatteryService;
import com.moloco.sdk.internal.services.PermissionService;
import com.moloco.sdk.internal.services.StorageService;
import com.moloco.sdk.internal.services.events.EventTracker;
import com.moloco.sdk.internal.services.events.EventTrackerImpl;
import com.moloco.sdk.internal.services.proto.ProtoSerializer;
import com.moloco.sdk.internal.services.usertracker.UserTrackerService;

import kotlin.Lazy;
import kotlin.LazyKt;

public abstract class EventsLocator {
    public static final Lazy lazyFirst = LazyKt.lazy(new ServiceFactory(21));
    public static final Lazy lazySecond = LazyKt.lazy(new ServiceFactory(22));
    public static final Lazy lazyThird = LazyKt.lazy(new ServiceFactory(23));

    /**
     * Returns a new EventTrackerImpl on each call; only the dependencies are shared. The arguments
     * are positional, so note that SessionServiceLocator.lazyClock and ServicesLocator.lazySecond
     * are different fields from the same-named ones in ClockLocator and in this class. A value of
     * the wrong type throws ClassCastException.
     */
    public static EventTrackerImpl createEventTracker() {
        return new EventTrackerImpl(
                SessionServiceLocator.getSessionService(),
                (PermissionService) NetworkLocator.lazyEventsSocket.getValue(),
                SessionServiceLocator.getNetworkService(),
                (BatteryService) SessionServiceLocator.lazyClock.getValue(),
                (UserTrackerService) lazySecond.getValue(),
                (StorageService) SessionServiceLocator.lazyStorage.getValue(),
                (ProtoSerializer) ServicesLocator.lazySecond.getValue(),
                (EventTracker) lazyThird.getValue()
                );
    }
}

/*
 * Holds four lazily built networking services, each created on the first getValue and then reused.
 * Two typed getters expose the HTTP client and the persistent transport.
 */
package com.moloco.sdk.service_locator;

import com.moloco.sdk.xenoss.sdkdevkit.android.persistenttransport.PersistentTransportClient;

import kotlin.Lazy;
import kotlin.LazyKt;

public abstract class NetworkLocator {
    public static final Lazy lazyHttpClient = LazyKt.lazy(new ServiceFactory(16));
    public static final Lazy lazyEventsSocket = LazyKt.lazy(new ServiceFactory(17));
    public static final Lazy lazyRetry = LazyKt.lazy(new ServiceFactory(18));
    public static final Lazy lazyPersistentTransport = LazyKt.lazy(new ServiceFactory(19));

    public static io.ktor.client.a_2 getHttpClient() {
        return (io.ktor.client.a_2) lazyHttpClient.getValue();
    }

    /**
     * Returns the same cached client on every call after the first; if the initializer throws, it
     * runs again on the next access.
     */
    public static PersistentTransportClient getPersistentTransport() {
        return (PersistentTransportClient) lazyPersistentTransport.getValue();
    }
}

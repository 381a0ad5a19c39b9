/*
 * Holds a singleton instance, a volatile slot for a cached SDK service, and three lazily built
 * services.
 */
package com.moloco.sdk.service_locator;

import com.moloco.sdk.internal.SdkService;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class SingletonLocator {

    public static final SingletonLocator INSTANCE = new SingletonLocator();

    /**
     * Volatile, so a write made on one thread is visible to readers on other threads.
     */
    public static volatile SdkService cachedSdkService;

    public static final Lazy lazyFirst = LazyKt.lazy(new ServiceFactory(6));
    public static final Lazy lazySecond = LazyKt.lazy(new ServiceFactory(7));
    public static final Lazy lazyThird = LazyKt.lazy(new ServiceFactory(8));
}

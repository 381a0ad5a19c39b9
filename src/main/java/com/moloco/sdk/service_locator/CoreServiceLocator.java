/*
 * Holds five lazily initialized shared services and two typed getters that read them. Each Lazy
 * runs its initializer on the first getValue and returns the cached result after that.
 */
package com.moloco.sdk.service_locator;

import com.moloco.sdk.internal.AppInfo;
import com.moloco.sdk.internal.error.ErrorReportingService;
import com.moloco.sdk.internal.services.PlatformService;

import kotlin.Lazy;
import kotlin.LazyKt;

public abstract class CoreServiceLocator {
    public static final Lazy lazyPlatformService = LazyKt.lazy(new AppInfo(22));
    public static final Lazy lazyErrorHandler = LazyKt.lazy(new AppInfo(23));
    public static final Lazy lazyPlatform = LazyKt.lazy(new AppInfo(24));
    public static final Lazy lazyError = LazyKt.lazy(new AppInfo(25));
    public static final Lazy lazyLogger = LazyKt.lazy(new AppInfo(26));

    /**
     * Reads lazyPlatform and casts it, so the first call triggers that initializer.
     */
    public static PlatformService getPlatformService() {
        return (PlatformService) lazyPlatform.getValue();
    }

    public static ErrorReportingService getErrorHandler() {
        return (ErrorReportingService) lazyError.getValue();
    }
}

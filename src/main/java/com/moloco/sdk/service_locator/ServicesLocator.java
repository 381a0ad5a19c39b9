/*
 * Holds five lazily built shared services, plus a factory method for renderer options and a typed
 * getter over the first service.
 */
package com.moloco.sdk.service_locator;

import com.moloco.sdk.internal.services.TimeService;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.RendererOptions;

import kotlin.Lazy;
import kotlin.LazyKt;

public abstract class ServicesLocator {
    public static final Lazy lazyFirst = LazyKt.lazy(new ServiceFactory(11));
    public static final Lazy lazySecond = LazyKt.lazy(new ServiceFactory(12));
    public static final Lazy lazyThird = LazyKt.lazy(new ServiceFactory(13));
    public static final Lazy lazyFourth = LazyKt.lazy(new ServiceFactory(14));

    public static final Lazy lazyFifth = LazyKt.lazy(new ServiceFactory(15));

    /**
     * Builds a new RendererOptions on every call instead of caching it in a Lazy.
     */
    public static RendererOptions createRendererOptions() {
        return new RendererOptions(com.facebook.appevents.g_2.c(null));
    }

    /**
     * Casts lazyFirst's value to TimeService.
     */
    public static TimeService getDeviceService() {
        return (TimeService) lazyFirst.getValue();
    }
}

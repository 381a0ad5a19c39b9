/*
 * Holds lazily created media configuration and media cache instances, each built once on first
 * access.
 */
package com.moloco.sdk.service_locator;

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.MediaConfig;

import kotlin.Lazy;
import kotlin.LazyKt;

public abstract class MediaLocator {
    public static final Lazy lazyMediaConfig = LazyKt.lazy(new ServiceFactory(9));
    public static final Lazy lazyMediaCache = LazyKt.lazy(new ServiceFactory(10));

    /**
     * Casts the cached config; the first call runs its initializer.
     */
    public static MediaConfig getMediaConfig() {
        return (MediaConfig) lazyMediaConfig.getValue();
    }
}

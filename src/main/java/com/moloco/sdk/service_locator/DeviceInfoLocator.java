/*
 * Holds one lazily created device-info instance, built on first access and cached.
 */
package com.moloco.sdk.service_locator;

import com.moloco.sdk.internal.AppInfo;

import kotlin.Lazy;
import kotlin.LazyKt;

public abstract class DeviceInfoLocator {
    public static final Lazy lazyDeviceInfo = LazyKt.lazy(new AppInfo(28));
}

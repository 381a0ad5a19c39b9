/*
 * Supplies ad renderers: one shared renderer built lazily through DevKitRendererLocator, and new
 * AdRendererImpl instances wired to the shared media cache and the core error handler.
 */
package com.moloco.sdk.service_locator

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.AdRendererImpl
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.MediaCacheRepository

internal object RendererLocator {

    /**
     * Built once, on the first read of value, under Kotlin's default synchronized lazy mode.
     */
    val lazyDependency = lazy {
        dependency()
    }

    private fun dependency(): Any {
        return DevKitRendererLocator.createRenderer()
    }

    fun createRenderer(): AdRendererImpl {
        // Throws ClassCastException if MediaLocator's lazy cache holds anything but a
        // MediaCacheRepository.
        return AdRendererImpl(
            mediaCacheRepository = MediaLocator.lazyMediaCache.value as MediaCacheRepository,
            errorReportingService = CoreServiceLocator.getErrorHandler(),
        )
    }
}

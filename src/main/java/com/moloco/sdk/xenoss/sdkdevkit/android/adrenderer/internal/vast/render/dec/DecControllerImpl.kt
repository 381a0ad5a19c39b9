/*
 * Builds the controller for one DEC ad from its DecData and optional VastRenderParams.
 * Construction copies the ad id and trackers into a BookDetailHolder. It turns each optional show,
 * click and view tracking URL into a list of zero or one entries for the ComponentContainer. It
 * also creates a VastRenderer that shares the controller's main-thread coroutine scope. stateFlow
 * and reset delegate to renderState, events leave through the public events shared flow, and
 * destroy ends the scope and the renderer together.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.dec

import android.content.Context
import androidx.compose.runtime.snapshots.b0
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.RevenueListener
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.BookDetailHolder
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.DecData
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ExternalLinkHandler
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.inlineInstall.InlineInstallListener
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.VastRenderParams
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.VastRenderer
import com.moloco.sdk.xenoss.sdkdevkit.android.core.services.CustomUserEventBuilderService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.v2_2
import app.mapper.ComponentContainer

/**
 * [DecController] that owns its coroutine scope, its event flow and a [VastRenderer].
 */
internal class DecControllerImpl(
    private val decData: DecData,
    renderParams: VastRenderParams?,
    initialState: Int,
    context: Context,
    customUserEventBuilderService: CustomUserEventBuilderService,
    externalLinkHandler: ExternalLinkHandler,
    private val linkHandler: InlineInstallListener,
) : DecController, RevenueListener {

    /**
     * Declared before renderState and vastRenderer because Kotlin initializes properties in
     * declaration order and both receive this scope while being constructed; if it were moved
     * below them, they would get null.
     */
    private val scope = CoroutineScope(Dispatchers.Main)
    private val renderState = b0(scope, initialState)

    /** Flow of internal events emitted by the controller. */
    val events = MutableSharedFlow<DecEvent>()

    /** Flow exposed by [renderState]. */
    override fun stateFlow(): v2_2<*> = renderState.d

    /** Resets [renderState]. */
    override fun reset() {
        renderState.reset()
    }

    override fun destroy() {
        // Cancelling the shared scope first stops coroutines running in it, including any the
        // renderer started there, before the renderer is destroyed; coroutines launched in it
        // afterwards are cancelled at once.
        scope.cancel()
        vastRenderer.destroy()
    }

    val adId: String = decData.adId
    val trackingData = BookDetailHolder(
        impressionTrackers = decData.impressionTrackers,
        clickTrackers = decData.clickTrackers,
        clickThroughUrl = decData.clickThroughUrl,
        completionTrackers = decData.completionTrackers
    )
    /**
     * A null tracking URL becomes an empty list and a non-null one becomes a single-item list; for
     * example, showTrackingUrl = null with clickTrackingUrl set gives showEvents = emptyList() and
     * clickEvents with one entry.
     */
    val eventTracker =
        ComponentContainer(
            actionHandler = customUserEventBuilderService,
            showEvents = decData.showTrackingUrl?.let { listOf(it) } ?: emptyList(),
            clickEvents = decData.clickTrackingUrl?.let { listOf(it) } ?: emptyList(),
            viewEvents = decData.viewTrackingUrl?.let { listOf(it) } ?: emptyList()
        )

    private val eventsFlow = events

    /**
     * With renderParams null, the model, width, height and url arguments are all null; the last
     * two arguments are always null here.
     */
    val vastRenderer = VastRenderer(
        renderParams?.vastModel,
        renderParams?.width,
        renderParams?.height,
        renderParams?.url,
        scope,
        context,
        customUserEventBuilderService,
        externalLinkHandler,
        null,
        null
    )
}

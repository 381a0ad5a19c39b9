/*
 * Forwards one fixed DecEvent into the controller's events shared flow per invocation; that flow
 * has no replay or buffer, so the event is lost when nothing is collecting.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.dec

internal class DecControllerImplOnEventLambda(
    private val controller: DecControllerImpl,
    private val event: DecEvent,
) {
    suspend operator fun invoke() {
        controller.events.emit(event)
    }
}

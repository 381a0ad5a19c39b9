/*
 * Signals a skip by emitting Unit into the handler's events flow each time it is invoked,
 * suspending until that emit returns.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.events.handlers

internal class SkipButtonHandleEventLambda(
    private val handler: ActionHandler,
) {
    suspend operator fun invoke() {
        handler.events.emit(Unit)
    }
}

/*
 * Suspends while watching visibleState through snapshotFlow, which emits the current Boolean first
 * and then only when a tracked change yields a different value. Each value goes to a
 * FlowValueCollector built from canClose and 1, and collection runs until its coroutine is
 * cancelled or the collector throws.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.webview

import androidx.compose.runtime.snapshotFlow
import androidx.compose.runtime.z0
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.FlowValueCollector
import kotlinx.coroutines.flow.h2_2

internal class AdWebViewCollectLambda(
    private val visibleState: z0<Boolean>,
    private val canClose: h2_2<Boolean>,
) {
    suspend operator fun invoke() {
        snapshotFlow { visibleState.isVisible }
            .collect(FlowValueCollector(canClose, 1))
    }

    companion object {
        /**
         * The read happens inside the snapshotFlow block, so this is the read that snapshotFlow
         * tracks for changes.
         */
        private val z0<Boolean>.isVisible
            inline get() = value
    }
}

/*
 * Captures a loader, a parsed native response and a time value, then on invocation suspends while
 * the loader fetches that response's assets.
 */
package com.moloco.sdk.internal.publisher.nativead

import com.moloco.sdk.internal.OperationResult
import com.moloco.sdk.internal.publisher.nativead.model.NativeOrtbResponse

internal class FetchAssetsLambda(
    private val loader: NativeAdLoader,
    private val ortbResponse: NativeOrtbResponse,
    private val timeMillis: Long,
) {
    suspend operator fun invoke(): OperationResult {
        return loader.fetchAssets(ortbResponse, timeMillis)
    }
}

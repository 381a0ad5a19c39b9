/*
 * Holds the three outputs of a successful load: the parsed bid, its parsed native response and the
 * prepared assets.
 */
package com.moloco.sdk.internal.publisher.nativead

import com.moloco.sdk.internal.ortb.model.Bid
import com.moloco.sdk.internal.publisher.nativead.model.NativeOrtbResponse
import com.moloco.sdk.internal.publisher.nativead.model.PreparedNativeAssets

internal data class LoadedNativeAd(
    val bid: Bid,
    val ortbResponse: NativeOrtbResponse,
    val preparedAssets: PreparedNativeAssets,
)

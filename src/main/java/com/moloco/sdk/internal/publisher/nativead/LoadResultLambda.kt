/*
 * Reports a parsed bid to the listener with ad info built from the loader's ad unit id and the
 * bid's price and source, plus the start time and ad model.
 */
package com.moloco.sdk.internal.publisher.nativead

import com.moloco.sdk.internal.ortb.model.Bid
import com.moloco.sdk.internal.publisher.AdLoadListener
import com.moloco.sdk.publisher.createAdInfo

class LoadResultLambda(
    private val listener: AdLoadListener,
    private val loader: NativeAdLoader,
    private val bid: Bid,
    private val startTimeMillis: Long,
) {
    operator fun invoke() {
        listener.onBidParsed(
            createAdInfo(loader.adUnitId, bid.price, bid.adSource),
            startTimeMillis,
            bid.ext.adModel,
        )
    }
}

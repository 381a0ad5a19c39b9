/*
 * Binds a listener to a load error and an ad model so the failure callback can be fired later with
 * no arguments.
 */
package com.moloco.sdk.internal.publisher.nativead

import com.moloco.sdk.internal.AdLoadError
import com.moloco.sdk.internal.ortb.model.AdModel
import com.moloco.sdk.internal.publisher.AdLoadListener

class FireAdLoadFailedLambda(
    private val listener: AdLoadListener,
    private val adRequest: AdLoadError,
    private val adModel: AdModel,
) {
    operator fun invoke() {
        listener.onAdLoadFailed(adRequest, adModel)
    }
}

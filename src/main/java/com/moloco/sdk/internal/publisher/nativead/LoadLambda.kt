/*
 * Runs one native ad load as a chain: it records timer and attempt metrics, parses the bid,
 * reports it on the main thread, parses the markup into a native response, then fetches assets.
 * Each step returns a Result, and the first failure ends the chain and is returned unchanged.
 */
package com.moloco.sdk.internal.publisher.nativead

import com.moloco.sdk.acm.CountEvent
import com.moloco.sdk.acm.TimerEvent
import com.moloco.sdk.internal.client_metrics_data.CountMetric
import com.moloco.sdk.internal.client_metrics_data.MetricTag
import com.moloco.sdk.internal.publisher.AdLoadListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class LoadLambda(
    private val loader: NativeAdLoader,
    private val timerEvent: TimerEvent,
    private val bidResponseJson: String,
    private val listener: AdLoadListener,
) {
    suspend operator fun invoke(): Result<LoadedNativeAd> {
        // Taken before any parsing, so the bid-parsed callback and asset fetching measure from the
        // same start time.
        val startTimeMillis = System.currentTimeMillis()
        timerEvent.start()
        loader.metricsRecorder.recordTimerEvent(loader.loadTimerEvent)
        val loadAttempt = CountEvent(CountMetric.LoadAdAttempt.metricName())
        loadAttempt.withTag(MetricTag.AdType.tagName(), loader.adFormat.name.lowercase())
        loader.metricsRecorder.recordCountEvent(loadAttempt)

        val bid = loader.handleBidParsing(bidResponseJson, timerEvent, listener)
            .getOrElse { return Result.failure(it) }

        // Report the parsed bid to the listener on the main thread.
        withContext(Dispatchers.Main) {
            LoadResultLambda(listener, loader, bid, startTimeMillis)()
        }

        // Reads the markup and ad model from the bid parsed above, so this step cannot run before
        // bid parsing succeeds.
        val ortbResponse = loader.handleOrtbParsing(bid.adMarkup, bid.ext.adModel, listener)
            .getOrElse { return Result.failure(it) }

        val preparedAssets = loader.handleAssetsFetching(bid.ext.adModel, ortbResponse, listener, startTimeMillis)
            .getOrElse { return Result.failure(it) }

        return Result.success(LoadedNativeAd(bid, ortbResponse, preparedAssets))
    }
}

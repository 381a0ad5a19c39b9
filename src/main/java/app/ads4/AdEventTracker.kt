/*
 * Builds AdEvent records with shared defaults and reports ad lifecycle stages (inventory,
 * response, impression, click, close, reward, revenue) to the SensorsEvents analytics client as
 * JSON properties, with revenue also sent to Adjust. Every track method does nothing unless sink
 * is set, so setting sink must come before any reporting. Per-ad reports read the fields of an
 * AdEvent from createAdEvent, and reusing one AdEvent across stages keeps ad_uuid equal in each
 * report. Inventory and generic events need no AdEvent. When SensorsEvents.sensorsDataApi is null,
 * the JSON is built and then dropped.
 */
package app.ads4

import ads.config.AdEventSink
import app.ads5.AdEvent
import androidx.compose.ui.input.key.c_2
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustAdRevenue
import com.xm.analytics.SensorsEvents
import org.json.JSONObject
import java.util.UUID

/**
 * Helper for creating and tracking AdEvents consistently.
 */
object AdEventTracker {

    /** 广告事件外部接收口 */
    var sink: AdEventSink? = null

    /**
     * Create a `AdEvent` with common defaults.
     * [mediationIndex] is 0 = admob, otherwise max.
     */
    fun createAdEvent(
        page: String,
        id: String,
        adType: String,
        price: Double = 0.0,
        success: Boolean,
        errorCode: String = "",
        errorMsg: String = "",
        adTime: Long = 0L,
        currency: String = "USD",
        precisionType: Int = -1,
        adUuid: String? = null,
        sourceId: String? = null,
        source: String? = null,
        mediationIndex: Int,
    ): AdEvent {
        // Only index 0 gives admob; any other value, such as 1, 2 or -1, gives max. trackAdRevenue
        // later picks the Adjust source from this string.
        val mediation = if (mediationIndex == 0) "admob" else "max"
        // Without adUuid a new random UUID is made, so two calls for one ad that pass no id get
        // different uuids. On success resultCode is forced to "200" and message emptied, whatever
        // errorCode and errorMsg hold. On failure errorCode is used as is, even when empty. adType
        // fills both adPageType and adType, and a null source or sourceId becomes "".
        return AdEvent(
            adUuid = adUuid ?: UUID.randomUUID().toString(),
            page = if (c_2.f0(page)) "RewardsPopup" else page,
            adId = id,
            adPageType = adType,
            adType = adType,
            resultCode = if (success) "200" else errorCode,
            mediation = mediation,
            message = if (success) "" else errorMsg,
            price = price,
            source = source ?: "",
            sourceId = sourceId ?: "",
            adTime = adTime,
            currency = currency,
            precisionType = precisionType,
        )
    }

    /** Set while the ad events are received (the sink is set). */
    val isInitialized: AdEventSink? get() = sink

    /** [createAdEvent] under the parameter names the app-open and revenue listeners use. */
    fun createAdEvent(
        page: String,
        adId: String,
        adPageType: String,
        price: Double = 0.0,
        isSuccess: Boolean,
        errorCode: String = "",
        errorMsg: String = "",
        currency: String = "USD",
        precisionType: Int = -1,
        requestId: String? = null,
        adTraffic: String? = null,
        adNetwork: String? = null,
        mediationType: Int,
    ): AdEvent = createAdEvent(page = page, id = adId, adType = adPageType, price = price, success = isSuccess,
        errorCode = errorCode, errorMsg = errorMsg, currency = currency, precisionType = precisionType,
        adUuid = requestId, sourceId = adTraffic, source = adNetwork, mediationIndex = mediationType)

    /** The inventory report as its callers name it; the first argument is unused. */
    fun ad_inventory(unused: Int, page: String, resultCode: String) = trackAdInventory(page, resultCode)

    /**
     * Same as ad_inventory: adType stays null, so trackAdInventory derives the type from the page.
     */
    fun track(unused: Int, page: String, resultCode: String) = trackAdInventory(page, resultCode)

    /**
     * Arguments pass straight through in trackEvent's order.
     */
    fun report(eventName: String, page: String, adType: String, data: String) = trackEvent(eventName, page, adType, data)

    /**
     * A null event returns before the sink check, so nothing is reported.
     */
    fun trackAdClick(adEvent: AdEvent?) {
        if (adEvent == null) return
        // The block runs only while sink is set; no method of sink is called inside it.
        sink?.let { sink ->
            val errors = JSONObject().apply {
                // Click, close, impression and reward send this same eleven-key set, so a field
                // added to one of them is missing from the others unless each is changed.
                put("ad_uuid", adEvent.adUuid)
                put("ad_position", adEvent.page)
                put("ad_placement_id", adEvent.adId)
                put("ad_type", adEvent.adType)
                put("ad_from_type", adEvent.adPageType)
                put("ad_result_code", adEvent.resultCode)
                put("ad_mediation", adEvent.mediation)
                put("ad_message", adEvent.message)
                put("ad_price", adEvent.price)
                put("ad_source", adEvent.source)
                put("ad_source_id", adEvent.sourceId)
            }
            // Nothing is sent when sensorsDataApi is null, and no error is raised.
            SensorsEvents.sensorsDataApi?.track("sk_ad_click", errors)
        }
    }

    /**
     * Same payload as trackAdClick; only the event name sk_ad_close differs.
     */
    fun trackAdClose(adEvent: AdEvent?) {
        if (adEvent == null) return
        sink?.let { sink ->
            val errors = JSONObject().apply {
                put("ad_uuid", adEvent.adUuid)
                put("ad_position", adEvent.page)
                put("ad_placement_id", adEvent.adId)
                put("ad_type", adEvent.adType)
                put("ad_from_type", adEvent.adPageType)
                put("ad_result_code", adEvent.resultCode)
                put("ad_mediation", adEvent.mediation)
                put("ad_message", adEvent.message)
                put("ad_price", adEvent.price)
                put("ad_source", adEvent.source)
                put("ad_source_id", adEvent.sourceId)
            }
            SensorsEvents.sensorsDataApi?.track("sk_ad_close", errors)
        }
    }

    /**
     * The event name is chosen by the caller, and data is sent as one plain string under
     * event_data, not parsed as JSON.
     */
    fun trackEvent(eventName: String, page: String, adType: String, data: String) {
        sink?.let { sink ->
            val errors = JSONObject().apply {
                put("ad_position", page)
                put("ad_type", adType)
                put("event_data", data)
            }
            SensorsEvents.sensorsDataApi?.track(eventName, errors)
        }
    }

    /**
     * Same payload as trackAdClick, sent as sk_ad_impression.
     */
    fun trackAdImpression(adEvent: AdEvent?) {
        if (adEvent == null) return
        sink?.let { sink ->
            val errors = JSONObject().apply {
                put("ad_uuid", adEvent.adUuid)
                put("ad_position", adEvent.page)
                put("ad_placement_id", adEvent.adId)
                put("ad_type", adEvent.adType)
                put("ad_from_type", adEvent.adPageType)
                put("ad_result_code", adEvent.resultCode)
                put("ad_mediation", adEvent.mediation)
                put("ad_message", adEvent.message)
                put("ad_price", adEvent.price)
                put("ad_source", adEvent.source)
                put("ad_source_id", adEvent.sourceId)
            }
            SensorsEvents.sensorsDataApi?.track("sk_ad_impression", errors)
        }
    }

    /**
     * 广告库存埋点。
     * @param page 广告位/来源
     * @param resultCode 结果码
     * @param adType 广告类型（可选，默认根据 page 自动解析）
     */
    fun trackAdInventory(page: String, resultCode: String, adType: String? = null) {
        // As in createAdEvent, the position becomes RewardsPopup when c_2.f0(page) is true.
        sink?.let { sink ->
            val pageName = if (c_2.f0(page)) "RewardsPopup" else page
            // An explicit adType wins, even "", which sends an empty ad_type; only null falls back
            // to c_2.X(page).
            val type = adType ?: c_2.X(page)
            val errors = JSONObject().apply {
                // Each inventory report gets its own random uuid, so it shares no ad_uuid with the
                // AdEvent later reported for the same page.
                put("ad_uuid", UUID.randomUUID().toString())
                put("ad_position", pageName)
                put("ad_type", type)
                put("ad_result_code", resultCode)
                // Inventory always sends an empty message and no placement, mediation or price.
                put("ad_message", "")
            }
            SensorsEvents.sensorsDataApi?.track("sk_ad_inventory", errors)
        }
    }

    /**
     * Unlike the other per-ad reports this drops ad_from_type and ad_price and adds ad_time, which
     * is 0 unless createAdEvent was given adTime; the second createAdEvent overload never passes
     * it.
     */
    fun trackAdResponse(adEvent: AdEvent?) {
        if (adEvent == null) return
        sink?.let { sink ->
            val errors = JSONObject().apply {
                put("ad_uuid", adEvent.adUuid)
                put("ad_position", adEvent.page)
                put("ad_placement_id", adEvent.adId)
                put("ad_type", adEvent.adType)
                put("ad_result_code", adEvent.resultCode)
                put("ad_mediation", adEvent.mediation)
                put("ad_message", adEvent.message)
                put("ad_time", adEvent.adTime)
                put("ad_source", adEvent.source)
                put("ad_source_id", adEvent.sourceId)
            }
            SensorsEvents.sensorsDataApi?.track("sk_ad_response", errors)
        }
    }

    fun trackAdRevenue(adEvent: AdEvent?) {
        if (adEvent == null) return
        // Mediation "admob" maps to admob_sdk and every other value to applovin_max_sdk, following
        // the mapping made in createAdEvent.
        sink?.let { sink ->
            // Adjust SDK 广告收益上报
            val adJustRevenue =
                AdjustAdRevenue(if (adEvent.mediation == "admob") "admob_sdk" else "applovin_max_sdk")
            // Adjust gets the price divided by one million, so a price of 2500000.0 is reported as
            // 2.5 in adEvent.currency; the Sensors payload below keeps the raw 2500000.0.
            adJustRevenue.setRevenue(adEvent.price / 1_000_000.0, adEvent.currency)
            adJustRevenue.setAdRevenueNetwork(adEvent.source)
            adJustRevenue.setAdRevenueUnit(adEvent.adId)
            adJustRevenue.setAdRevenuePlacement(adEvent.page)
            // Adjust is called before the Sensors report and runs even when sensorsDataApi is
            // null.
            Adjust.trackAdRevenue(adJustRevenue)

            val errors = JSONObject().apply {
                put("ad_uuid", adEvent.adUuid)
                put("ad_position", adEvent.page)
                put("ad_placement_id", adEvent.adId)
                put("ad_type", adEvent.adType)
                put("ad_from_type", adEvent.adPageType)
                put("ad_result_code", adEvent.resultCode)
                put("ad_mediation", adEvent.mediation)
                put("ad_message", adEvent.message)
                put("ad_price", adEvent.price)
                put("ad_source", adEvent.source)
                put("ad_source_id", adEvent.sourceId)
                // Only revenue carries currency and precisionType; precisionType is -1 when
                // createAdEvent got none.
                put("ad_currency", adEvent.currency)
                put("ad_precisionType", adEvent.precisionType)
            }
            SensorsEvents.sensorsDataApi?.track("sk_ad_revenue", errors)
        }
    }

    /**
     * Same payload as trackAdClick, sent as sk_ad_reward.
     */
    fun trackAdReward(adEvent: AdEvent?) {
        if (adEvent == null) return
        sink?.let { sink ->
            val errors = JSONObject().apply {
                put("ad_uuid", adEvent.adUuid)
                put("ad_position", adEvent.page)
                put("ad_placement_id", adEvent.adId)
                put("ad_type", adEvent.adType)
                put("ad_from_type", adEvent.adPageType)
                put("ad_result_code", adEvent.resultCode)
                put("ad_mediation", adEvent.mediation)
                put("ad_message", adEvent.message)
                put("ad_price", adEvent.price)
                put("ad_source", adEvent.source)
                put("ad_source_id", adEvent.sourceId)
            }
            SensorsEvents.sensorsDataApi?.track("sk_ad_reward", errors)
        }
    }
}

/*
 * Invoking a_2 ignores both its argument and kind. It casts osVersion to a HomeExposureViewModel
 * and sends a banner_show event built from the five string fields plus the current section. It
 * then adds the banner id to bannedBannerIds, removes its timer and returns Unit.
 */
package com.moloco.sdk.acm.http

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import com.briveto.app.ui.home.HomeExposureViewModel
import com.xm.analytics.SensorsEvents
import app.core2.AppGlobals
import org.json.JSONObject

/**
 * The home banner's exposure (its kind 0, Moloco's info headers, is left out with the Moloco SDK): records a "banner_show" analytics event and marks the banner as shown.
 */
class a_2(
    private val appBundle: String?,
    private val appVersion: String?,
    private val appKey: String?,
    private val sdkVersion: String?,
    private val mediator: String?,
    private val osVersion: Any?,
    private val kind: Int,
) : Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? {
            // This cast fails if osVersion is null or another type, before any event is sent.
            val viewModel = osVersion as HomeExposureViewModel
            // toInt throws when the count text is not a plain integer: "12" becomes 12, but "12a"
            // fails.
            val section = AppGlobals.getCountText().toInt()
            // Each !! throws if its field is null, so all five fields must be set before invoke.
            val bannerType = appBundle!!
            val bannerId = appVersion!!
            val bannerPosition = appKey!!
            val eventId = sdkVersion!!
            val groupId = mediator!!
            val json = JSONObject().apply {
                put("banner_type", bannerType)
                put("banner_id", bannerId)
                put("banner_position", bannerPosition)
                put("event_id", eventId)
                put("group_id", groupId)
                // The section goes back to a string after parsing, so a count text of "007" is
                // sent as "7".
                put("section", section.toString())
            }
            val sensors: SensorsDataAPI? = SensorsEvents.api
            // When the API is unset the event is skipped, but the view-model updates below still
            // run.
            sensors?.track("banner_show", json)
            // These updates come after tracking, so any earlier failure leaves the banner unmarked
            // and its timer in place.
            viewModel.bannedBannerIds.add(bannerId)
            viewModel.bannerTimers.remove(bannerId)
            return Unit
    }
}

package com.moloco.sdk.acm.http

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import com.briveto.app.ui.home.HomeExposureViewModel
import com.xm.analytics.SensorsEvents
import app.core2.AppGlobals
import app.http.HeadersBuilder
import org.json.JSONObject

/**
 * Holder for two lambdas, chosen by [kind]:
 * kind 0 adds the Moloco app, device and SDK info headers to a [HeadersBuilder];
 * any other kind records a "banner_show" analytics event and marks the banner as shown.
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
        if (kind == 0) {
            // osVersion holds a String only for kind 0 and a HomeExposureViewModel otherwise, so
            // each cast is valid only on its own branch.
            val osv = osVersion as String?
            val headers = p1 as HeadersBuilder
            val builder = StringBuilder()
            // Null values are skipped, and each present part ends with ';', e.g.
            // "AppBundle/x;AppKey/k;". With all three null the header value is "".
            appBundle?.let {
                builder.append("AppBundle/$it;")
            }
            appVersion?.let {
                builder.append("AppVersion/$it;")
            }
            appKey?.let {
                builder.append("AppKey/$it;")
            }
            val appInfo = builder.toString()
            val builder1 = StringBuilder()
            sdkVersion?.let {
                builder1.append("SdkVersion/$it;")
            }
            mediator?.let {
                builder1.append("Mediator/$it;")
            }
            val sdkInfo = builder1.toString()
            // The device header always starts with "OS/Android;", so unlike the other two it is
            // never empty.
            val builder2 = StringBuilder("OS/Android;")
            osv?.let {
                builder2.append("osv/$it;")
            }
            val deviceInfo = builder2.toString()
            headers.append("X-Moloco-App-Info", appInfo)
            headers.append("X-Moloco-Device-Info", deviceInfo)
            headers.append("X-Moloco-SDK-Info", sdkInfo)
            return Unit
        } else {
            val viewModel = osVersion as HomeExposureViewModel
            // countText() must parse as an Int, or NumberFormatException is thrown before anything
            // is tracked.
            val section = AppGlobals.countText().toInt()
            // All five string fields must be non-null here; `!!` throws before tracking.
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
                put("section", section.toString())
            }
            val sensors: SensorsDataAPI? = SensorsEvents.api
            // When the analytics API is null the event is dropped, but the banner is still marked
            // shown below.
            sensors?.track("banner_show", json)
            viewModel.bannedBannerIds.add(bannerId)
            viewModel.bannerTimers.remove(bannerId)
            return Unit
        }
    }
}

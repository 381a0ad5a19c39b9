/*
 * Implements several callback interfaces in one class. It combines three results into a
 * MissionPage, maps a Throwable to an error resource, consumes a value according to kind, and
 * filters analytics events. Only accept branches on kind; apply takes the same path for every
 * kind.
 */
package com.briveto.app.ui.library

import com.sensorsdata.analytics.android.sdk.SensorsDataTrackEventCallBack
import com.briveto.app.ui.rewards.MissionPage
import app.functional.Function
import app.functional.ObjectConsumer
import app.functional.TriFunction
import app.model.ExchangeMallList
import app.model.Message2
import app.model.Mission
import app.model.WelfareSign
import app.reward.MissionHeader
import app.state.ComponentResource
import app.state.ErrorState
import org.json.JSONObject
import util.ToastUtils

class MultiCallbackAdapter(val kind: Int) :
    ObjectConsumer,
    Function,
    TriFunction,
    SensorsDataTrackEventCallBack {

    // The function argument is not used; only the kind is kept
    constructor(invoker: Function1<*, *>, kind: Int) : this(kind)

    /**
     * The arguments must arrive in this order: mall list, sign, mission. Any other types throw
     * ClassCastException.
     */
    override fun apply2(first: Any?, second: Any?, third: Any?): Any? {
        val mallList = first as ExchangeMallList
        val sign = second as WelfareSign
        val mission = third as Mission
        return MissionPage(MissionHeader(mallList.voucherBalance, mallList.headerData), sign, mission)
    }

    /**
     * The value must be a Message2 when kind is 0 and a Throwable otherwise, or the cast throws.
     */
    override fun accept(value: Any?) {
        when (kind) {
            0 -> {
                val msg = value as Message2
            }
            else -> {
                val error = value as Throwable
            }
        }
    }

    override fun apply(t: Any?): Any? {
        val th = t as Throwable
        // The when has only an else branch, so every kind maps the error the same way. The parsed
        // code and desc become an ErrorState, with null as the second argument.
        return when (kind) {
            else -> {
                val code = ToastUtils.parseError(th).code
                val desc = ToastUtils.parseError(th).desc
                ComponentResource(ErrorState(code, desc), null)
            }
        }
    }

    override fun onTrackEvent(event: String?, properties: JSONObject?): Boolean {
        // Drop page-view events whose url is empty or contains a dot
        var res = true
        if (event == "\$AppViewScreen") {
            // A page-view event with null properties throws here. A url of "home" keeps the event,
            // while "a.b" drops it.
            val url = properties!!.optString("\$url")
            if (url.isNullOrEmpty() || url.contains(".")) {
                res = false
            }
        }
        return res
    }
}

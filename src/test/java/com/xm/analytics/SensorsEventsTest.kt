package com.xm.analytics

import com.sensorsdata.analytics.android.sdk.SensorsDataTrackEventCallBack
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The app's analytics, started by the app's start: the user's login id and the events as the screens send them. */
@RunWith(RobolectricTestRunner::class)
class SensorsEventsTest {
    @Test
    fun signedInUserAndEventsReachTheSdk() {
        assertTrue(SensorsEvents.initialized)
        val events = java.util.concurrent.LinkedBlockingQueue<Pair<String, JSONObject>>()
        SensorsEvents.sensorsApi!!.setTrackEventCallBack(SensorsDataTrackEventCallBack { name, props ->
            // The SDK's own events ($SignUp, ...) are left aside.
            if (!name.startsWith("$")) events += name to JSONObject(props.toString()); true
        })
        // The screens' own names for the same calls (LambdaDispatcher, AuthResultHandler, CheckInRewardAction).
        SensorsEvents.login(42)
        assertEquals("lmxs_42", SensorsEvents.sensorsApi!!.loginId)
        SensorsEvents.trackLogin("google", "mine", false, "t~12501")
        Analytics.setAdSource("check_in")

        // Events tracked by earlier tests in this JVM may still be on their way: the first of each name is taken.
        val login = generateSequence { events.poll(10, java.util.concurrent.TimeUnit.SECONDS) }.first { it.first == "login" }
        assertEquals("login", login.first)
        assertEquals("google", login.second.getString("login_type"))
        assertEquals("mine", login.second.getString("source_page"))
        assertEquals("t~12501", login.second.getString("error_code"))
        val ad = generateSequence { events.poll(10, java.util.concurrent.TimeUnit.SECONDS) }.first { it.first == "ad_click" && it.second.optString("position") == "check_in" }
        assertEquals("ad_click" to "check_in", ad.first to ad.second.getString("position"))
    }
}

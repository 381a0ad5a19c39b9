package com.briveto.app.widgets

import android.app.Activity
import android.os.Looper
import android.view.LayoutInflater
import app.binding.MissionAdBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class LimitChronometerTest {
    @Test
    fun countsDownEachSecondThenTellsTheFinish() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val binding = MissionAdBinding.inflate(LayoutInflater.from(activity))
        // The ticker runs on the window's handler, so the timer is shown in an activity.
        activity.setContentView(binding.root)
        val timer = binding.missionAdTiming
        var finished = 0
        timer.onTimerFinishListener = { finished++ }
        timer.timePatterIsMinAndSecond = true
        timer.timePattern = "%1\$02d:%2\$02d"
        timer.setLimitDuring(62)
        timer.start()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("01:02", timer.text.toString())

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30))
        // About 30 of the 62 seconds are gone (a tick may land either side of the 30th second).
        assertTrue(timer.text.toString(), timer.text.toString() in setOf("00:33", "00:32", "00:31"))
        assertEquals(0, finished)

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(40))
        assertEquals("00:00", timer.text.toString())
        assertEquals(1, finished)
    }
}

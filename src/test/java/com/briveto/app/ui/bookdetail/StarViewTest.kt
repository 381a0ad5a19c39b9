/*
 * Checks the rating bar inflated from the score layout: values set from code are clamped to 0
 * through 5 and reported as not from the user, while a touch sets whole stars and is reported as
 * from the user.
 */
package com.briveto.app.ui.bookdetail

import android.os.SystemClock
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import app.binding.ScoreBinding
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class StarViewTest {
    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun ratingIsClampedAndATouchRatesInWholeStars() {
        val stars = ScoreBinding.inflate(LayoutInflater.from(context)).ratingBar
        val changes = mutableListOf<Pair<Double, Boolean>>()
        stars.setOnRatingChangeListener { _, rating, onUser -> changes.add(rating to onUser) }

        // 7.3 is above the top of the range and is held at 5.0; -1.0 below it is held at 0.0.
        stars.rating = 7.3
        assertEquals(5.0, stars.rating, 0.0)
        stars.rating = -1.0
        assertEquals(0.0, stars.rating, 0.0)

        // Measured and laid out by hand, since nothing attaches the view to a window; without this
        // the width used for the touch would be zero.
        stars.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        stars.layout(0, 0, stars.measuredWidth, stars.measuredHeight)
        // A touch in the third star's slot gives 3 stars.
        val x = stars.measuredWidth * 2.5f / 5
        val now = SystemClock.uptimeMillis()
        // Only x places the touch: with width w, x = 2.5w/5 is the middle of the third of five
        // equal slots, so the rating becomes 3.0.
        stars.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, 1f, 0))
        stars.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, 1f, 0))
        assertEquals(3.0, stars.rating, 0.0)
        // The listener's third argument is false for the two values set from code and true only
        // for the touch.
        assertEquals(listOf(5.0 to false, 0.0 to false, 3.0 to true), changes)
    }
}

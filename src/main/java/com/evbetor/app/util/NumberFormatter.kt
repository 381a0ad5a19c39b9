/*
 * Scales a count down to millions or thousands and prints it with at most one decimal.
 */
package com.evbetor.app.util

import android.content.Context
import java.text.DecimalFormat

/** The old lists' word counts, shortened: 950 -> "950", 1234 -> "1.2K", 2000000 -> "2M". */
object NumberFormatter {
    @JvmStatic
    fun format(count: Int, context: Context): String {
        val (number, unit) = when {
            count >= 1_000_000 -> count / 1_000_000F to "M"
            count >= 1000 -> count / 1000F to "K"
            else -> count.toFloat() to ""
        }
        // 2000 gives 2.0, printed "2K"; 1250 gives 1.25, which rounds half-even to "1.2K".
        return DecimalFormat("####.#").format(number) + unit
    }
}

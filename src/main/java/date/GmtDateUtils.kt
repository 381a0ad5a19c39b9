/*
 * Builds GMTDate values from a GMT Calendar, either from field values or from epoch milliseconds,
 * and both paths go through toGMTDate.
 */
package date

import io.ktor.util.date.Month
import io.ktor.util.date.WeekDay

import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

private val GMT = TimeZone.getTimeZone("GMT")

public fun createGmtDate(
    seconds: Int,
    minutes: Int,
    hours: Int,
    dayOfMonth: Int,
    month: Month,
    year: Int
): GMTDate {
    // Locale.ROOT keeps the calendar rules independent of the device locale. The Calendar is
    // lenient, so day 32 of January rolls to 1 February. Milliseconds are zeroed so the current
    // time's millis do not leak into the result.
    return Calendar.getInstance(GMT, Locale.ROOT).apply {
        set(Calendar.YEAR, year)
        set(Calendar.MONTH, month.ordinal)
        set(Calendar.DAY_OF_MONTH, dayOfMonth)
        set(Calendar.HOUR_OF_DAY, hours)
        set(Calendar.MINUTE, minutes)
        set(Calendar.SECOND, seconds)
        set(Calendar.MILLISECOND, 0)
    }.toGMTDate()
}

public fun fromTimeMillis(timeMillis: Long? = null): GMTDate =
    Calendar.getInstance(GMT, Locale.ROOT).toGMTDate(timeMillis)

internal fun Calendar.toGMTDate(timeMillis: Long? = null): GMTDate {
    if (timeMillis != null) timeInMillis = timeMillis

    // In the GMT calendar both offsets are 0, so the timestamp equals timeInMillis.
    val timezoneOffset = this[Calendar.ZONE_OFFSET] + this[Calendar.DST_OFFSET]

    // Calendar numbers Sunday 1 and Monday 2, so (2 + 5) % 7 = 0 picks MONDAY and (1 + 5) % 7 = 6
    // picks SUNDAY. Calendar.MONTH is zero-based, like Month.entries.
    return GMTDate(
        seconds = this[Calendar.SECOND],
        minutes = this[Calendar.MINUTE],
        hours = this[Calendar.HOUR_OF_DAY],
        dayOfWeek = WeekDay.entries[(this[Calendar.DAY_OF_WEEK] + 5) % 7],
        dayOfMonth = this[Calendar.DAY_OF_MONTH],
        dayOfYear = this[Calendar.DAY_OF_YEAR],
        month = Month.entries[this[Calendar.MONTH]],
        year = this[Calendar.YEAR],
        timestamp = timeInMillis + timezoneOffset
    )
}

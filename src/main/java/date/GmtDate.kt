/*
 * Holds one calendar instant as broken-out fields plus a millisecond timestamp. Ordering looks
 * only at the timestamp, while equality and hashing use every field.
 */
package date

import io.ktor.util.date.Month
import io.ktor.util.date.WeekDay

import kotlinx.serialization.Serializable

@Serializable
public class GMTDate(
    public val seconds: Int,
    public val minutes: Int,
    public val hours: Int,
    public val dayOfWeek: WeekDay,
    public val dayOfMonth: Int,
    public val dayOfYear: Int,
    public val month: Month,
    public val year: Int,
    public val timestamp: Long
) : Comparable<GMTDate> {

    /**
     * Compares by timestamp alone, so two dates with equal timestamps but differing fields compare
     * as 0 while equals returns false.
     */
    override fun compareTo(other: GMTDate): Int = timestamp.compareTo(other.timestamp)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GMTDate) return false
        return seconds == other.seconds &&
            minutes == other.minutes &&
            hours == other.hours &&
            dayOfWeek == other.dayOfWeek &&
            dayOfMonth == other.dayOfMonth &&
            dayOfYear == other.dayOfYear &&
            month == other.month &&
            year == other.year &&
            timestamp == other.timestamp
    }

    /**
     * Folds the fields together with the multiplier 31. The Long timestamp is reduced by xoring
     * its high and low halves: 4294967297 xor 1 gives 4294967296, whose toInt is 0.
     */
    override fun hashCode(): Int {
        var result = seconds
        result = 31 * result + minutes
        result = 31 * result + hours
        result = 31 * result + dayOfWeek.hashCode()
        result = 31 * result + dayOfMonth
        result = 31 * result + dayOfYear
        result = 31 * result + month.hashCode()
        result = 31 * result + year
        result = 31 * result + (timestamp xor (timestamp ushr 32)).toInt()
        return result
    }

    override fun toString(): String =
        "GMTDate(seconds=$seconds, minutes=$minutes, hours=$hours, dayOfWeek=$dayOfWeek, " +
            "dayOfMonth=$dayOfMonth, dayOfYear=$dayOfYear, " +
            "month=$month, year=$year, timestamp=$timestamp)"

    public companion object {
        init {
            // Builds the epoch date once when the class is loaded.
            fromTimeMillis(0L)
        }
    }
}

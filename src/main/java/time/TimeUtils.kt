package time

object TimeUtils {
    /** A stored time in milliseconds; 0 (or below) means nothing was stored. */
    fun isValidTimestamp(time: Long): Boolean = time > 0
}

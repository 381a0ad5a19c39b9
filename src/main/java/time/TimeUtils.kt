package time

import android.content.Context

object TimeUtils {
    /** A stored time in milliseconds; 0 (or below) means nothing was stored. */
    fun isValidTimestamp(time: Long): Boolean = time > 0

    /** A comment's time (unix seconds) as the relative text the comment rows show. */
    fun formatRelativeTime(unixTime: Int, context: Context): String = timeformat.formatRelativeTime(unixTime, context)
}

package timeformat

import android.content.Context

/** A comment's time (unix seconds) as the relative text the comment rows show. */
fun formatRelativeTime(unixTime: Int, context: Context): String = util.CommonUtils.formatRelativeTime(unixTime.toLong(), context)

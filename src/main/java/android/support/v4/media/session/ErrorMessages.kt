package android.support.v4.media.session

import android.content.Context

/** The text shown for a failed request, as the comment detail's handlers ask for it (b_2.Y). */
fun Context.handleExceptionMessage(code: Int, desc: String?): String = b_2.Y(this, code, desc)

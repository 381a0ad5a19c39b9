package util

import android.content.Context
import com.obvevel.app.R

/**
 * The text shown for a failed request: the server's own message, or a local one when the request
 * never reached the server (-1) or its answer could not be read (-2, -4).
 */
fun Context.errorMessage(code: Int, message: String): String = when (code) {
    -1 -> getString(R.string.no_network)
    -2, -4 -> getString(R.string.something_went_wrong)
    else -> message
}

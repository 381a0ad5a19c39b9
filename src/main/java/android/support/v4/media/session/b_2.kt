package android.support.v4.media.session

import android.content.Context
import com.obvevel.app.R
import com.elritix.domain.exception.ResolvedErrorException

/** The app's static helpers (a merged class in a library package). */
object b_2 {
    /**
     * The text shown for a failed request: no connection (-1) and unknown failures (-2) get the
     * app's own words, a server error its message.
     */
    @JvmStatic
    fun Y(context: Context, code: Int, desc: String?): String = when {
        code == ResolvedErrorException.ERROR_NETWORK -> context.getString(R.string.no_network)
        code == ResolvedErrorException.ERROR_UNKNOWN || desc.isNullOrBlank() -> context.getString(R.string.unknown_error)
        else -> desc
    }
}

package util

import android.content.Context
import android.widget.Toast
import app.core3.ErrorHandler

/**
 * Toasts and the user-facing form of errors. The error helpers all resolve a throwable into the
 * server's code and description through [ErrorHandler.resolveError].
 */
object ToastUtils {

    /** Shows a short toast; a null context or an empty message shows nothing. */
    @JvmStatic
    fun show(context: Context?, message: CharSequence?) = show(context, message, Toast.LENGTH_SHORT)

    @JvmStatic
    fun showToast(context: Context?, message: CharSequence?) = show(context, message, Toast.LENGTH_SHORT)

    @JvmStatic
    fun showLong(context: Context?, message: CharSequence?) = show(context, message, Toast.LENGTH_LONG)

    private fun show(context: Context?, message: CharSequence?, duration: Int) {
        if (context == null || message.isNullOrEmpty()) return
        Toast.makeText(context.applicationContext ?: context, message, duration).show()
    }

    @JvmStatic
    fun parseError(e: Throwable) = ErrorHandler.resolveError(e)

    @JvmStatic
    fun resolveError(e: Throwable) = ErrorHandler.resolveError(e)

    @JvmStatic
    fun toMessage(e: Throwable) = ErrorHandler.resolveError(e)

    @JvmStatic
    fun toApiException(e: Throwable) = ErrorHandler.resolveError(e)

    /**
     * Hides the middle of an address's name: "reader@example.com" shows as "re****@example.com".
     * A name of two characters or fewer keeps its first character; text without "@" is returned
     * as it is.
     */
    @JvmStatic
    fun maskEmail(email: String): String {
        val at = email.indexOf('@')
        if (at < 0) return email
        val keep = if (at > 2) 2 else minOf(at, 1)
        return email.substring(0, keep) + "****" + email.substring(at)
    }
}

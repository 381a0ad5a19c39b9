/*
 * Converts dp and sp to pixels by the system display metrics, formats millisecond times as local
 * date text and checks connectivity; the object's static methods wrap the top-level Float
 * extensions below.
 */
package app.util6

import android.content.Context
import android.content.res.Resources
import android.net.ConnectivityManager
import android.util.TypedValue
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The shared view and format helpers that screens call as CommonUtils.x: dp and sp to pixels (by
 * the system display metrics) and date text.
 */
object CommonUtils {

    @JvmStatic
    fun dpToPixelsFloat(dp: Number): Float = dp.toFloat().dpToPixelsFloat()

    /**
     * Rounds half up to whole pixels: 1.5 dp at density 1.0 gives 2.
     */
    @JvmStatic
    fun dpToPixels(dp: Number): Int = Math.round(dp.toFloat().dpToPixelsFloat())

    @JvmStatic
    fun dpToPx(dp: Number): Int = dpToPixels(dp)

    @JvmStatic
    fun spToPixelsFloat(sp: Number): Float = sp.toFloat().spToPixelsFloat()

    @JvmStatic
    fun spToPx(sp: Number): Int = Math.round(sp.toFloat().spToPixelsFloat())

    /** Local date and time of [timeMillis]: "yyyy-MM-dd HH:mm:ss" unless [pattern] is given. */
    @JvmStatic
    @JvmOverloads
    fun formatDatetime(timeMillis: Long, pattern: String = "yyyy-MM-dd HH:mm:ss"): String =
        SimpleDateFormat(pattern, Locale.getDefault()).format(Date(timeMillis))

    /**
     * Date part only, in the default time zone and locale.
     */
    @JvmStatic
    fun formatDate(timeMillis: Long): String = formatDatetime(timeMillis, "yyyy-MM-dd")

    @Suppress("DEPRECATION")
    @JvmStatic
    fun isNetworkAvailable(context: Context): Boolean {
        // A missing manager or no active network both give false.
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
        return manager?.activeNetworkInfo?.isConnected == true
    }
}

/**
 * Resources.getSystem() gives the whole display's metrics, not any activity's configuration; at
 * density 2.0, 8 dp is 16.0 px.
 */
fun Float.dpToPixelsFloat(): Float {
    return TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        this,
        Resources.getSystem().displayMetrics
    )
}

fun Float.spToPixelsFloat(): Float {
    return TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_SP,
        this,
        Resources.getSystem().displayMetrics
    )
}

/**
 * Int form of the same conversion, rounded: 3 dp at density 1.5 is 4.5 px and gives 5.
 */
fun Int.dpToPixels(): Int {
    return Math.round(
        TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            this.toFloat(),
            Resources.getSystem().displayMetrics
        )
    )
}


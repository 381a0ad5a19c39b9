package androidx.fragment.app

import org.json.JSONObject
import util.ToastUtils

/**
 * The app's outlined helpers (not a fragment-library class): an error's code and text as the
 * screens show them, a one-key JSON object.
 */
object u0_2 {
    @JvmStatic
    fun b(e: Throwable, same: Throwable): Int = ToastUtils.parseError(e).code

    @JvmStatic
    fun a(e: Throwable, name: String, same: Throwable): Int = ToastUtils.parseError(e).code

    @JvmStatic
    fun p(name: String, e: Throwable): String = ToastUtils.parseError(e).desc

    @JvmStatic
    fun w(key: String, value: Any?): JSONObject = JSONObject().put(key, value)

    /** A one-key JSON object of [value] under [key] ([name] is the value's own name). */
    @JvmStatic
    fun x(value: Any?, name: String, key: String, same: Any?): JSONObject = JSONObject().put(key, value)
}

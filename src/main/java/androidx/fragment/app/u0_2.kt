package androidx.fragment.app

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import org.json.JSONObject
import util.ToastUtils

/**
 * The app's outlined helpers (not a fragment-library class): a new event subject, an error's
 * code and text as the screens show them, a subject's read-only view, a one-key JSON object.
 */
object u0_2 {
    @JvmStatic
    fun f(name: String): PublishSubject<Any> = PublishSubject.create()

    @JvmStatic
    fun b(e: Throwable, same: Throwable): Int = ToastUtils.parseError(e).code

    @JvmStatic
    fun a(e: Throwable, name: String, same: Throwable): Int = ToastUtils.parseError(e).code

    @JvmStatic
    fun p(name: String, e: Throwable): String = ToastUtils.parseError(e).desc

    @JvmStatic
    fun <T : Any> c(s: Observable<T>, same: Observable<T>, name: String): Observable<T> = s.hide()

    @JvmStatic
    fun <T : Any> d(s: Observable<T>, same: Observable<T>, name: String): Observable<T> = s.hide()

    @JvmStatic
    fun w(key: String, value: Any?): JSONObject = JSONObject().put(key, value)

    /** A one-key JSON object of [value] under [key] ([name] is the value's own name). */
    @JvmStatic
    fun x(value: Any?, name: String, key: String, same: Any?): JSONObject = JSONObject().put(key, value)
}

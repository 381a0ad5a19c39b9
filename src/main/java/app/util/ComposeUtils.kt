package app.util

import android.net.Uri
import androidx.compose.foundation.interaction.n
import androidx.compose.runtime.a0_2
import androidx.compose.runtime.c_2
import androidx.compose.runtime.internal.g_2
import androidx.compose.runtime.z1
import androidx.compose.ui.platform.y1_2
import androidx.fragment.app.FragmentTransaction
import androidx.fragment.app.FragmentManager
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.r_2
import io.reactivex.subjects.PublishSubject
import kotlin.jvm.internal.Intrinsics
import kotlin.jvm.internal.Ref
import kotlin.o_2
import kotlinx.coroutines.CoroutineScope

object ComposeUtils {

    // ===== JsonAdapter =====
    @JvmStatic
    fun writeFloatValue(
        value: Float,
        adapter: JsonAdapter<Any?>,
        writer: r_2,
        key: String
    ) {
        adapter.e(writer, value)
        writer.l(key)
    }

    // ===== Compose runtime =====
    @JvmStatic
    fun invokeWithInt(
        value: Int,
        functionReceiver: g_2,
        arg: z1,
        r: androidx.compose.runtime.r_2,
        rememberId: Int
    ) {
        functionReceiver.invoke(
            arg,
            r,
            value
        )

        r.V(rememberId)
    }

    @JvmStatic
    fun appendThreeInts(r: androidx.compose.runtime.r_2, a: Int, b: Int, c: Int) {
        r.V(a)
        r.V(b)
        r.V(c)
    }

    @JvmStatic
    fun appendFourBooleans(r: androidx.compose.runtime.r_2, flag1: Boolean, flag2: Boolean, flag3: Boolean, flag4: Boolean) {
        r.q(flag1)
        r.q(flag2)
        r.q(flag3)
        r.q(flag4)
    }

    @JvmStatic
    fun scaledOffset(a: Float, b: Float, scale: Float, base: Float): Float {
        return ((a - b) * scale) + base
    }

    // For hashCode combining patterns
    @JvmStatic
    fun hashFloatCombine(f: Float, base: Int, multiplier: Int): Int {
        return (f.hashCode() + base) * multiplier
    }

    @JvmStatic
    fun sumFourInts(a: Int, b: Int, c: Int, d: Int): Int = a + b + c + d

    @JvmStatic
    fun hashLongCombine(base: Int, multiplier: Int, value: Long): Int {
        return (value.hashCode() + base) * multiplier
    }

    @JvmStatic
    fun hashBooleanCombine(base: Int, multiplier: Int, value: Boolean): Int {
        return (value.hashCode() + base) * multiplier
    }

    @JvmStatic
    fun checkEqualsAndUnbox(
        a: String?,
        b: String?,
        value: Int?,
        c: String?,
        d: String?
    ): Int {
        Intrinsics.d(a, b)
        val intValue = value!!
        Intrinsics.d(c, d)
        return intValue
    }

    @JvmStatic
    fun checkEqualsAndUnboxLast(
        a: String?,
        b: String?,
        c: String?,
        d: String?,
        value: Int?
    ): Int {
        Intrinsics.d(a, b)
        Intrinsics.d(c, d)
        return value!!
    }

    // For methods like rememberXXX { n() }
    @JvmStatic
    fun rememberInteractionSource(r: androidx.compose.runtime.r_2): n {
        val instance = n()
        r.e0(instance)
        return instance
    }

    @JvmStatic
    fun rememberCoroutineScopeHolder(c0: CoroutineScope, r: androidx.compose.runtime.r_2): a0_2 {
        val holder = a0_2(c0)
        r.e0(holder)
        return holder
    }

    @JvmStatic
    fun composeWithScope(
        r: androidx.compose.runtime.r_2,
        scope: y1_2,
        composable: Function2<Any?, Any?, Any?>,
        out: androidx.compose.runtime.r_2
    ): z1 {
        c_2.x(r, scope, composable)
        r.p()
        return z1(out)
    }

    // ===== Fragment helpers =====
    @JvmStatic
    fun createFragmentTransaction(fm: FragmentManager, owner: FragmentManager): FragmentTransaction {
        return owner.beginTransaction()
    }

    // RxJava subject with a non-null check using the given message
    @JvmStatic
    fun newReactiveSubject(plain: String): PublishSubject {
        val subject = PublishSubject()
        Intrinsics.checkNotNullExpressionValue(subject, plain)
        return subject
    }

    // CCE
    @JvmStatic
    fun newClassCastException(message: Any): ClassCastException {
        return ClassCastException()
    }

    // Read value from composer
    @JvmStatic
    fun readValueAfterInts(r: androidx.compose.runtime.r_2, i1: Int, i2: Int): Any? {
        r.V(i1)
        r.V(i2)
        return r.J()
    }

    // Uri string concat
    @JvmStatic
    fun buildUriString(uri: Uri, cacheDir: String): String {
        return StringBuilder(cacheDir).also { sb ->
            sb.append(uri)
        }.toString()
    }

    // StringBuilder append helpers
    @JvmStatic
    fun appendFloatAndChar(sb: StringBuilder, value: Float, suffix: Char): String {
        sb.append(value)
        sb.append(suffix)
        return sb.toString()
    }

    @JvmStatic
    fun appendIntAndChar(sb: StringBuilder, value: Int, suffix: Char): String {
        sb.append(value)
        sb.append(suffix)
        return sb.toString()
    }

    @JvmStatic
    fun appendLongAndChar(sb: StringBuilder, value: Long, suffix: Char): String {
        sb.append(value)
        sb.append(suffix)
        return sb.toString()
    }

    @JvmStatic
    fun appendLongAndString(sb: StringBuilder, value: Long, suffix: String): String {
        sb.append(value)
        sb.append(suffix)
        return sb.toString()
    }

    @JvmStatic
    fun appendBooleanAndChar(sb: StringBuilder, value: Boolean, suffix: Char): String {
        sb.append(value)
        sb.append(suffix)
        return sb.toString()
    }

    @JvmStatic
    fun appendBooleanAndString(sb: StringBuilder, value: Boolean, suffix: String): String {
        sb.append(value)
        sb.append(suffix)
        return sb.toString()
    }

    // Build common patterns like StringBuilder(value).append(int).append(str)
    @JvmStatic
    fun newStringBuilderWithInt(value: Int, prefix: String, suffix: String): StringBuilder {
        return StringBuilder(prefix).append(value).append(suffix)
    }

    @JvmStatic
    fun newStringBuilderFrom(first: String): StringBuilder {
        return StringBuilder().append(first)
    }

    @JvmStatic
    fun newStringBuilderPair(a: String, b: String): StringBuilder {
        return StringBuilder().append(a).append(b)
    }

    @JvmStatic
    fun newStringBuilderTriple(a: String, b: String, c: String): StringBuilder {
        return StringBuilder(a).append(b).append(c)
    }

    // Ref.ObjectRef wrappers
    @JvmStatic
    fun newRefObject(value: Any?): Ref.ObjectRef<Any?> {
        o_2.b(value)
        return Ref.ObjectRef<Any?>()
    }
}

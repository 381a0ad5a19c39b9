/*
 * Groups stateless helpers exposed to Java through @JvmStatic: hash-combining arithmetic,
 * StringBuilder chains, Moshi writing, fragment transactions and RxJava subject creation. No
 * helper keeps state, so calls may come in any order.
 */
package app.util

import android.net.Uri
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonWriter
import io.reactivex.subjects.PublishSubject
import kotlin.jvm.internal.Intrinsics

object ComposeUtils {

    // ===== JsonAdapter =====
    @JvmStatic
    fun writeFloatValue(
        value: Float,
        adapter: JsonAdapter<Any?>,
        writer: JsonWriter,
        key: String
    ) {
        // The adapter serializes the boxed float before name(key) is written to the same writer.
        adapter.toJson(writer, value)
        writer.name(key)
    }




    @JvmStatic
    fun scaledOffset(a: Float, b: Float, scale: Float, base: Float): Float {
        // Example: a=5, b=2, scale=3, base=1 gives (5-2)*3+1 = 10.
        return ((a - b) * scale) + base
    }

    // For hashCode combining patterns
    @JvmStatic
    fun hashFloatCombine(f: Float, base: Int, multiplier: Int): Int {
        // Example: 0f hashes to 0, so base 1 and multiplier 31 give 31; Int overflow wraps.
        return (f.hashCode() + base) * multiplier
    }

    @JvmStatic
    fun sumFourInts(a: Int, b: Int, c: Int, d: Int): Int = a + b + c + d

    @JvmStatic
    fun hashLongCombine(base: Int, multiplier: Int, value: Long): Int {
        // A Long hash xors its high and low halves, so 1L, base 2, multiplier 31 give 93.
        return (value.hashCode() + base) * multiplier
    }

    @JvmStatic
    fun hashBooleanCombine(base: Int, multiplier: Int, value: Boolean): Int {
        // Boolean hashes are 1231 for true and 1237 for false, so false, base 0, multiplier 1 give
        // 1237.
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
        Intrinsics.areEqual(a, b)
        // Throws NullPointerException on a null value; otherwise that Int is the result.
        val intValue = value!!
        Intrinsics.areEqual(c, d)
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
        Intrinsics.areEqual(a, b)
        Intrinsics.areEqual(c, d)
        // Same result rule as checkEqualsAndUnbox, but the null check comes after both
        // comparisons.
        return value!!
    }




    // ===== Fragment helpers =====
    @JvmStatic
    fun createFragmentTransaction(fm: FragmentManager, owner: FragmentManager): FragmentTransaction {
        // Each call starts a new, uncommitted transaction on owner, which the caller must commit.
        return owner.beginTransaction()
    }

    @JvmStatic
    fun beginTransaction(fm: FragmentManager, owner: FragmentManager): FragmentTransaction =
        createFragmentTransaction(fm, owner)

    // RxJava subject with a non-null check using the given message
    @JvmStatic
    fun <T> newReactiveSubject(plain: String): PublishSubject<T> {
        // Each call yields a new subject that delivers only items emitted after a subscriber
        // attaches.
        val subject = PublishSubject.create<T>()
        Intrinsics.checkNotNullExpressionValue(subject, plain)
        return subject
    }

    @JvmStatic
    fun createSubject(plain: String): PublishSubject<Any> = newReactiveSubject(plain)

    // CCE
    @JvmStatic
    fun newClassCastException(message: Any): ClassCastException {
        // The exception is returned, not thrown; the caller decides whether to throw it.
        return ClassCastException()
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
        // sb is changed in place and stays changed after return. Example: empty sb, 1.5f and 'x'
        // give "1.5x".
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
        // Example: value 3, prefix "[", suffix "]" builds "[3]", still open for appends.
        return StringBuilder(prefix).append(value).append(suffix)
    }

    @JvmStatic
    fun newStringBuilderFrom(first: String): StringBuilder {
        return StringBuilder().append(first)
    }

    @JvmStatic
    fun newStringBuilderPair(a: String, b: String): StringBuilder {
        // Appends in argument order: "a" then "b" give "ab".
        return StringBuilder().append(a).append(b)
    }

    @JvmStatic
    fun newStringBuilderTriple(a: String, b: String, c: String): StringBuilder {
        return StringBuilder(a).append(b).append(c)
    }

}

/*
 * Static helpers that append values to a prefix or to an existing StringBuilder and return the
 * text. There are also small forwarding helpers for Combinable chaining, Logger, a y9_2 reporter
 * and ElementEncoder.shouldEncodeDefault.
 */
package ui.support

import com.inmobi.media.e2_2
import com.inmobi.media.i2_2
import com.inmobi.media.m1_2
import com.inmobi.media.xi_2
import com.inmobi.media.y9_2
import combine.Combinable
import descriptors.OptionList
import qualalor.ElementEncoder

// Shared string-building and delegation helpers
object StringBuildersEquiv {

    /**
     * Appends to the caller's builder, so sb is changed and the result includes what it already
     * held; for example, sb "a", prefix "x=" and 5 give "ax=5".
     */
    @JvmStatic
    fun appendIntWithPrefix(
        originalValue: Int,
        prefixString: String,
        sb: StringBuilder
    ): String {
        sb.append(prefixString)
        sb.append(originalValue)
        return sb.toString()
    }

    /**
     * The result is prefix followed by the string form of obj; the three variants below follow the
     * same pattern for other types.
     */
    @JvmStatic
    fun buildPrefixedObjectA(
        unusedVal: String,
        oldStr: String,
        prefix: String,
        obj: e2_2
    ): String {
        val sb = StringBuilder(prefix)
        sb.append(obj)
        return sb.toString()
    }

    @JvmStatic
    fun buildPrefixedObjectB(
        unusedVal: String,
        oldStr: String,
        prefix: String,
        obj: i2_2
    ): String {
        val sb = StringBuilder(prefix)
        sb.append(obj)
        return sb.toString()
    }

    @JvmStatic
    fun buildPrefixedObjectC(
        x: String,
        y: String,
        prefix: String,
        obj: m1_2
    ): String {
        val sb = StringBuilder(prefix)
        sb.append(obj)
        return sb.toString()
    }

    @JvmStatic
    fun buildPrefixedObjectD(
        x: String,
        y: String,
        prefix: String,
        obj: xi_2
    ): String {
        val sb = StringBuilder(prefix)
        sb.append(obj)
        return sb.toString()
    }

    /**
     * For example, "ok=" and true give "ok=true".
     */
    @JvmStatic
    fun concatWithBoolean(
        prefix: String,
        flag: Boolean
    ): String {
        val sb = StringBuilder(prefix)
        sb.append(flag)
        return sb.toString()
    }

    /**
     * The order is preStr, p1, midStr, p2; an empty sb with p1 3, preStr "(", p2 4 and midStr ","
     * gives "(3,4".
     */
    @JvmStatic
    fun appendIntPairs(
        sb: StringBuilder,
        p1: Int,
        preStr: String,
        p2: Int,
        midStr: String
    ): String {
        sb.append(preStr)
        sb.append(p1)
        sb.append(midStr)
        sb.append(p2)
        return sb.toString()
    }

    /**
     * Returns the builder rather than a String, so the caller can keep appending.
     */
    @JvmStatic
    fun buildPrefixedStringBuilder(
        unusedVal: String,
        oldStr: String,
        prefix: String,
        xi: xi_2,
        suffix: String
    ): StringBuilder {
        return StringBuilder(prefix).append(xi).append(suffix)
    }

    @JvmStatic
    fun addThree(a: Combinable, b: Combinable, c: Combinable): Combinable {
        // Starts from a and combines b and then c, in that order.
        return a.start().combine(b).combine(c)
    }

    @JvmStatic
    fun logMessage(code: Int, message: String) {
        // The code is appended directly after the message with no separator, so "retry " and 3 log
        // "retry 3".
        Logger.log(
            StringBuilder(message)
                .append(code)
                .toString()
        )
    }

    @JvmStatic
    fun reportWithKey(
        prefix: String,
        suffix: String,
        utils: y9_2,
        key: String
    ) {
        // The key is the first argument to utils.b, and prefix plus suffix is the second.
        utils.b(key, StringBuilder(prefix).append(suffix).toString())
    }

    @JvmStatic
    fun ElementEncoder.delegateEncodeDefault(
        encoderName: String,
        descriptor: OptionList,
        descriptorName: String,
        elementDescriptor: OptionList
    ): Boolean {
        // Returns the receiver's shouldEncodeDefault for elementDescriptor, which is true unless
        // the implementation overrides it.
        return shouldEncodeDefault(elementDescriptor)
    }
}

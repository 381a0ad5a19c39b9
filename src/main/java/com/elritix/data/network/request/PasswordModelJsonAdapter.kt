/*
 * Reads and writes PasswordModel JSON with Moshi, mapping the smscode key to smsCode. fromJson
 * records which of the three keys arrived in a bit mask. When all three arrived, it calls the
 * primary constructor. Otherwise it passes the mask to a defaults constructor, found by
 * reflection, so absent fields get their declared defaults.
 */
package com.elritix.data.network.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util
import kotlin.jvm.internal.DefaultConstructorMarker

class PasswordModelJsonAdapter(moshi: Moshi) : JsonAdapter<PasswordModel>() {

    /**
     * Key order here fixes the indexes selectName returns: mobile 0, password 1, smscode 2, and -1
     * for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("mobile", "password",
            "smscode")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "mobile")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "smsCode")

    /**
     * Holds the defaults constructor after the first lookup, so later calls skip reflection.
     */
    @Volatile
    private var constructorRef: Constructor<PasswordModel>? = null

    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("PasswordModel").append(')')
    }

    override fun fromJson(reader: JsonReader): PasswordModel {
        var mobile: String? = null
        var password: String? = null
        var smsCode: String? = null
        // Starts with every bit set; bits 0, 1 and 2 are cleared when mobile, password and smscode
        // are read.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    mobile = stringAdapter.fromJson(reader)
                    if (mobile == null) {
                        // A JSON null for mobile is rejected rather than falling back to the
                        // empty-string default.
                        throw Util.unexpectedNull("mobile", "mobile", reader)
                    }
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    password = stringAdapter.fromJson(reader)
                    if (password == null) {
                        throw Util.unexpectedNull("password", "password", reader)
                    }
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    smsCode = nullableStringAdapter.fromJson(reader)
                    // smscode clears its bit even when its value is null, so an explicit null is
                    // passed as null.
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // With all three bits cleared the mask is 0xfffffff8, and the mobile and password casts
        // hold because each bit is cleared only after a non-null read.
        return if (mask0 == 0xfffffff8.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            PasswordModel(
                    mobile = mobile as String,
                    password = password as String,
                    smsCode = smsCode
                    )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<PasswordModel> = this.constructorRef ?:
                    PasswordModel::class.java.getDeclaredConstructor(String::class.java,
                    String::class.java, String::class.java, Int::class.javaPrimitiveType,
                    DefaultConstructorMarker::class.java).also { this.constructorRef = it }
            // Example: JSON with only mobile leaves mask 0xfffffffe, so bits 1 and 2 tell the
            // constructor to use "" for password and null for smsCode.
            localConstructor.newInstance(
                    mobile,
                    password,
                    smsCode,
                    mask0,
                    /* DefaultConstructorMarker */ null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: PasswordModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("mobile")
        stringAdapter.toJson(writer, value_.mobile)
        writer.name("password")
        stringAdapter.toJson(writer, value_.password)
        writer.name("smscode")
        nullableStringAdapter.toJson(writer, value_.smsCode)
        writer.endObject()
    }
}
